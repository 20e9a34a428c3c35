/*
 * Builds the parameters for the pinglundetail request and turns them into an RxJava Observable
 * through Retrofit. Callers chain Params.Builder setters, call build(), pass the result to
 * setBuild, and only then may getObservable run. getObservable creates the HttpPostService proxy,
 * passes the stored map through the inherited getSign, and hands the result to pinglundetail.
 */
package com.dortania.netdata.postapi;

import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;
import com.dortania.netdata.Api.BaseApi;
import com.dortania.netdata.http.HttpPostService;
import com.dortania.netdata.listener.HttpOnNextListener;

import io.reactivex.Observable;

import java.util.LinkedHashMap;

import retrofit2.Retrofit;

public class PingLinMessageDetailListPostApi extends BaseApi{
    /**
     * Stays null until setBuild is called. getObservable reads build.mParamsMap, so skipping
     * setBuild ends in a NullPointerException.
     */
    private Params build;

    public void setBuild(Params build) {
        this.build = build;
    }

    public Params getBuild() {
        return build;
    }

    public PingLinMessageDetailListPostApi(HttpOnNextListener listener, RxAppCompatActivity rxAppCompatActivity) {
        super(listener, rxAppCompatActivity);
    }

    @Override
    public Observable getObservable(Retrofit retrofit) {
        HttpPostService service = retrofit.create(HttpPostService.class);
        // The outer class can read the private mParamsMap because Params is nested inside it.
        return service.pinglundetail(getSign(build.mParamsMap));
    }

    public static final class Params {
        private LinkedHashMap<String, String> mParamsMap;

        /**
         * Keeps the builder's own map rather than a copy, so setter calls made on the same Builder
         * after build() still change this Params.
         */
        private Params(LinkedHashMap<String, String> paramsMap) {
            mParamsMap = paramsMap;
        }

        public static class Builder {
            /**
             * The LinkedHashMap keeps keys in the order their setters were first called. Calling a
             * setter again overwrites the value without moving the key.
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

            public Builder father_id(String father_id) {
                params.put("father_id", father_id);
                return this;
            }

            public Builder page(int page) {
                // The int becomes its decimal string: page 2 is stored as "2".
                params.put("page", "" + page);
                return this;
            }
            public Params build() {
                return new Params(params);
            }
        }
    }

}
