/*
 * Describes one POST request: a Builder collects string parameters into an insertion-ordered map,
 * build() wraps that map in a Params, and setBuild hands it to this api. When getObservable runs,
 * Retrofit creates the HttpPostService proxy and the map goes through getSign from BaseApi before
 * reaching listPrelive.
 */
package com.dortania.netdata.postapi;

import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;
import com.dortania.netdata.Api.BaseApi;
import com.dortania.netdata.http.HttpPostService;
import com.dortania.netdata.listener.HttpOnNextListener;

import io.reactivex.Observable;

import java.util.LinkedHashMap;

import retrofit2.Retrofit;

public class ListPreLivePostApi extends BaseApi {

    /**
     * Must be set through setBuild before getObservable runs; while it is null, reading
     * build.mParamsMap throws a NullPointerException.
     */
    private Params build;



    public void setBuild(Params build) {
        this.build = build;
    }

    public Params getBuild() {
        return build;
    }

    public ListPreLivePostApi(HttpOnNextListener listener, RxAppCompatActivity rxAppCompatActivity) {
        super(listener, rxAppCompatActivity);
    }

    @Override
    public Observable getObservable(Retrofit retrofit) {
        HttpPostService service = retrofit.create(HttpPostService.class);
        // Only the token key can be put here, so the map handed to getSign has one entry, or none
        // if token was never called.
        return service.listPrelive(getSign(build.mParamsMap));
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
