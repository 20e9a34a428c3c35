/*
 * Adds, on top of the viewer-side live activity, the camera push-stream settings, the current
 * camera index and a lazily built photo picker. The picker is wired into the lifecycle: it gets
 * the saved state in onCreate, saves state in onSaveInstanceState and receives results in
 * onActivityResult, each before the super call. Calls on the picker pass through a proxy that
 * first asks invoke for a permission check. When that check answers WAIT, the pending call is
 * stored and later handed to handlePermissionsResult along with the runtime permission outcome.
 */
package com.app.ailebo.activity.live;

import android.content.Intent;
import android.hardware.Camera;
import android.os.Bundle;
import android.support.annotation.NonNull;

import com.app.ailebo.pojo.ListMsgResponse;
import com.jph.takephoto.app.TakePhoto;
import com.jph.takephoto.app.TakePhotoImpl;
import com.jph.takephoto.model.InvokeParam;
import com.jph.takephoto.model.TContextWrap;
import com.jph.takephoto.permission.InvokeListener;
import com.jph.takephoto.permission.PermissionManager;
import com.jph.takephoto.permission.TakePhotoInvocationHandler;
import com.qiniu.pili.droid.streaming.CameraStreamingSetting;

import java.util.ArrayList;

/**
 * 主播开播页的基类：在看直播基类（聊天室、消息）之上加相机推流配置、当前摄像头，
 * 以及选图（语音直播背景图）用的 TakePhoto。
 */
public abstract class BaseLiveActivity extends BaseSeeLiveActivity implements TakePhoto.TakeResultListener, InvokeListener {

    /**
     * 推流相机配置，主播页 init 时读取；切换摄像头时改 mFrontFacing
     */
    public static class CameraConfig {
        public boolean mFrontFacing = true;
        public CameraStreamingSetting.PREVIEW_SIZE_LEVEL mSizeLevel = CameraStreamingSetting.PREVIEW_SIZE_LEVEL.MEDIUM;
        public CameraStreamingSetting.PREVIEW_SIZE_RATIO mSizeRatio = CameraStreamingSetting.PREVIEW_SIZE_RATIO.RATIO_16_9;
        public String mFocusMode = Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO;
        public boolean mEncodingMirror = false;
        public boolean mIsCustomFaceBeauty = true;
    }

    protected CameraConfig mCameraConfig = new CameraConfig();

    /**
     * 当前摄像头序号，与 mCameraConfig.mFrontFacing 一致，开始为前置
     */
    protected int mCurrentCamFacingIndex = Camera.CameraInfo.CAMERA_FACING_FRONT;

    /**
     * Created on the first getTakePhoto call, which onCreate makes before super so the picker
     * exists before any subclass setup.
     */
    private TakePhoto takePhoto;
    /**
     * Holds the call waiting on a permission prompt; it is set only when invoke returns WAIT,
     * otherwise it keeps its previous value (null at first).
     */
    private InvokeParam invokeParam;

    /**
     * 主播以主播身份发消息
     */
    @Override
    protected boolean isHost() {
        return true;
    }

    /**
     * 主播端的消息列表没有快捷回复
     */
    protected void showMessageView() {
        showMessageView(new ArrayList<ListMsgResponse>());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Runs before super.onCreate so the picker already has its saved state when subclasses use
        // it in their own onCreate.
        getTakePhoto().onCreate(savedInstanceState);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        getTakePhoto().onSaveInstanceState(outState);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        getTakePhoto().onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 懒加载；通过代理先经过 invoke() 检查权限
     */
    public TakePhoto getTakePhoto() {
        if (takePhoto == null) {
            // The proxy implements TakePhoto; the activity is passed twice, as the context and as
            // the result listener.
            takePhoto = (TakePhoto) TakePhotoInvocationHandler.of(this)
                    .bind(new TakePhotoImpl(this, this));
        }
        return takePhoto;
    }

    @Override
    public PermissionManager.TPermissionType invoke(InvokeParam invokeParam) {
        // Checks the permissions needed by the picker method about to run.
        PermissionManager.TPermissionType type = PermissionManager.checkPermission(TContextWrap.of(this), invokeParam.getMethod());
        if (PermissionManager.TPermissionType.WAIT.equals(type)) {
            this.invokeParam = invokeParam;
        }
        return type;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // super runs first so base classes also see the result; the picker then gets the outcome
        // together with the stored pending call.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionManager.TPermissionType type = PermissionManager.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionManager.handlePermissionsResult(this, type, invokeParam, this);
    }
}
