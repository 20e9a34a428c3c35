/*
 * Sends the CancelZanVideo POST request for one item, described by source_id and type together
 * with command and token. A Params from the Builder is stored through setBuild. getObservable
 * creates an HttpPostService proxy and passes the map, after getSign, to CancelZanVideo.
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
 * 取消点赞
 */
public class CancelZanVideoPostApi extends BaseApi {
    /**
     * Must be set before getObservable, which reads its map directly.
     */
    private Params build;

    public void setBuild(Params build) {
        this.build = build;
    }

    public CancelZanVideoPostApi.Params getBuild() {
        return build;
    }
    @Override
    public Observable getObservable(Retrofit retrofit) {
        HttpPostService httpService = retrofit.create(HttpPostService.class);

        return httpService.CancelZanVideo(
                getSign(build.mParamsMap));
    }

    public CancelZanVideoPostApi(HttpOnNextListener listener, RxAppCompatActivity rxAppCompatActivity){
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
             * Insertion order is kept, and a repeated key keeps its first slot with the newest
             * value.
             */
            private  LinkedHashMap<String, String> params=new LinkedHashMap<>();


            public Builder command(String plat) {

                params.put("command", plat);
                return this;
            }


            public Builder token(String token) {

                params.put("token", token);
                return this;
            }


            /**
             * Stored as the given String under "source_id"; no format is checked.
             */
            public Builder source_id(String source_id) {

                params.put("source_id", source_id);
                return this;
            }

            /**
             * Passed through as text; the accepted values are not checked here.
             */
            public Builder type(String type) {

                params.put("type", type);
                return this;
            }

            /**
             * Builds from whatever keys were set, so leaving out source_id simply omits it from
             * the request.
             */
            public Params build() {
                return new Params(params);
            }
        }
    }
}
