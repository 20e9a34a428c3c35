/*
 * Prepares a request to HttpPostService.aihao carrying only command and token. The Builder fills a
 * map, setBuild stores the Params, and getObservable signs the map with getSign before handing it
 * to the service.
 */
package com.dortania.netdata.postapi;

import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;
import com.dortania.netdata.Api.BaseApi;
import com.dortania.netdata.http.HttpPostService;
import com.dortania.netdata.listener.HttpOnNextListener;

import io.reactivex.Observable;

import java.util.LinkedHashMap;

import retrofit2.Retrofit;

public class GetAiHaoPostApi extends BaseApi {
    /**
     * Shared between setBuild and getObservable; replacing it with setBuild changes what the next
     * getObservable sends.
     */
    private Params build;

    public void setBuild(Params build) {
        this.build = build;
    }

    public Params getBuild(){
        return build;
    }
    public GetAiHaoPostApi(HttpOnNextListener listener, RxAppCompatActivity rxAppCompatActivity) {
        super(listener, rxAppCompatActivity);
    }

    @Override
    public Observable getObservable(Retrofit retrofit) {
        HttpPostService iPagerApi = retrofit.create(HttpPostService.class);
        return iPagerApi.aihao(getSign(build.mParamsMap));
    }

    public static final class Params{
        private LinkedHashMap<String, String> mParamsMap;

        private Params(LinkedHashMap<String, String> paramsMap) {
            mParamsMap = paramsMap;
        }

        public static class Builder {
            /**
             * A fresh Builder starts with an empty map, so keys that are never set are absent from
             * the request rather than present with null values.
             */
            private LinkedHashMap<String, String>  params = new LinkedHashMap<>();

            public Builder command(String plat) {
                params.put("command", plat);
                return this;
            }

            public Builder token(String token) {
                params.put("token", token);
                return this;
            }

            public Params build(){
                // Wraps this Builder's own map, so two Params built from one Builder share the
                // same entries.
                return new Params(params);
            }
        }
    }
}
