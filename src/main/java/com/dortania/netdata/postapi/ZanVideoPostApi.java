/*
 * Builds the ZanVideo POST request. Callers fill a Params through its Builder and store it with
 * setBuild, and the BaseApi machinery later calls getObservable with a Retrofit instance.
 * getObservable passes the parameter map through getSign and returns the Observable from
 * HttpPostService.ZanVideo.
 */
package com.dortania.netdata.postapi;

import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;
import com.dortania.netdata.Api.BaseApi;
import com.dortania.netdata.http.HttpPostService;
import com.dortania.netdata.listener.HttpOnNextListener;

import io.reactivex.Observable;

import java.util.LinkedHashMap;

import retrofit2.Retrofit;

public class ZanVideoPostApi extends BaseApi {
    /**
     * Must be set before getObservable runs. If it is still null, reading its map throws a
     * NullPointerException.
     */
    private Params build;

    public void setBuild(Params build) {
        this.build = build;
    }

    public Params getBuild() {
        return build;
    }

    public ZanVideoPostApi(HttpOnNextListener onNextListener, RxAppCompatActivity rxAppCompatActivity) {
        super(onNextListener, rxAppCompatActivity);
    }

    @Override
    public Observable getObservable(Retrofit retrofit) {
        HttpPostService httpService = retrofit.create(HttpPostService.class);
        return httpService.ZanVideo(getSign(build.mParamsMap));
    }

    public static final class Params {
        private LinkedHashMap<String, String> mParamsMap;

        private Params(LinkedHashMap<String, String> paramsMap) {
            mParamsMap = paramsMap;
        }

        public static class Builder {
            /**
             * Insertion order is kept, so keys reach getSign in the order their setters were first
             * called. Calling a setter again replaces the value but keeps its place.
             */
            private LinkedHashMap<String, String> params = new LinkedHashMap<>();

            public ZanVideoPostApi.Params.Builder command(String plat) {
                params.put("command", plat);
                return this;
            }
            public ZanVideoPostApi.Params.Builder token(String token) {
                params.put("token", token);
                return this;
            }
            public ZanVideoPostApi.Params.Builder object_id(String object_id) {
                params.put("object_id", object_id);
                return this;
            }
            public ZanVideoPostApi.Params.Builder type(String type) {
                params.put("type", type);
                return this;
            }

            public ZanVideoPostApi.Params build() {
                return new ZanVideoPostApi.Params(params);
            }
        }
    }
}
