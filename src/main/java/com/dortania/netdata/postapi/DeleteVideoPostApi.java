/*
 * Sends the deleteVideo request for one video_id, with command and token. The caller stores a
 * Params from the Builder with setBuild. getObservable creates an HttpPostService proxy from the
 * given Retrofit and passes the map, after getSign, to deleteVideo.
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
 * 删除视频
 */
public class DeleteVideoPostApi extends BaseApi {
    /**
     * Null until setBuild is called; getObservable reads its map directly.
     */
    private Params build;

    public void setBuild(Params build) {
        this.build = build;
    }

    public DeleteVideoPostApi.Params getBuild() {
        return build;
    }
    @Override
    public Observable getObservable(Retrofit retrofit) {
        HttpPostService httpService = retrofit.create(HttpPostService.class);

        return httpService.deleteVideo(getSign(build.mParamsMap));
    }

    public DeleteVideoPostApi(HttpOnNextListener listener, RxAppCompatActivity rxAppCompatActivity){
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
             * Keys keep the order of their first insertion, and repeating a setter replaces the
             * value without reordering.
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
             * The id is kept as the given String, so it is sent exactly as passed, for example
             * "0012" stays "0012".
             */
            public Builder video_id(String video_id) {

                params.put("video_id", video_id);
                return this;
            }


            /**
             * Returns a Params over the same map; keys that were never set are simply absent.
             */
            public Params build() {
                return new Params(params);
            }
        }
    }
}
