/*
 * Queries the checkLive endpoint with a command and a live_key. setBuild stores the Params from
 * the Builder, and getObservable makes an HttpPostService proxy and passes the map, after getSign,
 * to checkLive. Its Builder has no token setter, so the map holds at most two keys.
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
 * 检查直播流
 */

public class CheckLiveClassifyPostApi extends BaseApi {
    /**
     * getObservable reads this without a null check, so it must be set first.
     */
    private Params build;

    public void setBuild(Params build) {
        this.build = build;
    }

    public CheckLiveClassifyPostApi.Params getBuild() {
        return build;
    }
    @Override
    public Observable getObservable(Retrofit retrofit) {
        HttpPostService httpService = retrofit.create(HttpPostService.class);

        return httpService.checkLive(getSign(build.mParamsMap));
    }

    public CheckLiveClassifyPostApi(HttpOnNextListener listener, RxAppCompatActivity rxAppCompatActivity){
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
             * At most the command and live_key entries, in the order they were first set.
             */
            private  LinkedHashMap<String, String> params=new LinkedHashMap<>();


            public Builder command(String plat) {

                params.put("command", plat);
                return this;
            }


            /**
             * The key is stored as the given String under "live_key".
             */
            public Builder live_key(String live_key) {

                params.put("live_key", live_key);
                return this;
            }


            /**
             * The Params keeps a reference to this map, so later setter calls still change it.
             */
            public Params build() {
                return new Params(params);
            }
        }
    }
}
