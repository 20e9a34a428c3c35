package com.app.ailebo.activity.live.view;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.util.AttributeSet;

/**
 * 主播端相机预览（推流 SDK 在这个 GLSurfaceView 上渲染，美颜特效通过 queueEvent 在 GL 线程执行）
 */
public class CameraPreviewFrameView extends GLSurfaceView {

    public CameraPreviewFrameView(Context context) {
        super(context);
    }

    public CameraPreviewFrameView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
