/*
 * Sends the closelive request that ends a stream identified by live_key, together with command and
 * token. The caller stores a Params built by the Builder with setBuild. getObservable creates an
 * HttpPostService proxy from the given Retrofit and passes the map, after getSign, to closelive.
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
 * 关闭直播
 */

public class CloseLiveClassifyPostApi extends BaseApi {
    /**
     * Null until setBuild runs; getObservable would throw on it otherwise.
     */
    private Params build;

    public void setBuild(Params build) {
        this.build = build;
    }

    public CloseLiveClassifyPostApi.Params getBuild() {
        return build;
    }
    @Override
    public Observable getObservable(Retrofit retrofit) {
        HttpPostService httpService = retrofit.create(HttpPostService.class);

        return httpService.closelive(getSign(build.mParamsMap));
    }

    public CloseLiveClassifyPostApi(HttpOnNextListener listener, RxAppCompatActivity rxAppCompatActivity){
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
             * Ordered by first insertion, so calling live_key before token puts live_key first in
             * the map.
             */
            private  LinkedHashMap<String, String> params=new LinkedHashMap<>();


            /**
             * Whatever is passed as plat is stored under "command".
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
             * Kept as given, with no check for an empty or null key.
             */
            public Builder live_key(String live_key) {

                params.put("live_key", live_key);
                return this;
            }


            /**
             * No copy is made, and missing setters leave their keys out entirely.
             */
            public Params build() {
                return new Params(params);
            }
        }
    }
}
