/*
 * Sends command, token and integral_id, signed by getSign, through HttpPostService.get_jifen as an
 * RxJava Observable. The caller builds Params with Params.Builder and stores it with setBuild
 * before the base class asks for the Observable. Without that step getObservable fails with
 * NullPointerException on build.mParamsMap.
 */
package com.dortania.netdata.postapi;

import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;
import com.dortania.netdata.Api.BaseApi;
import com.dortania.netdata.http.HttpPostService;
import com.dortania.netdata.listener.HttpOnNextListener;

import io.reactivex.Observable;

import java.util.LinkedHashMap;

import retrofit2.Retrofit;

/**
 *
 * (获取用户积分)
 */

public class GetJiFenPostApi extends BaseApi {
    private Params build;

    public void setBuild(Params build) {
        this.build = build;
    }

    public Params getBuild() {
        return build;
    }

    public GetJiFenPostApi(HttpOnNextListener listener, RxAppCompatActivity rxAppCompatActivity) {
        super(listener, rxAppCompatActivity);
    }

    @Override
    public Observable getObservable(Retrofit retrofit) {
        HttpPostService service = retrofit.create(HttpPostService.class);
        // The map handed to getSign is the builder's own LinkedHashMap, in first-put order.
        return service.get_jifen(getSign(build.mParamsMap));
    }

    public static final class Params {
        private LinkedHashMap<String, String> mParamsMap;

        private Params(LinkedHashMap<String, String> paramsMap) {
            this.mParamsMap = paramsMap;
        }

        public static class Builder {
            /**
             * Calling a setter twice keeps the key's first position but replaces the value, so
             * token("x").token("y") leaves a single token=y.
             */
            private LinkedHashMap<String, String> params = new LinkedHashMap<>();

            public Builder command(String plat) {
                params.put("command", plat);
                return this;
            }

            public Builder token(String token) {
                params.put("token", token);
                return this;
            }

            public Builder integral_id(String integral_id) {
                // Passed through as given. A null argument becomes a null map value rather than
                // being dropped.
                params.put("integral_id", integral_id);
                return this;
            }

            public Params build() {
                // No required-key check: a map missing integral_id is wrapped just the same.
                return new Params(params);
            }

        }
    }
}
