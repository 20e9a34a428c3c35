/*
 * Prepares a password-reset request. A caller collects command, phone, verify_code and password
 * into a Params through its Builder and stores it with setBuild. getObservable then runs the
 * collected map through getSign and passes the result to HttpPostService.find_pwd. The Params held
 * in build is the only state shared between setup and the request, so setBuild must be called
 * before getObservable.
 */
package com.dortania.netdata.postapi;

import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;
import com.dortania.netdata.Api.BaseApi;
import com.dortania.netdata.http.HttpPostService;
import com.dortania.netdata.listener.HttpOnNextListener;

import io.reactivex.Observable;

import java.util.LinkedHashMap;

import retrofit2.Retrofit;

public class FindPassWordPostApi extends BaseApi {
    /**
     * Stays null until setBuild runs; getObservable dereferences it, so calling that first throws
     * NullPointerException.
     */
    private Params build;

    public void setBuild(Params build) {
        this.build = build;
    }

    public Params getBuild(){
        return build;
    }
    public FindPassWordPostApi(HttpOnNextListener listener, RxAppCompatActivity rxAppCompatActivity) {
        super(listener, rxAppCompatActivity);
    }

    @Override
    public Observable getObservable(Retrofit retrofit) {
        HttpPostService iPagerApi = retrofit.create(HttpPostService.class);
        return iPagerApi.find_pwd(getSign(build.mParamsMap));
    }

    public static final class Params{
        private LinkedHashMap<String, String> mParamsMap;

        private Params(LinkedHashMap<String, String> paramsMap) {
            mParamsMap = paramsMap;
        }

        public static class Builder {
            /**
             * Handed to Params by reference in build(), not copied, so Builder calls made
             * afterwards also change the built Params.
             */
            private LinkedHashMap<String, String>  params = new LinkedHashMap<>();

            public Builder command(String plat) {
                params.put("command", plat);
                return this;
            }

            public Builder phone(String phone) {
                params.put("phone", phone);
                return this;
            }

            public Builder verify_code(String verify_code) {
                params.put("verify_code", verify_code);
                return this;
            }

            public Builder password(String password) {
                params.put("password", password);
                return this;
            }

            public Params build(){
                return new Params(params);
            }
        }
    }
}
