/*
 * Builds the getLivePeople POST request from command, token, live_key and page fields. A caller
 * builds Params and stores it with setBuild. getObservable then creates the HttpPostService proxy
 * from the given Retrofit and returns the Observable from getLivePeople, fed with the map after it
 * goes through getSign.
 */
package com.dortania.netdata.postapi;

import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;
import com.dortania.netdata.Api.BaseApi;
import com.dortania.netdata.http.HttpPostService;
import com.dortania.netdata.listener.HttpOnNextListener;

import io.reactivex.Observable;

import java.util.LinkedHashMap;

import retrofit2.Retrofit;

public class getLivePeopleListPostApi extends BaseApi {
    private Params build;

    public void setBuild(Params build) {
        this.build = build;
    }

    public Params getBuild() {
        return build;
    }

    public getLivePeopleListPostApi(HttpOnNextListener onNextListener, RxAppCompatActivity rxAppCompatActivity) {
        super(onNextListener, rxAppCompatActivity);
    }

    @Override
    public Observable getObservable(Retrofit retrofit) {
        HttpPostService httpService = retrofit.create(HttpPostService.class);
        // A fresh service proxy is created on every call; nothing is cached in this class.
        return httpService.getLivePeople(getSign(build.mParamsMap));
    }

    public static final class Params {
        private LinkedHashMap<String, String> mParamsMap;

        private Params(LinkedHashMap<String, String> paramsMap) {
            mParamsMap = paramsMap;
        }

        public static class Builder {
            /**
             * build() hands over this same map without copying, so setter calls made after build()
             * also change the built Params.
             */
            private LinkedHashMap<String, String> params = new LinkedHashMap<>();

            public getLivePeopleListPostApi.Params.Builder command(String plat) {
                params.put("command", plat);
                return this;
            }
            public getLivePeopleListPostApi.Params.Builder token(String token) {
                params.put("token", token);
                return this;
            }
            public getLivePeopleListPostApi.Params.Builder live_key(String live_key) {
                params.put("live_key", live_key);
                return this;
            }
            /**
             * page is sent as a string exactly as given; no number check or default is applied.
             */
            public getLivePeopleListPostApi.Params.Builder page(String page) {
                params.put("page", page);
                return this;
            }
            public getLivePeopleListPostApi.Params build() {
                return new getLivePeopleListPostApi.Params(params);
            }
        }
    }
}
