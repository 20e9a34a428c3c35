/*
 * Requests a page of users from the fansList endpoint, shaped by the command, token, page and type
 * keys the caller sets. The caller stores a Params from the Builder through setBuild.
 * getObservable then makes an HttpPostService proxy and hands the map, after getSign, to fansList.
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
 * 获取关注的用户列表
 */

public class AttentionFansLstPostApi extends BaseApi {
    /**
     * Read by getObservable, so it must be non-null by then.
     */
    private Params build;

    public void setBuild(Params build) {
        this.build = build;
    }

    public Params getBuild() {
        return build;
    }

    @Override
    public Observable getObservable(Retrofit retrofit) {
        HttpPostService httpService = retrofit.create(HttpPostService.class);

        return httpService.fansList(getSign(build.mParamsMap));
    }

    public AttentionFansLstPostApi(HttpOnNextListener listener, RxAppCompatActivity rxAppCompatActivity){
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
             * Entries are ordered by first insertion; a repeated setter overwrites its value
             * without moving the key.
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
             * The page number becomes its decimal text, so page(3) stores "3". No range check is
             * made, and page(-1) stores "-1".
             */
            public Builder page(int page) {

                params.put("page", ""+page);
                return this;
            }

            public Builder type(String type) {

                params.put("type", type);
                return this;
            }


            /**
             * The Params shares this map, so later setter calls still alter it.
             */
            public Params build() {
                return new Params(params);
            }
        }
    }
}
