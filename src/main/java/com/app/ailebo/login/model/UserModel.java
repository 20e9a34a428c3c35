/*
 * Sends login and verification-code requests through HttpManager and turns the replies into
 * listener calls. login and loginWithCode share onLoginNextListener, so each first stores its
 * Context and listener in fields; getCode stores its own listener for onGetCodeNextListener. A
 * successful login reply is copied into SaveCache, then the chat client logs in with the cached
 * phone, and the caller is sent home whether that chat login succeeds or fails. Because listeners
 * live in fields, a second call made before the first reply arrives replaces the listener that the
 * first reply will use.
 */
package com.app.ailebo.login.model;

import android.content.Context;

import com.app.ailebo.base.data.SaveCache;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.orhanobut.logger.Logger;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;
import com.dortania.common.util.AppSysMgr;
import com.dortania.netdata.Api.BaseResultEntity;
import com.dortania.netdata.http.HttpManager;
import com.dortania.netdata.listener.HttpOnNextListener;
import com.dortania.netdata.postapi.GetCodePostApi;
import com.dortania.netdata.postapi.LoginPostApi;
import com.dortania.netdata.postapi.LoginWithPwdPostApi;
import com.dortania.netdata.responsedata.GetCodeResponseData;
import com.dortania.netdata.responsedata.LoginResponseData;

public class UserModel implements IUserModel {

    /**
     * Set by each login call and read by the shared response handlers; it may be null, which every
     * handler checks before calling it.
     */
    private IUserModel.onLoginListener onLoginListener;
    private IUserModel.onGetCodeLostener onGetCodeListener;
    private Context context;

    /**
     * Handles replies to both login requests; the envelope code and the inner result code must
     * both equal 1 before anything is cached.
     */
    HttpOnNextListener onLoginNextListener = new HttpOnNextListener<BaseResultEntity<LoginResponseData>>() {

        @Override
        public void onNext(BaseResultEntity<LoginResponseData> loginResponseData) {
            //这里code=1才是成功
            if(loginResponseData.getCode() == 1){
                // The result code is compared as the string "1", unlike the integer envelope code;
                // for example, envelope 1 with result "0" reports the result message as a failure.
                if(loginResponseData.getResult().getCode().equals("1")){
                    SaveCache.setIsLogin(true);
                    SaveCache.setPhone(loginResponseData.getRow().getPhone());
                    SaveCache.setAreacode(loginResponseData.getRow().getAreacode());
                    SaveCache.setToken(loginResponseData.getRow().getToken());
                    SaveCache.setUserId(loginResponseData.getRow().getUser_id());
                    SaveCache.setHx_uuid(loginResponseData.getRow().getHx_uuid());
                    SaveCache.setHead_url(loginResponseData.getRow().getIcon());
                    SaveCache.setNickname(loginResponseData.getRow().getNickname());
                    SaveCache.setLevel(loginResponseData.getRow().getRule());
                    SaveCache.setIsShiMing(loginResponseData.getRow().getIs_real_name());
                    SaveCache.setIsZhuBo(loginResponseData.getRow().getLive_flag());
                    SaveCache.setAlb_id(loginResponseData.getRow().getAlb_id());
                    // The chat login that follows reads the phone back from SaveCache, so every
                    // field is cached before it starts.
                    SaveCache.setIsVisitor(false);

                    //登录环信聊天服务器
                    EMClient.getInstance().login(SaveCache.getPhone(), "CHAT_PASSWORD_PLACEHOLDER", new EMCallBack() {
                        @Override
                        public void onSuccess() {
                            // Groups and conversations are loaded before the home callback fires.
                            EMClient.getInstance().groupManager().loadAllGroups();
                            EMClient.getInstance().chatManager().loadAllConversations();
                            Logger.e("登录聊天服务器成功！");
                            if (onLoginListener !=null){
                                onLoginListener.goHomeActivty();
                            }
                        }

                        @Override
                        public void onProgress(int progress, String status) {
                        }

                        @Override
                        public void onError(int code, String message) {
                            // A chat login error is only logged; the user still goes home because
                            // the app login already succeeded.
                            Logger.e("登录聊天服务器失败！");
                            if (onLoginListener !=null){
                                onLoginListener.goHomeActivty();
                            }
                        }
                    });


                }else {
                    if (onLoginListener !=null){
                        onLoginListener.loginFail(loginResponseData.getResult().getMessage());
                    }
                }

            }else {
                // When the envelope code is not 1, the top-level message is reported instead of
                // the result message.
                if (onLoginListener !=null){
                    onLoginListener.loginFail(loginResponseData.getMessage());
                }
            }


        }

        // Request errors arrive here with a throwable; the base handling runs first, then the
        // throwable's message becomes the failure text.
        @Override
        public void onError(int e, Throwable entity) {
            super.onError(e, entity);
            if (onLoginListener !=null){
                onLoginListener.loginFail(entity.getMessage());
            }
        }
    };

