/*
 * Bottom-anchored dialog with three buttons: one starts an image capture, one starts a multi-image
 * pick and one closes the dialog. Both image actions go through a TakePhoto instance handed in by
 * init, and without it they only dismiss the dialog. Callers set cropping and the aspect ratio
 * through the setters before a button is pressed. On Android M and later the capture button only
 * requests storage and camera permissions with request code 103, and that path neither calls
 * doCamera nor dismisses the dialog. The cancel button, the pick button and doCamera each dismiss
 * the dialog.
 */
package com.app.ailebo.base.view;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.app.ailebo.R;
import com.app.ailebo.base.util.FileManager;
import com.jph.takephoto.app.TakePhoto;
import com.jph.takephoto.model.CropOptions;
import com.dortania.common.util.AppPhoneMgr;

import java.io.File;

import kr.co.namee.permissiongen.PermissionGen;

public class PhotoChooseDialog extends AlertDialog{
    /**
     * Default pick limit, used until init supplies another.
     */
    public static final int MAXCOUNT = 10;
    private Context mContext;
    private TakePhoto mTakePhoto;
    private int mLimit = MAXCOUNT;
    @BindView(R.id.photo_choose_cancel_btn)
    Button photoChooseCancelBtn;
    @BindView(R.id.photo_choose_paizhao_btn)
    Button photoChoosePaizhaoBtn;
    @BindView(R.id.photo_choose_xiangce_btn)
    Button photoChooseXiangceBtn;
    private boolean isCut;
    private boolean isMultiple;
    /**
     * Crop ratio parts. A value of 0 falls back to 3 for X and 4 for Y, so unset fields crop at
     * 3:4.
     */
    private int aspectX;
    private int aspectY;

    public PhotoChooseDialog(@NonNull Context context) {
        super(context, R.style.common_dialog);
        mContext = context;
    }

    public PhotoChooseDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        mContext = context;
    }

    public PhotoChooseDialog(@NonNull Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        mContext = context;
    }

    public void isCut(boolean bool) {
        isCut = bool;
    }

    public void isMultiple(boolean bool) {
        isMultiple = bool;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View contentView = LayoutInflater.from(mContext).inflate(R.layout.photo_choose_dialog, null);
        // Width is the device width from AppPhoneMgr and height wraps the content, so with the
        // BOTTOM gravity set below the dialog spans the foot of the screen.
        setContentView(contentView,
                new ViewGroup.LayoutParams(AppPhoneMgr.getInstance().getPhoneWidth(mContext), ViewGroup.LayoutParams.WRAP_CONTENT));
        // Binding must follow setContentView so the three buttons exist; the click method is wired
        // through this call.
        ButterKnife.bind(this);
        setCanceledOnTouchOutside(false);
        getWindow().setGravity(Gravity.BOTTOM);
    }

    /**
     * Must be called before the image buttons are used. The limit is passed to both multiple-pick
     * calls.
     */
    public void init(TakePhoto takePhoto, int limit) {
        mTakePhoto = takePhoto;
        mLimit = limit;
    }

    public void setAspectX(int aspectX) {
        this.aspectX = aspectX;
    }

    public void setAspectY(int aspectY) {
        this.aspectY = aspectY;
    }

    public void doCamera() {
        CropOptions cropOptions;
        if (mTakePhoto != null) {
            // Makes sure the directory at the compress path exists before the capture starts.
            File imgFile = new File(FileManager.getImageCompressPath());
            if (!imgFile.exists()) {
                imgFile.mkdirs();
            }
            if (isCut) {
                // Crop mode uses the library's own cropper with the chosen ratio; otherwise the
                // photo is captured without cropping.
                cropOptions = new CropOptions.Builder().setAspectX(aspectX == 0 ? 3 : aspectX).setAspectY(aspectY == 0 ? 4 : aspectY)
                        .setWithOwnCrop(true).create();
                mTakePhoto.onPickFromCaptureWithCrop(FileManager.getImageUri(mContext), cropOptions);
            } else {
                mTakePhoto.onPickFromCapture(FileManager.getImageUri(mContext));
            }

        }
        dismiss();
    }

    @OnClick({R.id.photo_choose_cancel_btn, R.id.photo_choose_paizhao_btn, R.id.photo_choose_xiangce_btn})
    public void onViewClicked(View view) {
        CropOptions cropOptions;
        switch (view.getId()) {
            case R.id.photo_choose_cancel_btn:
                dismiss();
                break;
            case R.id.photo_choose_paizhao_btn:
                if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    // The context is cast to Activity here, so on M and later the dialog must be
                    // created with an Activity context.
                    PermissionGen.needPermission((Activity) mContext, 103, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA});
                } else {
                    doCamera();
                }
                break;
            case R.id.photo_choose_xiangce_btn:
                if(mTakePhoto != null){
                    if (isCut) {
                        // Same ratio defaults as in doCamera, so capture and pick crop alike.
                        cropOptions = new CropOptions.Builder().setAspectX(aspectX == 0 ? 3 : aspectX).setAspectY(aspectY == 0 ? 4 : aspectY)
                                .setWithOwnCrop(true).create();
                        mTakePhoto.onPickMultipleWithCrop(mLimit, cropOptions);
                    }else{
                        mTakePhoto.onPickMultiple(mLimit);
                    }
                }
                dismiss();
                break;
        }
    }



}
