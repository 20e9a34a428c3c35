/*
 * Sends a POST request through HttpPostService.getSignList with command and token. The caller
 * fills a Params.Builder, builds it, and stores the result via setBuild. getObservable then runs
 * the map through the inherited getSign and returns the Observable the service gives back.
 */
package com.dortania.netdata.postapi;

import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;
import com.dortania.netdata.Api.BaseApi;
import com.dortania.netdata.http.HttpPostService;
import com.dortania.netdata.listener.HttpOnNextListener;

import io.reactivex.Observable;

import java.util.LinkedHashMap;

import retrofit2.Retrofit;

public class GetSignListPostApi extends BaseApi {

    /**
     * Stays null until setBuild is called. getObservable dereferences it without a check.
     */
    private Params build;

    public void setBuild(Params build) {
        this.build = build;
    }

    public Params getBuild() {
        return build;
    }

    public GetSignListPostApi(HttpOnNextListener onNextListener, RxAppCompatActivity rxAppCompatActivity) {
        super(onNextListener, rxAppCompatActivity);
    }

    @Override
    public Observable getObservable(Retrofit retrofit) {
        // A new proxy is created per call, so HttpPostService setup is repeated on every request.
        HttpPostService httpService = retrofit.create(HttpPostService.class);
        return httpService.getSignList(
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
            /**
             * Keys keep their first-insertion order. A repeated setter call overwrites the value
             * without moving the key.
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
                // Hands over the builder's own map rather than a copy.
                return new Params(params);
            }
        }
    }
}
