/*
 * Validates the phone number from the view, then asks UserModel to request a verification code or
 * to log in with one, showing loading until the listener replies. Each reply is dropped once
 * destroy has run, because destroy nulls the view those callbacks would otherwise touch. An
 * invalid phone shows an error message and sends no request.
 */
package com.app.ailebo.login.presenter;

import com.app.ailebo.R;
import com.app.ailebo.base.view.BasePresenter;
import com.app.ailebo.login.model.IUserModel;
import com.app.ailebo.login.model.UserModel;
import com.app.ailebo.login.view.IUserLoginView;
import com.dortania.common.util.AppValidationMgr;

/**
 * 登录的Presenter，用于验证信息
 */
public class LoginPresenter implements BasePresenter {
    private IUserLoginView userLoginView;
    private IUserModel userModel;
    /**
     * Set by destroy and checked in every callback, because replies can arrive after the screen is
     * gone.
     */
    private boolean isDestroy;

    public LoginPresenter(IUserLoginView userLoginView) {
        this.userLoginView = userLoginView;
        this.userModel = new UserModel();
    }


    /**
     * Only the phone is validated; the code is passed through unchecked, so an empty code still
     * reaches the server.
     */
    public void loginWithCode() {
        if (!AppValidationMgr.isPhone(userLoginView.getUserName())) {
            userLoginView.showMessage(userLoginView.getContext().getString(R.string.error_phone));
            return;
        } else {

            userLoginView.showLoading();

            userModel.loginWithCode(userLoginView.getContext(), userLoginView.getUserName(), userLoginView.getCode(), userLoginView.getAreaCode(), new IUserModel.onLoginListener() {

                @Override
                public void goHomeActivty() {
                    if (!isDestroy) {
                        userLoginView.hideLoading();
                        userLoginView.goMainActicvity();
                    }
                }

                @Override
                public void loginFail(String errorMessage) {
                    if (!isDestroy) {
                        userLoginView.hideLoading();
                        userLoginView.showMessage(errorMessage);
                    }

                }
            });
        }

    }

    /**
     * codeurls is forwarded as the request's random code; on success the view shows a sent notice
     * and starts its countdown, and on failure it shows the error text.
     */
    public void getCode(String codeurls) {
        if (!AppValidationMgr.isPhone(userLoginView.getUserName())) {
            userLoginView.showMessage(userLoginView.getContext().getString(R.string.error_phone));
            return;
        } else {
            userLoginView.showLoading();
            userModel.getCode(userLoginView.getContext(), userLoginView.getUserName(), codeurls, new IUserModel.onGetCodeLostener(){

                @Override
                public void getCodeSuccess() {
                    if (!isDestroy) {
                        userLoginView.hideLoading();
                        userLoginView.showMessage("验证码已发送");
                        userLoginView.startCountDown();
                    }

                }

                @Override
                public void getCodeFail(String errorMessage) {
                    if (!isDestroy) {
                        userLoginView.hideLoading();
                        userLoginView.showMessage(errorMessage);
                    }

                }
            });
        }

    }

    @Override
    public void destroy() {
        // Set before the view is nulled so that pending callbacks see the flag and skip the view.
        isDestroy = true;
        userLoginView = null;
    }

}
