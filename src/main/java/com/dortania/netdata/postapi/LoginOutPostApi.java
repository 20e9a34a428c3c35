/*
 * Issues the logout POST. A Builder collects the command and token strings, build() wraps them as
 * Params, and setBuild stores those on this api. getObservable then signs the map with getSign and
 * calls HttpPostService.logout.
 */
package com.dortania.netdata.postapi;

import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;
import com.dortania.netdata.Api.BaseApi;
import com.dortania.netdata.http.HttpPostService;
import com.dortania.netdata.listener.HttpOnNextListener;

import io.reactivex.Observable;

import java.util.LinkedHashMap;

import retrofit2.Retrofit;

public class LoginOutPostApi extends BaseApi {

    /**
     * Set this before the request starts; getObservable reads build.mParamsMap with no null check.
     */
    private Params build;

    public void setBuild(Params build) {
        this.build = build;
    }

    public Params getBuild() {
        return build;
    }

    public LoginOutPostApi(HttpOnNextListener listener, RxAppCompatActivity rxAppCompatActivity) {
        super(listener, rxAppCompatActivity);
    }

    @Override
    public Observable getObservable(Retrofit retrofit) {
        HttpPostService service = retrofit.create(HttpPostService.class);
        // With only command and token available, the signed map holds zero to two entries, ordered
        // by which setter was called first.
        return service.logout(getSign(build.mParamsMap));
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

            /**
             * The value is stored as passed; a repeated call overwrites the earlier token.
             */
            public Builder token(String token) {
                params.put("token", token);
                return this;
            }

            public Params build() {
                return new Params(params);
            }
        }
    }
}
