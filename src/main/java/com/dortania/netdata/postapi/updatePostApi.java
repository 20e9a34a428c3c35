/*
 * Builds the update POST request from command, os and token fields. Params is filled through its
 * Builder and stored with setBuild. getObservable reads that map, runs it through getSign and
 * returns the Observable from HttpPostService.update.
 */
package com.dortania.netdata.postapi;

import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;
import com.dortania.netdata.Api.BaseApi;
import com.dortania.netdata.http.HttpPostService;
import com.dortania.netdata.listener.HttpOnNextListener;

import io.reactivex.Observable;

import java.util.LinkedHashMap;

import retrofit2.Retrofit;

public class updatePostApi extends BaseApi {
    private Params build;

    /**
     * Call this before the request starts, because getObservable dereferences build without a null
     * check.
     */
    public void setBuild(Params build) {
        this.build = build;
    }

    public Params getBuild() {
        return build;
    }

    public updatePostApi(HttpOnNextListener onNextListener, RxAppCompatActivity rxAppCompatActivity) {
        super(onNextListener, rxAppCompatActivity);
    }

    @Override
    public Observable getObservable(Retrofit retrofit) {
        HttpPostService httpService = retrofit.create(HttpPostService.class);
        return httpService.update(getSign(build.mParamsMap));
    }

    public static final class Params {
        private LinkedHashMap<String, String> mParamsMap;

        private Params(LinkedHashMap<String, String> paramsMap) {
            mParamsMap = paramsMap;
        }

        public static class Builder {
            /**
             * Only keys whose setters were called are sent. A Builder with no calls yields an
             * empty map, which still goes to getSign.
             */
            private LinkedHashMap<String, String> params = new LinkedHashMap<>();

            /**
             * The value is stored under the key command, whatever the parameter is named.
             */
            public updatePostApi.Params.Builder command(String plat) {
                params.put("command", plat);
                return this;
            }
            public updatePostApi.Params.Builder os(String os) {
                params.put("os", os);
                return this;
            }
            public updatePostApi.Params.Builder token(String token) {
                params.put("token", token);
                return this;
            }

            public updatePostApi.Params build() {
                return new updatePostApi.Params(params);
            }
        }
    }
}
