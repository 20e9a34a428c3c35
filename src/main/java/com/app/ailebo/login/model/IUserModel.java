/*
 * Login data contract: password login, verification-code login and code requests each take a
 * Context and report back asynchronously through one of two nested listeners, login success or
 * failure versus code success or failure.
 */
package com.app.ailebo.login.model;

import android.content.Context;

public interface IUserModel {

    interface onLoginListener {

        void loginFail(String errorMessage);

        void goHomeActivty();
    }

    interface onGetCodeLostener {

        void getCodeSuccess();

        void getCodeFail(String errorMessage);
    }

    void login(Context context,String username, String psssword,String areaCode,IUserModel.onLoginListener onLoginListener);

    void loginWithCode(Context context, String username, String code,String areaCode, onLoginListener onLoginListener);

    void getCode(Context context, String username, String codeurls, onGetCodeLostener onLoginListener);

}
