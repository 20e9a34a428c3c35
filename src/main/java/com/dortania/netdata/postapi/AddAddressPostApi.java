/*
 * Builds and sends the add-address POST request. A caller fills a Params through its Builder and
 * stores it with setBuild. getObservable, given a Retrofit instance, then creates an
 * HttpPostService proxy and passes the map, after getSign, to its AddAddress call. The listener
 * and activity go straight to the BaseApi constructor.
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
 * 新增地址
 */

public class AddAddressPostApi extends BaseApi {
    /**
     * Null until setBuild is called; getObservable reads its map, so it must be set before the
     * request is made.
     */
    private Params build;

    public void setBuild(Params build) {
        this.build = build;
    }

    public AddAddressPostApi.Params getBuild() {
        return build;
    }
    @Override
    public Observable getObservable(Retrofit retrofit) {
        // The service proxy is made on every call and not kept in a field.
        HttpPostService httpService = retrofit.create(HttpPostService.class);

        return httpService.AddAddress(
                getSign(build.mParamsMap));
    }

    public AddAddressPostApi(HttpOnNextListener listener, RxAppCompatActivity rxAppCompatActivity){
        super(listener,rxAppCompatActivity);

    }

    public final static class Params {

        /**
         * Holds the builder's own map, not a copy, so builder calls made after build() still
         * change what this Params sends.
         */
        private  LinkedHashMap<String, String> mParamsMap;
        //构造函数私有化，不让直接创建，只能通过builder来创建
        private Params(LinkedHashMap<String, String> paramsMap) {
            mParamsMap=paramsMap;
        }


        public static class Builder {
            /**
             * Insertion order is kept, so keys reach getSign in the order their setters were first
             * called. Calling a setter again replaces the value but keeps the first position:
             * token("a"), city("x"), token("b") gives token=b, then city=x.
             */
            private  LinkedHashMap<String, String> params=new LinkedHashMap<>();


            public Builder addressId(int addressId) {

                // The int becomes its decimal text, so addressId(42) stores "42".
                params.put("addressId", ""+addressId);
                return this;
            }


            public Builder city(String city) {

                params.put("city", city);
                return this;
            }


            public Builder isDefault(boolean isDefault) {

                // Stored as the text "true" or "false".
                params.put("isDefault", ""+isDefault);
                return this;
            }


            public Builder province(String province) {

                params.put("province", province);
                return this;
            }


            public Builder receiveAddress(String receiveAddress) {

                params.put("receiveAddress", receiveAddress);
                return this;
            }


            public Builder receiveArea(String receiveArea) {

                params.put("receiveArea", receiveArea);
                return this;
            }


            public Builder receiveMobile(String receiveMobile) {

                params.put("receiveMobile", receiveMobile);
                return this;
            }


            public Builder receiveName(String receiveName) {

                params.put("receiveName", receiveName);
                return this;
            }


            public Builder region(String region) {

                params.put("region", region);
                return this;
            }


            public Builder token(String token) {

                params.put("token", token);
                return this;
            }


            /**
             * Wraps the builder's map without copying it; any setter that was skipped leaves its
             * key absent rather than empty.
             */
            public Params build() {
                return new Params(params);
            }
        }
    }
}
