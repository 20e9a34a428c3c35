/*
 * Builds a password login POST request. A Builder puts command, phone, password, deviceid,
 * phone_type and areacode into an ordered map, build() wraps it in Params, and setBuild stores
 * those on this api. getObservable then signs the map with getSign and sends it to the same
 * HttpPostService.login endpoint that the code-based login uses.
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

public class LoginWithPwdPostApi extends BaseApi {

    private Params build;

    public void setBuild(Params build) {
        this.build = build;
    }

    public Params getBuild() {
        return build;
    }

    public LoginWithPwdPostApi(HttpOnNextListener listener, RxAppCompatActivity rxAppCompatActivity) {
        super(listener, rxAppCompatActivity);
    }

    @Override
    public Observable getObservable(Retrofit retrofit) {
        HttpPostService service = retrofit.create(HttpPostService.class);
        // Needs setBuild beforehand; a null build makes this line throw a NullPointerException.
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

            public Builder randomCode(String randomCode) {
                params.put("phone", randomCode);
                return this;
            }

            public Builder password(String password) {
                params.put("password", password);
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

            /**
             * Unlike the code-based login, an areacode key is present after this call: null or ""
             * (both empty to TextUtils.isEmpty) is replaced by the fixed value "9999", while any
             * other string is kept.
             */
            public Builder areacode(String areacode) {
                if (!TextUtils.isEmpty(areacode)) {
                    params.put("areacode", areacode);
                } else {
                    params.put("areacode", "9999");
                }
                return this;
            }

            /**
             * If areacode is never called, the map has no areacode key, because the default is
             * applied only inside areacode().
             */
            public Params build() {
                return new Params(params);
            }
        }
    }
}
