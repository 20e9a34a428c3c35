/*
 * Builds and sends one POST request through HttpPostService.pointcoin. A caller fills a
 * Params.Builder with command and token, calls build(), hands the result to setBuild, and only
 * then calls getObservable. getObservable reads the stored map, passes it through the inherited
 * getSign, and returns the Observable that the service method produces.
 */
package com.dortania.netdata.postapi;

import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;
import com.dortania.netdata.Api.BaseApi;
import com.dortania.netdata.http.HttpPostService;
import com.dortania.netdata.listener.HttpOnNextListener;

import io.reactivex.Observable;

import java.util.LinkedHashMap;

import retrofit2.Retrofit;

public class GetPointcoinPostApi extends BaseApi {

    /**
     * Stays null until setBuild runs. getObservable dereferences it, so calling getObservable
     * first throws NullPointerException.
     */
    private Params build;

    public void setBuild(Params build) {
        this.build = build;
    }

    public Params getBuild() {
        return build;
    }

    public GetPointcoinPostApi(HttpOnNextListener onNextListener, RxAppCompatActivity rxAppCompatActivity) {
        super(onNextListener, rxAppCompatActivity);
    }

    @Override
    public Observable getObservable(Retrofit retrofit) {
        HttpPostService httpService = retrofit.create(HttpPostService.class);
        return httpService.pointcoin(
                getSign(
                        build.mParamsMap
                )
        );
    }


    public static final class Params {
        private LinkedHashMap<String, String> mParamsMap;

        /**
         * Private, so code outside GetPointcoinPostApi must go through Builder.build(). It keeps
         * the builder's own map, not a copy.
         */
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
                // The value is stored as given. Calling command twice replaces the value, and the
                // key keeps its first position in the LinkedHashMap.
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
