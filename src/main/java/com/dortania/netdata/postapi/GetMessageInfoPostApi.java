/*
 * Builds the getMessageInfo request from just command and token. Params.Builder fills an ordered
 * map and setBuild stores it. getObservable, called by the base class with Retrofit, signs the map
 * with getSign and passes the result to HttpPostService. A missing setBuild makes that read of
 * build.mParamsMap throw NullPointerException.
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
 * (获取私信聊天记录)
 */

public class GetMessageInfoPostApi extends BaseApi {
    /**
     * Null until setBuild.
     */
    private Params build;

    public void setBuild(Params build) {
        this.build = build;
    }

    public Params getBuild() {
        return build;
    }

    public GetMessageInfoPostApi(HttpOnNextListener listener, RxAppCompatActivity rxAppCompatActivity) {
        super(listener, rxAppCompatActivity);
    }

    @Override
    public Observable getObservable(Retrofit retrofit) {
        HttpPostService service = retrofit.create(HttpPostService.class);
        // The service proxy is created from the given Retrofit each time this is called.
        return service.getMessageInfo(getSign(build.mParamsMap));
    }

    public static final class Params {
        private LinkedHashMap<String, String> mParamsMap;

        private Params(LinkedHashMap<String, String> paramsMap) {
            this.mParamsMap = paramsMap;
        }

        public static class Builder {
            /**
             * Only two keys are ever put here. A setter called twice keeps one entry holding the
             * later value.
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

            public Params build() {
                // Params keeps this map by reference, so later builder calls are still seen by it.
                return new Params(params);
            }

        }
    }
}
