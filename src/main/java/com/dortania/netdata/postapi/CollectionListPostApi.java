/*
 * Fetches one page of the user's collection list from the collectionList endpoint, using command,
 * token and page. The Builder fills an ordered map, and setBuild stores the resulting Params.
 * getObservable then creates an HttpPostService proxy and passes the map, after getSign, to
 * collectionList.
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
 * 收藏列表
 */
public class CollectionListPostApi extends BaseApi {
    /**
     * getObservable uses build.mParamsMap, so setBuild must be called before it.
     */
    private Params build;

    public void setBuild(Params build) {
        this.build = build;
    }

    public CollectionListPostApi.Params getBuild() {
        return build;
    }

    @Override
    public Observable getObservable(Retrofit retrofit) {
        HttpPostService httpService = retrofit.create(HttpPostService.class);

        return httpService.collectionList(getSign(build.mParamsMap));
    }

    public CollectionListPostApi(HttpOnNextListener listener, RxAppCompatActivity rxAppCompatActivity){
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
             * Keeps the first-insertion order, and a second call to any setter overwrites that
             * entry in place.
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
             * The int page is stored as decimal text, so page(1) stores "1" and page(0) stores
             * "0"; no bound is enforced.
             */
            public Builder page(int page) {

                params.put("page", ""+page);
                return this;
            }


            /**
             * Wraps the builder's live map, not a copy.
             */
            public Params build() {
                return new Params(params);
            }
        }
    }
}
