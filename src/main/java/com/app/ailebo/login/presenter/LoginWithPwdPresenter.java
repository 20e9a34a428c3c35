/*
 * Validates phone and password from the view, then logs in by password through UserModel, hiding
 * loading and either opening the main screen or showing a prefixed failure message. Replies that
 * arrive after destroy are ignored. closeLoginActivity posts a CloseLoginEvent on the default
 * EventBus.
 */
package com.app.ailebo.login.presenter;

import com.app.ailebo.R;
import com.app.ailebo.base.view.BasePresenter;
import com.app.ailebo.login.event.CloseLoginEvent;
import com.app.ailebo.login.model.IUserModel;
import com.app.ailebo.login.model.UserModel;
import com.app.ailebo.login.view.IUserLoginView;
import com.dortania.common.util.AppValidationMgr;

import org.greenrobot.eventbus.EventBus;

/**
 * 使用帐号密码登录的Presenter，用于验证信息
 */
public class LoginWithPwdPresenter implements BasePresenter {
    private IUserLoginView userLoginView;
    private IUserModel userModel;
    private boolean isDestroy;

    public LoginWithPwdPresenter(IUserLoginView userLoginView) {
        this.userLoginView = userLoginView;
        this.userModel = new UserModel();
    }


    public void loginWithPwd() {
        if (!AppValidationMgr.isPhone(userLoginView.getUserName())) {
            userLoginView.showMessage(userLoginView.getContext().getString(R.string.error_phone));
            return;
        } else if(userLoginView.getPassWord().length()<6 || userLoginView.getPassWord().length()>20) {
            userLoginView.showMessage(userLoginView.getContext().getString(R.string.login_pwd_fail));
            return;
        } else {
            userLoginView.showLoading();

            userModel.login(userLoginView.getContext(), userLoginView.getUserName(), userLoginView.getPassWord(), userLoginView.getAreaCode(), new IUserModel.onLoginListener(){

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
                        // Failure text gets a fixed prefix, unlike the code-login presenter, which
                        // shows the message as it is.
                        userLoginView.showMessage("登录失败:"+errorMessage);
                    }

                }
            });
        }

    }

    /**
     * 关闭登录界面
     */
    public void closeLoginActivity(){
        EventBus.getDefault().post(new CloseLoginEvent());

    }

    @Override
    public void destroy() {
        // The flag is set before the view is cleared so that in-flight callbacks skip it.
        isDestroy = true;
        userLoginView = null;
    }

}
