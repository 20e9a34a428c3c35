/*
 * Base fragment for the video screens that inflates the layout id given by the subclass, binds its
 * views with ButterKnife, and defers the subclass's loadData until the view exists and the
 * fragment is visible. Visibility comes from setUserVisibleHint (ViewPager paging),
 * onHiddenChanged and onActivityCreated, and lazyLoad needs both isViewCreated and isUIVisible
 * before it loads; once it has loaded, isLoadCompleted stops those callbacks from loading again.
 * It also implements IBaseView with one shared loading dialog and toast messages, plus helpers
 * that pair that dialog with SmartRefreshLayout refresh and paging.
 */
package com.app.ailebo.activity.video.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.app.ailebo.base.BaseActivity;
import com.app.ailebo.base.util.MyActivityManager;
import com.app.ailebo.base.util.TitleBarUtil;
import com.app.ailebo.base.view.IBaseView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.dortania.common.loading.LoadingDialog;
import com.dortania.common.util.ToastUtil;

public abstract class BaseVideoFragment extends Fragment implements IBaseView {
    protected String TAG = getClass().getSimpleName();
    /**
     * Set by setUserVisibleHint and onHiddenChanged; lazyLoad loads only while it is true.
     */
    public boolean isUIVisible;
    Unbinder unbinder;
    /**
     * Becomes true after lazyLoad calls loadData, and this class never clears it, so the
     * visibility callbacks trigger at most one load unless a subclass resets it.
     */
    protected boolean isLoadCompleted;
    /**
     * Shared by both showLoading overloads and hideLoading; hideLoading keeps the instance, so the
     * no-argument showLoading reuses it.
     */
    protected LoadingDialog loadingDialog;

    protected Context context;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Cached on attach so subclasses have a context without calling getContext each time.
        this.context = context;
    }

    protected abstract void initView();

    protected abstract void loadData();

    //获取布局id
    protected abstract int getLayoutId();

    /**
     * Built on first call and reused; the host context is cast to BaseActivity, so any other host
     * throws ClassCastException here.
     */
    public TitleBarUtil getTitleBar() {
        if (mTitleBarUtil == null) {
            mTitleBarUtil = new TitleBarUtil((BaseActivity) getContext());
        }
        return mTitleBarUtil;
    }

    TitleBarUtil mTitleBarUtil;


    @Override
    public void showLoading() {
        // Reuses the existing dialog; when the fragment is detached, getContext is null and the
        // dialog is built on the current activity from MyActivityManager instead, and with no
        // activity either it returns without showing. Any exception is printed rather than thrown.
        try {
            if (loadingDialog == null) {
                if (getContext() == null) {
                    if (MyActivityManager.getInstance().getCurrentActivity() == null) {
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
            // Set before every show so a tap outside the dialog cannot dismiss it while loading.
            loadingDialog.setCanceledOnTouchOutside(false);
            loadingDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void showLoading(String loadMsg) {
        try {
            // A new dialog is built for each call, so it shows this call's message.
            if (loadingDialog != null) {
                loadingDialog.dismiss();
                loadingDialog = null;
            }
            if (loadingDialog == null) {
                if (getContext() == null) {
                    if (MyActivityManager.getInstance().getCurrentActivity() == null) {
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
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void showMessage(String msg) {
        // Null or empty messages show no toast.
        if (!TextUtils.isEmpty(msg)) {
            ToastUtil.showToast(getContext(), msg);
        }
    }


    public void setText(String text, TextView textView) {
        // Null or empty text leaves the view's current text unchanged.
        if (!TextUtils.isEmpty(text)) {
            textView.setText(text);
        }
    }

    public void setText(String text, int string, TextView textView) {
        // Null or empty text becomes "", so a resource such as "Likes: %1$s" shows "Likes: "
        // rather than "Likes: null".
        String message = "";
        if (!TextUtils.isEmpty(text)) {
            message = text;
        }
        textView.setText(getString(string, message));
    }

    public void setText(String text, String text2, int string, TextView textView) {
        // Each argument is replaced by "" independently, so one missing value still formats the
        // other.
        String message = "";
        if (!TextUtils.isEmpty(text)) {
            message = text;
        }
        String message2 = "";
        if (!TextUtils.isEmpty(text2)) {
            message2 = text2;
        }
        textView.setText(getString(string, message, message2));
    }


    /**
     * 开启加载
     *
     * @param pageNo
     */
    public void startLoading(int pageNo, boolean isRefresh) {
        // Only the first page of a non-refresh load shows the dialog; for example pageNo 2 or a
        // pull-to-refresh shows nothing, since the refresh layout shows its own indicator.
        if (!isRefresh) {
            if (pageNo == 1) {
                showLoading();
            }
        }
    }


    /**
     * 结束加载
     *
     * @param refreshLayout
     * @param pageNo
     */
    public void finishLoading(SmartRefreshLayout refreshLayout, int pageNo, boolean isRefresh) {
        // Mirrors startLoading: a refresh ends the refresh header, a later page ends the load-more
        // footer, and only a first non-refresh page hides the dialog that startLoading showed.
        if (isRefresh) {
            refreshLayout.finishRefresh(true);
        } else {
            if (pageNo != 1) {
                refreshLayout.finishLoadMore(true);//传入false表示加载失败
            } else {
                hideLoading();
            }
        }
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // If this runs before onCreateView, lazyLoad does nothing because isViewCreated is still
        // false, and onActivityCreated tries again.
        if (isVisibleToUser && !isLoadCompleted) {
            isUIVisible = true;
            lazyLoad();
        }
        // viewpager 中未显示与已显示变化的两个Fragment状态改变都会回调这个函数
        else {
            isUIVisible = false;
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Activity创建完成后
        if (getUserVisibleHint() && !isLoadCompleted) {
            lazyLoad();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // Inflated with attachToRoot false because the fragment manager adds the returned view to
        // the container.
        rootView = inflater.inflate(getLayoutId(), container, false);
        // When the view is recreated, the previous bindings are released before the new view is
        // bound.
        if (unbinder != null) {
            unbinder.unbind();
        }
        //绑定view
        unbinder = ButterKnife.bind(this, rootView);
        // Set before initView, and binding happens first, so initView sees the bound fields filled
        // in.
        isViewCreated = true;
        initView();
        return rootView;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Show and hide transactions update visibility but do not trigger lazyLoad here.
        this.isUIVisible = !hidden;
    }

    private boolean isViewCreated;       // 界面是否已创建完成

    private View rootView;

    protected void lazyLoad() {
        if (isViewCreated && isUIVisible) {
            //加载数据
            loadData();
            // 数据加载完毕,恢复标记，防止重复加载
            isLoadCompleted = true;
        }
    }

    public boolean onBackPressed() {
        // Pops one back-stack entry and returns true to report the back press as consumed; returns
        // false when the stack is empty.
        assert getFragmentManager() != null;
        if (getFragmentManager().getBackStackEntryCount() > 0) {
            getFragmentManager().popBackStack();
            return true;
        }
        return false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the latest bindings; onCreateView replaces the unbinder each time, so this one
        // has not been unbound yet.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }
}
