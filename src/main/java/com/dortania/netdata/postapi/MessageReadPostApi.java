/*
 * Sends a POST to the messageRead endpoint that names one message by msgExtId, together with
 * command and token. The Builder fills a LinkedHashMap, build() wraps it in Params, and setBuild
 * stores it. getObservable then runs the map through getSign and hands the result to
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

public class MessageReadPostApi extends BaseApi {

    private Params build;

    public void setBuild(Params build) {
        this.build = build;
    }

    public Params getBuild() {
        return build;
    }

    public MessageReadPostApi(HttpOnNextListener listener, RxAppCompatActivity rxAppCompatActivity) {
        super(listener, rxAppCompatActivity);
    }

    @Override
    public Observable getObservable(Retrofit retrofit) {
        HttpPostService service = retrofit.create(HttpPostService.class);
        // A new service proxy and a new Observable are made on each call, all reading the same
        // build.
        return service.messageRead(getSign(build.mParamsMap));
    }

    /***
     * 如果有多余参数，需要提取出来做分装类
     */
    public static final class Params {

        private LinkedHashMap<String, String> mParamsMap;// 参数集合

        /**
         * Stores the Builder's map reference directly, so later Builder setter calls still change
         * these parameters.
         */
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

            /**
             * The key keeps the camel-case spelling msgExtId, unlike snake_case keys such as
             * live_id; the value is stored as passed.
             */
            public Builder msgExtId(String msgExtId) {
                params.put("msgExtId", msgExtId);
                return this;
            }


            public Params build() {
                return new Params(params);
            }
        }
    }
}
