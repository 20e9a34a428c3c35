/*
 * Sends a cancelPreLive request identified by preliveId and token. setBuild stores the Params
 * produced by the Builder. getObservable then creates an HttpPostService proxy from the supplied
 * Retrofit and passes the map, after getSign, to cancelPreLive.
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
 * 取消预告
 */

public class CancelPreLivePostApi extends BaseApi {
    /**
     * Has no default: if setBuild was never called, getObservable throws a NullPointerException.
     */
    private Params build;

    public void setBuild(Params build) {
        this.build = build;
    }

    public CancelPreLivePostApi.Params getBuild() {
        return build;
    }

    @Override
    public Observable getObservable(Retrofit retrofit) {
        HttpPostService httpService = retrofit.create(HttpPostService.class);

        return httpService.cancelPreLive(getSign(build.mParamsMap));
    }

    public CancelPreLivePostApi(HttpOnNextListener listener, RxAppCompatActivity rxAppCompatActivity){
        super(listener,rxAppCompatActivity);

    }

    public final static class Params {

        private  LinkedHashMap<String, String> mParamsMap;
        //构造函数私有化，不让直接创建，只能通过builder来创建
        private Params(LinkedHashMap<String, String> paramsMap) {
            mParamsMap=paramsMap;
        }


        public static class Builder {
            private  LinkedHashMap<String, String> params=new LinkedHashMap<>();


            /**
             * The id is taken as a String, so it is stored exactly as passed, with no number
             * formatting.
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
             * No required keys are checked; an empty builder yields an empty map.
             */
            public Params build() {
                return new Params(params);
            }
        }
    }
}
