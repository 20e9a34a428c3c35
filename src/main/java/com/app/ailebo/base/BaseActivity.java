/*
 * Base screen for the app's activities. On creation it closes a duplicate launcher start,
 * registers itself with AppDavikActivityMgr (and unregisters in onDestroy), tints the status bar
 * and notifies the push agent. It implements IBaseView with one reusable loading dialog, toasts,
 * and itself as context. Back sends the whole task to the background, and volume keys adjust media
 * volume. startLoading and finishLoading are called as a pair around a paged request, so the
 * indicator that was started is the one that gets stopped.
 */
package com.app.ailebo.base;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.widget.TextView;

import com.app.ailebo.R;
import com.app.ailebo.base.util.TitleBarUtil;
import com.app.ailebo.base.view.IBaseView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;
import com.dortania.common.loading.LoadingDialog;
import com.dortania.common.util.AppDavikActivityMgr;
import com.dortania.common.util.ToastUtil;
import com.umeng.message.PushAgent;

public class BaseActivity extends RxAppCompatActivity implements IBaseView {

    /**
     * Subclasses can reach this field; both showLoading overloads and hideLoading act on the
     * single dialog it references.
     */
    protected
    LoadingDialog loadingDialog;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 从桌面图标再次启动时，若不是任务根且为启动入口，则直接关闭
        if (!this.isTaskRoot()) {
            Intent mainIntent = getIntent();
            if (mainIntent != null) {
                String action = mainIntent.getAction();
                // Only a MAIN intent in the LAUNCHER category qualifies, so screens opened from
                // inside the app with other intents are not closed here, even when they are not
                // the task root.
                if (mainIntent.hasCategory(Intent.CATEGORY_LAUNCHER) && Intent.ACTION_MAIN.equals(action)) {
                    finish();
                    return;//finish()之后该方法仍会继续执行后面的代码，加return避免
                }
            }
        }

        //添加ACTIVITY
        AppDavikActivityMgr.getScreenManager().addActivity(this);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().setStatusBarColor(getResources().getColor(R.color.colorAccent));
        }
        // Runs for every activity that gets past the launcher check, so each screen reports to the
        // push agent on its own creation.
        PushAgent.getInstance(this).onAppStart();
    }

    /**
     * Returns true for every key and never calls the superclass, so no key gets default handling.
     * Back only backgrounds the task, on the first press and not on auto-repeats, and keys other
     * than volume do nothing.
     */
    @Override
    public boolean onKeyDown(int keycode, KeyEvent event) {
        //点击后退键时将任务移到后台
        if (keycode == event.KEYCODE_BACK && event.getRepeatCount() == 0) {
            moveTaskToBack(true);
        }
        //使用此函数的作用的是调节的是系统的音量大小
        AudioManager mAudioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        /**
         * int streamType, 通常指的是当前手机音量，STREAM_MUSIC( 音乐回放即媒体音量)
         * int direction, ：用来指调整的方向
         *             int flags：用来指定一些标志位
         *             参数解释: ADJUST_LOWER:调低音量
         *                  ADJUST_RAISE:调高音量
         *
         *                   FLAG_SHOW_UI:此标志是用来显示UI效果图的。当调节音量大小的时候会显示一个Volume Bar的界面
         * */
        switch ( keycode ) {
            case KeyEvent.KEYCODE_VOLUME_UP:
                mAudioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_RAISE, AudioManager.FLAG_SHOW_UI);
                break;

            case KeyEvent.KEYCODE_VOLUME_DOWN:
                mAudioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_LOWER, AudioManager.FLAG_SHOW_UI);
                break;

        }
        return true;
    }

    TitleBarUtil mTitleBarUtil;

    /**
     * 获取标题栏工具
     */
    public TitleBarUtil getTitleBar() {
        // Created on first request and then reused for the life of this activity.
        if (null == mTitleBarUtil) {
            mTitleBarUtil = new TitleBarUtil(this);
        }
        return mTitleBarUtil;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        AppDavikActivityMgr.getScreenManager().removeActivity(this);
    }

    @Override
    public void showLoading() {
        // Reuses whatever dialog is held, so after showLoading(String) this shows that custom
        // message rather than the default text.
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog.Builder().setMessage("正在加载").build(this);
        }
        loadingDialog.show();
    }

    public void showLoading(String tag) {
        // Builds a new dialog on every call and replaces the reference, dismissing any earlier one
        // first so hideLoading always dismisses what is showing.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        loadingDialog = new LoadingDialog.Builder().setMessage(tag).build(this);
        loadingDialog.show();
    }

    @Override
    public void hideLoading() {
        // Dismisses the dialog but keeps the reference, so a later showLoading() shows it again;
        // does nothing if no dialog was ever built.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void showMessage(String message) {
        ToastUtil.showToast(this, message);
    }

    @Override
    public Context getContext() {
        return this;
    }

    /**
     * 为TextView设置文字，为空的不做处理
     *
     * @param message
     * @param view
     */
    public void setText(String message, TextView view) {
        // Null or empty text leaves the view's current text unchanged rather than clearing it.
        if (!TextUtils.isEmpty(message)) {
            view.setText(message);
        }
    }

    /**
     * 为TextView设置格式化文字，为空的按空字符串处理
     *
     * @param message
     * @param view
     */
    public void setText(String message, int Id, TextView view) {
        // Unlike the two-argument form, empty input still updates the view: the format resource Id
        // is filled with "" in place of the message.
        if (TextUtils.isEmpty(message)) {
            message = "";
        }
        view.setText(getString(Id, message));
    }

    /**
     * 为TextView设置格式化文字，为空的按空字符串处理
     *
     * @param message
     * @param twoMessage
     * @param view
     */
    public void setText(String message, String twoMessage, int Id, TextView view) {
        if (TextUtils.isEmpty(message)) {
            message = "";
        }

        if (TextUtils.isEmpty(twoMessage)) {
            twoMessage = "";
        }
        view.setText(getString(Id, message, twoMessage));
    }

    public void startLoading(int page, boolean isRefresh) {
        // The blocking dialog appears only for a first-page load that is not a pull-to-refresh;
        // refreshes and later pages rely on the SmartRefreshLayout indicators instead.
        if (!isRefresh && page == 1)
            showLoading();
    }

    public void finishLoading(SmartRefreshLayout refreshLayout, int page, boolean isRefresh) {
        // Mirrors startLoading. startLoading(1,false) shows the dialog and
        // finishLoading(layout,1,false) hides it, while page 3 with isRefresh false only ends
        // load-more, and any refresh finishes the header.
        if (isRefresh) {
            refreshLayout.finishRefresh(true);
        } else {
            if (page != 1) {
                refreshLayout.finishLoadMore(true);
            } else {
                hideLoading();
            }
        }
    }
}
