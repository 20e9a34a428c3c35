/*
 * Builds and sends one POST request through HttpPostService.pointexchangecoin. The caller chains
 * command, token and exchangePoint on a Params.Builder, calls build(), and passes the Params to
 * setBuild before calling getObservable. getObservable reads the stored map, runs it through the
 * inherited getSign, and returns the service's Observable.
 */
package com.dortania.netdata.postapi;

import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;
import com.dortania.netdata.Api.BaseApi;
import com.dortania.netdata.http.HttpPostService;
import com.dortania.netdata.listener.HttpOnNextListener;

import io.reactivex.Observable;

import java.util.LinkedHashMap;

import retrofit2.Retrofit;

public class GetPointexChangeCoinPostApi extends BaseApi {

    private Params build;

    public void setBuild(Params build) {
        this.build = build;
    }

    public Params getBuild() {
        return build;
    }

    public GetPointexChangeCoinPostApi(HttpOnNextListener onNextListener, RxAppCompatActivity rxAppCompatActivity) {
        super(onNextListener, rxAppCompatActivity);
    }

    @Override
    public Observable getObservable(Retrofit retrofit) {
        HttpPostService httpService = retrofit.create(HttpPostService.class);
        // retrofit.create makes a new service proxy on every call, so nothing is kept between
        // requests. build must already be set, or this line throws NullPointerException.
        return httpService.pointexchangecoin(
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
             * LinkedHashMap keeps keys in the order the setters were first called, for example
             * command, token, exchangePoint. A setter that is never called leaves its key out
             * entirely.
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

            public Builder exchangePoint(String exchangePoint) {
                // Stored exactly as passed, with no parsing or range check. A null argument puts a
                // null value under the key.
                params.put("exchangePoint", exchangePoint);
                return this;
            }

            public Params build() {
                return new Params(params);
            }
        }
    }
}
