/*
 * Base fragment that supplies shared view behaviour: one-time lazy loading, a reusable loading
 * dialog, toasts, text helpers and pairing of list paging with SmartRefreshLayout. Lazy loading
 * waits for two signals, the activity being created and the fragment being visible to the user,
 * and calls the subclass's onLazyLoad once when both hold. startLoading and finishLoading are
 * meant as a pair around one page request, so the loading dialog or the refresh or load-more
 * indicator is closed in the same case in which it was opened.
 */
package com.app.ailebo.base.view;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.UiThread;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.widget.TextView;

import com.app.ailebo.base.BaseActivity;
import com.app.ailebo.base.util.MyActivityManager;
import com.app.ailebo.base.util.TitleBarUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.dortania.common.loading.LoadingDialog;
import com.dortania.common.util.ToastUtil;

public abstract class BaseFragment extends Fragment implements IBaseView {


    TitleBarUtil mTitleBarUtil;
    protected LoadingDialog loadingDialog;
    /**
     * Set once the host activity is created; before that the views onLazyLoad needs may not exist.
     */
    private boolean isPrepared;
    /**
     * Guards onLazyLoad so it runs at most once until setLazyLoaded(false) clears it.
     */
    private boolean isLazyLoaded;


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        isPrepared = true;
        lazyLoad();
    }

    /**
     * 获取 TitleBarUtil 实体
     *
     * @return
     */
    public TitleBarUtil getTitleBar() {
        // Built on first use from the host context, which must be a BaseActivity or the cast
        // fails.
        if (mTitleBarUtil == null) {
            mTitleBarUtil = new TitleBarUtil((BaseActivity) getContext());
        }
        return mTitleBarUtil;
    }


    /**
     * Passing false lets the next visibility change or activity creation run onLazyLoad again.
     */
    public void setLazyLoaded(boolean lazyLoaded) {
        isLazyLoaded = lazyLoaded;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        lazyLoad();
    }

    private void lazyLoad() {
        // Either callback may arrive first. In a pager, setUserVisibleHint(true) can come before
        // onActivityCreated; that call is then skipped and the later onActivityCreated does the
        // load. The flag is set only after onLazyLoad returns.
        if (getUserVisibleHint() && isPrepared && !isLazyLoaded) {
            onLazyLoad();
            isLazyLoaded = true;
        }
    }

    @UiThread
    public abstract void onLazyLoad();

    @UiThread
    public abstract void refresh();

    @Override
    public void showLoading() {
        try {
            // An existing dialog is reused and keeps whatever message it was built with.
            if (loadingDialog == null) {
                // When the fragment is detached, getContext() is null, so the dialog is attached
                // to the activity the manager reports as current; if there is none, nothing is
                // shown.
                if (getContext() == null) {
                    if (null == MyActivityManager.getInstance().getCurrentActivity()) {
                        return;
                    }
                    loadingDialog = new LoadingDialog.Builder()
                            .setMessage("正在加载")
                            .build(MyActivityManager.getInstance().getCurrentActivity());
                } else {
                    loadingDialog = new LoadingDialog.Builder()
                            .setMessage("正在加载")
                            .build(getContext());
                }
            }
            loadingDialog.setCanceledOnTouchOutside(false);
            loadingDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 显示带消息的加载框
     *
     * @param loadMsg 加载框显示消息
     */
    public void showLoading(String loadMsg) {
        try {
            // Unlike showLoading(), this always drops and rebuilds the dialog so that the new
            // message is used.
            if (loadingDialog != null) {
                loadingDialog.dismiss();
                loadingDialog = null;
            }
            if (loadingDialog == null) {
                if (getContext() == null) {
                    if (null == MyActivityManager.getInstance().getCurrentActivity()) {
                        return;
                    }
                    loadingDialog = new LoadingDialog.Builder()
                            .setMessage(loadMsg)
                            .build(MyActivityManager.getInstance().getCurrentActivity());
                } else {
                    loadingDialog = new LoadingDialog.Builder()
                            .setMessage(loadMsg)
                            .build(getContext());
                }
            }
            loadingDialog.setCanceledOnTouchOutside(false);
            loadingDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void hideLoading() {
        if (null != loadingDialog) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void showMessage(String msg) {
        if (!TextUtils.isEmpty(msg)) {
            ToastUtil.showToast(getContext(), msg);
        }
    }

    /**
     * 文本非空时设置到控件
     */
    public void setText(String text, TextView nameText) {
        if (!TextUtils.isEmpty(text)) {
            nameText.setText(text);

        }
    }

    /**
     * Formats the string resource hint with the text as its argument; null or empty text becomes
     * an empty string, so the format never receives null.
     */
    public void setText(String text, int hint, TextView tv) {
        String hintStr = "";
        if (!TextUtils.isEmpty(text)) {
            hintStr = text;

        }
        tv.setText(getString(hint, hintStr));
    }

    public void setText(String text, String text1, int hint, TextView tv) {
        String hintStr = "";
        if (!TextUtils.isEmpty(text)) {
            hintStr = text;
        }
        String hintStr1 = "";
        if (!TextUtils.isEmpty(text1)) {
            hintStr1 = text1;
        }
        // With two arguments, text "3" and text1 null give getString(hint, "3", "").
        tv.setText(getString(hint, hintStr, hintStr1));
    }

    /**
     * 开始加载
     *
     * @param page
     * @param isRefresh
     */
    public void startLoading(int page, boolean isRefresh) {
        // Only the first page of a normal load shows the dialog; pull-to-refresh and load-more use
        // the layout's own indicators.
        if (!isRefresh && page == 1) {
            showLoading();
        }
    }

    /**
     * 刷新，加载结束
     */
    public void finishLoading(SmartRefreshLayout layout, int page, boolean isRefresh) {
        // For example, page 2 without refresh closes the load-more footer, page 1 without refresh
        // hides the dialog opened by startLoading, and any refresh closes the header.
        if (isRefresh)
            layout.finishRefresh(true);
        else {
            if (page != 1) {
                layout.finishLoadMore(true);
            } else {
                hideLoading();
            }
        }
    }

}
