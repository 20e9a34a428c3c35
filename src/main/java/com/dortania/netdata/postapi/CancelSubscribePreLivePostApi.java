/*
 * Sends the cancelSubscribePreLive request for one preliveId, with the caller's token. The Builder
 * fills an ordered map, and setBuild stores the resulting Params. getObservable then creates an
 * HttpPostService proxy from the given Retrofit and sends the map, after getSign, to
 * cancelSubscribePreLive.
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
 * 取消订阅预告
 */

public class CancelSubscribePreLivePostApi extends BaseApi {
    /**
     * getObservable dereferences this, so setBuild has to come first.
     */
    private Params build;

    public void setBuild(Params build) {
        this.build = build;
    }

    public CancelSubscribePreLivePostApi.Params getBuild() {
        return build;
    }

    @Override
    public Observable getObservable(Retrofit retrofit) {
        HttpPostService httpService = retrofit.create(HttpPostService.class);

        return httpService.cancelSubscribePreLive(getSign(build.mParamsMap));
    }

    public CancelSubscribePreLivePostApi(HttpOnNextListener listener, RxAppCompatActivity rxAppCompatActivity){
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
             * Order follows the first call to each setter; for example, token then preliveId keeps
             * token first.
             */
            private  LinkedHashMap<String, String> params=new LinkedHashMap<>();


            /**
             * Stored as the given String; a null id becomes a null value under "preliveId".
             */
            public Builder preliveId(String preliveId) {

                params.put("preliveId", preliveId);
                return this;
            }


            public Builder token(String token) {

                params.put("token", token);
                return this;
            }


            /**
             * Returns a Params that shares this builder's map rather than a snapshot of it.
             */
            public Params build() {
                return new Params(params);
            }
        }
    }
}
