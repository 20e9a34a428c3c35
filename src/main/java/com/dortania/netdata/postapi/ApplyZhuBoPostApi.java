/*
 * Sends the applyZhuBo POST request, built from a command and a token. A Params made by the
 * Builder is stored with setBuild. getObservable then creates an HttpPostService proxy from the
 * given Retrofit and passes the map, after getSign, to applyZhuBo.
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
 * 申请主播
 */

public class ApplyZhuBoPostApi extends BaseApi {
    /**
     * Must be set before getObservable runs, because that method dereferences it without a null
     * check.
     */
    private Params build;

    public void setBuild(Params build) {
        this.build = build;
    }

    public ApplyZhuBoPostApi.Params getBuild() {
        return build;
    }
    @Override
    public Observable getObservable(Retrofit retrofit) {
        HttpPostService httpService = retrofit.create(HttpPostService.class);

        return httpService.applyZhuBo(
                getSign(build.mParamsMap));
    }

    public ApplyZhuBoPostApi(HttpOnNextListener listener, RxAppCompatActivity rxAppCompatActivity){
        super(listener,rxAppCompatActivity);

    }

    public final static class Params {

        private  LinkedHashMap<String, String> mParamsMap;
        //构造函数私有化，不让直接创建，只能通过builder来创建
        private Params(LinkedHashMap<String, String> paramsMap) {
            mParamsMap=paramsMap;
        }


        public static class Builder {
            /**
             * Keeps insertion order, so command and token stay in the order they were first set,
             * and a repeated call overwrites the value in place.
             */
            private  LinkedHashMap<String, String> params=new LinkedHashMap<>();


            /**
             * The argument named plat is stored under the key "command".
             */
            public Builder command(String plat) {

                params.put("command", plat);
                return this;
            }


            public Builder token(String token) {

                params.put("token", token);
                return this;
            }


            /**
             * Hands over the builder's map itself; keys that were never set are simply absent from
             * the request.
             */
            public Params build() {
                return new Params(params);
            }
        }
    }
}
