/*
 * Makes the status bar transparent and lets activity content lay out underneath it, immediately
 * after the base activity's onCreate. Subclasses then call getStatusBarHeight to size a top
 * spacer, so their own controls start below the status bar.
 */
package com.app.ailebo.activity.video;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.WindowManager;

import com.app.ailebo.base.BaseActivity;

/**
 * 短视频录制/剪辑界面的基类：全屏透明状态栏，内容从屏幕顶部开始；
 * 子类用 getStatusBarHeight 撑开顶部占位（state_holder）
 */
public class BaseVideoActivity extends BaseActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate but before a subclass calls setContentView, so the window
        // flags are in place before any layout is inflated.
        initState();
    }

    /**
     * 透明状态栏
     */
    private void initState() {
        // On Lollipop and later the app draws the bar itself in a transparent color and lets
        // layout extend to full screen; older versions can only mark the status bar translucent.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        } else {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    /**
     * 状态栏高度（像素），取不到时为 0
     */
    public int getStatusBarHeight(Context context) {
        // getIdentifier returns 0 when the platform has no such dimen, so the method falls back to
        // 0 instead of throwing.
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return resourceId > 0 ? context.getResources().getDimensionPixelSize(resourceId) : 0;
    }
}
