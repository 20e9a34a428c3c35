/*
 * Sends the closelive POST with live_key, duration, liveSignAmount, liveType and times alongside
 * command and token. A Builder collects them into a LinkedHashMap, and build() wraps it as Params.
 * setBuild stores the Params, and getObservable signs the map with getSign and calls
 * HttpPostService.closelive.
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
 * 主播关闭直播
 */
public class OpemLiveClassifyPostApi extends BaseApi {

    private Params build;

    public void setBuild(Params build) {
        this.build = build;
    }

    public Params getBuild() {
        return build;
    }

    public OpemLiveClassifyPostApi(HttpOnNextListener listener, RxAppCompatActivity rxAppCompatActivity) {
        super(listener, rxAppCompatActivity);
    }

    @Override
    public Observable getObservable(Retrofit retrofit) {
        HttpPostService service = retrofit.create(HttpPostService.class);
        // build has to be set first or reading build.mParamsMap throws a NullPointerException.
        return service.closelive(getSign(build.mParamsMap));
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

            public Builder token(String token) {
                params.put("token", token);
                return this;
            }

            public Builder live_key(String live_key) {
                params.put("live_key", live_key);
                return this;
            }

            /**
             * duration, liveSignAmount and times already take Strings, so the + "" append leaves
             * non-null values unchanged; a null argument becomes the four-letter text "null"
             * instead of a null value.
             */
            public Builder duration(String duration) {
                params.put("duration", duration+"");
                return this;
            }
            public Builder liveSignAmount(String liveSignAmount) {
                params.put("liveSignAmount", liveSignAmount+"");
                return this;
            }
            /**
             * liveType is put as passed, so a null here stays a null map value, unlike the
             * appending setters above.
             */
            public Builder liveType(String liveType) {
                params.put("liveType", liveType);
                return this;
            }
            public Builder times(String times) {
                params.put("times", times+"");
                return this;
            }

            public Params build() {
                return new Params(params);
            }
        }
    }
}
