/*
 * Prepares a delivery-price request carrying only token. The Builder fills the map, setBuild
 * stores the Params, and getObservable passes the map through getSign into
 * HttpPostService.deliveryPrice, returning its Observable.
 */
package com.dortania.netdata.postapi;

import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;
import com.dortania.netdata.Api.BaseApi;
import com.dortania.netdata.http.HttpPostService;
import com.dortania.netdata.listener.HttpOnNextListener;

import io.reactivex.Observable;

import java.util.LinkedHashMap;

import retrofit2.Retrofit;

public class GetDeliveryPricePostApi extends BaseApi {
    private Params build;

    public void setBuild(Params build) {
        this.build = build;
    }

    public Params getBuild(){
        return build;
    }
    public GetDeliveryPricePostApi(HttpOnNextListener listener, RxAppCompatActivity rxAppCompatActivity) {
        super(listener, rxAppCompatActivity);
    }

    @Override
    public Observable getObservable(Retrofit retrofit) {
        // A new HttpPostService implementation is created from the given Retrofit on each call
        // rather than kept in a field.
        HttpPostService iPagerApi = retrofit.create(HttpPostService.class);
        return iPagerApi.deliveryPrice(getSign(build.mParamsMap));
    }

    public static final class Params{
        private LinkedHashMap<String, String> mParamsMap;

        private Params(LinkedHashMap<String, String> paramsMap) {
            mParamsMap = paramsMap;
        }

        public static class Builder {


            /**
             * With no token call the map is empty, and build() still returns a Params wrapping it.
             */
            private LinkedHashMap<String, String> params = new LinkedHashMap<>();
            public Builder token(String token) {
                params.put("token", token);
                return this;
            }

            public Params build(){
                return new Params(params);
            }
        }
    }
}
