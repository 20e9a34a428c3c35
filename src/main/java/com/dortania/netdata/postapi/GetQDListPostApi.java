/*
 * Sends one POST request through HttpPostService.qiandao_list. It carries only command and token.
 * The caller builds a Params, passes it to setBuild, and then calls getObservable. That method
 * runs the map through the inherited getSign and returns the resulting Observable.
 */
package com.dortania.netdata.postapi;

import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;
import com.dortania.netdata.Api.BaseApi;
import com.dortania.netdata.http.HttpPostService;
import com.dortania.netdata.listener.HttpOnNextListener;

import io.reactivex.Observable;

import java.util.LinkedHashMap;

import retrofit2.Retrofit;

public class GetQDListPostApi extends BaseApi {

    /**
     * Null until setBuild runs. getObservable throws NullPointerException if it is called first.
     */
    private Params build;

    public void setBuild(Params build) {
        this.build = build;
    }

    public Params getBuild() {
        return build;
    }

    public GetQDListPostApi(HttpOnNextListener onNextListener, RxAppCompatActivity rxAppCompatActivity) {
        super(onNextListener, rxAppCompatActivity);
    }

    @Override
    public Observable getObservable(Retrofit retrofit) {
        HttpPostService httpService = retrofit.create(HttpPostService.class);
        // A fresh HttpPostService proxy is created here on each call. Only the keys the builder
        // actually set reach getSign.
        return httpService.qiandao_list(
                getSign(
                        build.mParamsMap
                )
        );
    }


    public static final class Params {
        private LinkedHashMap<String, String> mParamsMap;

        private Params(LinkedHashMap<String, String> paramsMap) {
            mParamsMap = paramsMap;
        }

        public static class Builder {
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
                // Every call wraps the same map, so two Params built from one Builder share and
                // see each other's later changes.
                return new Params(params);
            }
        }
    }
}
