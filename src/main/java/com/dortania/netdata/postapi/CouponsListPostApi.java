/*
 * Fetches a page of coupons from the couponsList endpoint. It can narrow the list by productId and
 * suitableStatus alongside command, token and page. setBuild stores the Params the Builder
 * produced. getObservable creates an HttpPostService proxy and passes the map, after getSign, to
 * couponsList.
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
 * 优惠券列表
 */

public class CouponsListPostApi extends BaseApi {
    /**
     * Must be assigned before getObservable, which reads it with no null check.
     */
    private Params build;

    public void setBuild(Params build) {
        this.build = build;
    }

    public CouponsListPostApi.Params getBuild() {
        return build;
    }
    @Override
    public Observable getObservable(Retrofit retrofit) {
        HttpPostService httpService = retrofit.create(HttpPostService.class);

        return httpService.couponsList(getSign(build.mParamsMap));
    }

    public CouponsListPostApi(HttpOnNextListener listener, RxAppCompatActivity rxAppCompatActivity){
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
             * Entries stay in first-set order; the optional filters are present only when their
             * setters are called.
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
             * Turned into decimal text, so page(2) stores "2"; negative numbers pass through
             * unchanged.
             */
            public Builder page(int page) {

                params.put("page", ""+page);
                return this;
            }

            /**
             * The product id is stored as the given String; leaving this setter out omits the key
             * rather than sending it empty.
             */
            public Builder productId(String productId) {

                params.put("productId", productId);
                return this;
            }

            /**
             * Stored verbatim; the accepted values are not checked here.
             */
            public Builder suitableStatus(String suitableStatus) {

                params.put("suitableStatus", suitableStatus);
                return this;
            }


            /**
             * The built Params shares this map with the builder.
             */
            public Params build() {
                return new Params(params);
            }
        }
    }
}
