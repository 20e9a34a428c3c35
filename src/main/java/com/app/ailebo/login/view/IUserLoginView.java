/*
 * Contract for a login screen: getters for the entered fields, plus hooks to start a countdown and
 * move on.
 */
package com.app.ailebo.login.view;

import com.app.ailebo.base.view.IBaseView;

public interface IUserLoginView extends IBaseView {
    String getUserName();

    String getPassWord();

    void startCountDown();

    String getCode();

    void goMainActicvity();

    String getAreaCode();
}
