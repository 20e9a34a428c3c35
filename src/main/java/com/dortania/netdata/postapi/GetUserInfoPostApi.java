/*
 * Sends a POST request through HttpPostService.getUserInfo carrying command and token. The caller
 * builds a Params, stores it with setBuild, and then calls getObservable. That method runs the map
 * through the inherited getSign and returns the Observable that the service yields.
 */
package com.dortania.netdata.postapi;

import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;
import com.dortania.netdata.Api.BaseApi;
import com.dortania.netdata.http.HttpPostService;
import com.dortania.netdata.listener.HttpOnNextListener;

import io.reactivex.Observable;

import java.util.LinkedHashMap;

import retrofit2.Retrofit;

public class GetUserInfoPostApi extends BaseApi {

    /**
     * Null until setBuild runs. getObservable dereferences it with no null check.
     */
    private Params build;

    public void setBuild(Params build) {
        this.build = build;
    }

    public Params getBuild() {
        return build;
    }

    public GetUserInfoPostApi(HttpOnNextListener onNextListener, RxAppCompatActivity rxAppCompatActivity) {
        super(onNextListener, rxAppCompatActivity);
    }

    @Override
    public Observable getObservable(Retrofit retrofit) {
        HttpPostService httpService = retrofit.create(HttpPostService.class);
        // A fresh HttpPostService proxy is created on every call.
        return httpService.getUserInfo(
                getSign(
                        build.mParamsMap
                )
        );
    }


    public static final class Params {
        private LinkedHashMap<String, String> mParamsMap;

        private Params(LinkedHashMap<String, String> paramsMap) {
            // Keeps the builder's own map, so builder calls made after build() still alter it.
            mParamsMap = paramsMap;
        }

        public static class Builder {
            /**
             * Insertion-ordered. A key set twice keeps its first position with the latest value.
             */
            private LinkedHashMap<String, String> params;

            public Builder() {
                params = new LinkedHashMap<>();
            }

            //命令
            public Builder command(String plat) {
                params.put("command", plat);
                return this;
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
