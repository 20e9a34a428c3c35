/*
 * Sends a POST to the livetype endpoint with a live_key, an image_url and a type alongside command
 * and token. Values go into a Builder's LinkedHashMap, and build() wraps it in Params. setBuild
 * attaches the Params, and getObservable passes the map through getSign before calling
 * HttpPostService.
 */
package com.dortania.netdata.postapi;

import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;
import com.dortania.netdata.Api.BaseApi;
import com.dortania.netdata.http.HttpPostService;
import com.dortania.netdata.listener.HttpOnNextListener;

import io.reactivex.Observable;

import java.util.LinkedHashMap;

import retrofit2.Retrofit;

public class LiveTypePostApi extends BaseApi {
    /**
     * Holds the request parameters; it is null until setBuild is called, and getObservable
     * dereferences it without a check.
     */
    private Params build;

    public void setBuild(Params build) {
        this.build = build;
    }

    public Params getBuild() {
        return build;
    }

    public LiveTypePostApi(HttpOnNextListener listener, RxAppCompatActivity rxAppCompatActivity) {
        super(listener, rxAppCompatActivity);
    }

    @Override
    public Observable getObservable(Retrofit retrofit) {
        HttpPostService service = retrofit.create(HttpPostService.class);
        return service.livetype(getSign(build.mParamsMap));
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

            /**
             * Every setter returns this so calls chain, for example new
             * Builder().command(c).token(t).type(x).build(), and each put replaces any earlier
             * value for the same key.
             */
            public Builder command(String plat) {
                params.put("command", plat);
                return this;
            }

            public Builder token(String token) {
                params.put("token", token);
                return this;
            }

            public Builder live_key(String live_key) {
                params.put("live_key", live_key);
                return this;
            }

            public Builder image_url(String image_url) {
                params.put("image_url", image_url);
                return this;
            }

            public Builder type(String type) {
                params.put("type", type);
                return this;
            }

            /**
             * Returns Params around this Builder's map itself, so one Builder reused for a second
             * build() yields two Params that share the same entries.
             */
            public Params build() {
                return new Params(params);
            }
        }
    }
}