    /**
     * Decides success for code requests only by the result code string "1", then notifies the
     * stored code listener.
     */
    HttpOnNextListener onGetCodeNextListener = new HttpOnNextListener<BaseResultEntity<GetCodeResponseData>>() {

        @Override
        public void onNext(BaseResultEntity<GetCodeResponseData> codeResponseData) {
            if(codeResponseData.getResult().getCode().equals("1")){
                if (onGetCodeListener !=null){
                    onGetCodeListener.getCodeSuccess();
                }
            }else {
                if (onGetCodeListener !=null){
                    onGetCodeListener.getCodeFail(codeResponseData.getResult().getMessage());
                }
            }

        }

        @Override
        public void onError(int e, Throwable entity) {
            super.onError(e, entity);
            if (onGetCodeListener !=null){
                onGetCodeListener.getCodeFail(entity.getMessage());
            }
        }
    };

    /**
     * Both login methods fill the shared fields before sending; the Context must be an
     * RxAppCompatActivity or the cast throws ClassCastException.
     */
    @Override
    public void login(final Context context,final String username, String psssword,String areaCode, IUserModel.onLoginListener onLoginListener) {
        this.context = context;
        this.onLoginListener = onLoginListener;

        LoginWithPwdPostApi postEntity = new LoginWithPwdPostApi(onLoginNextListener, (RxAppCompatActivity) context);
        LoginWithPwdPostApi.Params params = new LoginWithPwdPostApi.Params.Builder()
                .command("pw_login")
                .phone(username)
                .deviceid("android")
                .areacode(areaCode)
                .phone_type(AppSysMgr.getSysModel())
                .password(psssword)
                .build();
        postEntity.setBuild(params);
        // Login requests run without the request's progress display, while getCode turns it on.
        postEntity.setShowProgress(false);
        postEntity.setBaseUrl("https://live.example/vn4.1/apis/");
        HttpManager manager = HttpManager.getInstance();
        manager.doHttpDeal(postEntity);

    }

    /**
     * Follows the same flow as login, but sends the vc_login command with the verification code in
     * place of a password.
     */
    @Override
    public void loginWithCode(final Context context, String username, String code,String areaCode, IUserModel.onLoginListener onLoginListener) {
        this.context = context;
        this.onLoginListener = onLoginListener;

        LoginPostApi postEntity = new LoginPostApi(onLoginNextListener, (RxAppCompatActivity) context);
        LoginPostApi.Params params = new LoginPostApi.Params.Builder()
                .command("vc_login")
                .phone(username)
                .deviceid("android")
                .areacode(areaCode)
                .phone_type(AppSysMgr.getSysModel())
                .code(code)
                .build();
        postEntity.setBuild(params);
        postEntity.setShowProgress(false);
        postEntity.setBaseUrl("https://live.example/vn4.1/apis/");
        HttpManager manager = HttpManager.getInstance();
        manager.doHttpDeal(postEntity);
    }

    @Override
    public void getCode(Context context, String username, String codeurls, IUserModel.onGetCodeLostener onGetCodeListener) {
        // Only the code listener field is replaced here; the stored Context is left as the last
        // login set it.
        this.onGetCodeListener = onGetCodeListener;

        GetCodePostApi postEntity = new GetCodePostApi(onGetCodeNextListener, (RxAppCompatActivity) context);
        GetCodePostApi.Params params = new GetCodePostApi.Params.Builder()
                .command("verify")
                .phone(username)
                .randomCode(codeurls)
                .type("1")
                .build();
        postEntity.setBuild(params);
        postEntity.setShowProgress(true);
        postEntity.setBaseUrl("https://live.example/vn4.1/apis/");
        HttpManager manager = HttpManager.getInstance();
        manager.doHttpDeal(postEntity);
    }
}
