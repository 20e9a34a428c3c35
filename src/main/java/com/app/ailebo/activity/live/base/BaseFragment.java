/*
 * Holds a presenter for a fragment view, attaching it when set and detaching it in onDestroy
 * before the fragment's own teardown.
 */
package com.app.ailebo.activity.live.base;

import android.support.v4.app.Fragment;

/**
 * 带 presenter 的 Fragment：setPresenter 时绑定 view，销毁时解绑
 */
public abstract class BaseFragment<T extends IPresenter> extends Fragment implements IView {

    protected T mPresenter;

    protected void setPresenter(T presenter) {
        // A null presenter throws a NullPointerException here.
        mPresenter = presenter;
        mPresenter.attachView(this);
    }

    @Override
    public void onDestroy() {
        if (mPresenter != null) {
            mPresenter.detachView();
        }
        super.onDestroy();
    }
}
