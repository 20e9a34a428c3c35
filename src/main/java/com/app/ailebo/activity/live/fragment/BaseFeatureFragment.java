/*
 * Fragment base that stores one callback, whose type is a second type parameter next to the
 * presenter type passed on to BaseFragment; setCallback returns this for chaining.
 */
package com.app.ailebo.activity.live.fragment;

import com.app.ailebo.activity.live.base.BaseFragment;
import com.app.ailebo.activity.live.base.IPresenter;

/**
 * @description: 不仅有c层和v层，还有callback层，可精确控制c与v层之间的关系
 */

public abstract class BaseFeatureFragment<T extends IPresenter, Callback> extends BaseFragment<T> {

    private Callback mCallback;

    public BaseFeatureFragment setCallback(Callback callback){
        mCallback = callback;
        return this;
    }

    public Callback getCallback(){
        return mCallback;
    }
}
