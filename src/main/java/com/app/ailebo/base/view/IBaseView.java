/*
 * View contract a presenter calls to get a context, show or hide loading, and show messages.
 */
package com.app.ailebo.base.view;

import android.content.Context;

/**
 * 基本界面接口
 */
public interface IBaseView {

     Context getContext();

    void showLoading();

    void hideLoading();

    void showMessage(String msg);

}
