/*
 * Builds the login POST request from a phone number, a verify code, a device id, a phone type and
 * an optional area code. The Builder fills an ordered map, and build() wraps it in Params.
 * setBuild installs the Params, and getObservable runs the map through getSign before calling
 * HttpPostService.login.
 */
package com.dortania.netdata.postapi;

import android.text.TextUtils;

import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;
import com.dortania.netdata.Api.BaseApi;
import com.dortania.netdata.http.HttpPostService;
import com.dortania.netdata.listener.HttpOnNextListener;

import io.reactivex.Observable;

import java.util.LinkedHashMap;

import retrofit2.Retrofit;

public class LoginPostApi extends BaseApi {

    private Params build;

    public void setBuild(Params build) {
        this.build = build;
    }

    public Params getBuild() {
        return build;
    }

    public LoginPostApi(HttpOnNextListener listener, RxAppCompatActivity rxAppCompatActivity) {
        super(listener, rxAppCompatActivity);
    }

    @Override
    public Observable getObservable(Retrofit retrofit) {
        HttpPostService service = retrofit.create(HttpPostService.class);
        // Uses the same login endpoint as the password login api; only the parameter keys put by
        // the Builder differ.
        return service.login(getSign(build.mParamsMap));
    }

    /***
     * 如果有多余参数，需要提取出来做分装类
     */
    public static final class Params {

        private LinkedHashMap<String, String> mParamsMap;// 参数集合

        private Params(LinkedHashMap<String, String> map) {
            mParamsMap = map;
        }

        public static class Builder {// 根据参数个数 封装

            private LinkedHashMap<String, String> params;

            public Builder() {
                params = new LinkedHashMap<>();
            }

            public Builder command(String plat) {
                params.put("command", plat);
                return this;
            }

            public Builder phone(String phone) {
                params.put("phone", phone);
                return this;
            }

            /**
             * The method is named code but the key sent is verify_code, so code("1234") stores
             * verify_code=1234.
             */
            public Builder code(String code) {
                params.put("verify_code", code);
                return this;
            }

            public Builder deviceid(String deviceid) {
                params.put("deviceid", deviceid);
                return this;
            }

            public Builder phone_type(String phone_type) {
                params.put("phone_type", phone_type);
                return this;
            }

            public Builder areacode(String areacode) {
                // TextUtils.isEmpty is true for both null and "", so in those cases no areacode
                // key is added and the request goes out without it; any other string is stored as
                // given.
                if (!TextUtils.isEmpty(areacode)) {
                    params.put("areacode", areacode);
                }
                return this;
            }

            public Params build() {
                return new Params(params);
            }
        }
    }
}
