/*
 * Prepares a default-customer-address request whose only parameter is token. The Builder puts it
 * into a map, setBuild stores the Params, and getObservable passes the signed map to
 * HttpPostService.getDefaultCustomerAddress.
 */
package com.dortania.netdata.postapi;

import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;
import com.dortania.netdata.Api.BaseApi;
import com.dortania.netdata.http.HttpPostService;
import com.dortania.netdata.listener.HttpOnNextListener;

import io.reactivex.Observable;

import java.util.LinkedHashMap;

import retrofit2.Retrofit;

public class GetDefaultCustomerAddressPostApi extends BaseApi {
    /**
     * Null until setBuild runs; getObservable reads build.mParamsMap without checking.
     */
    private Params build;

    public void setBuild(Params build) {
        this.build = build;
    }

    public Params getBuild(){
        return build;
    }
    public GetDefaultCustomerAddressPostApi(HttpOnNextListener listener, RxAppCompatActivity rxAppCompatActivity) {
        super(listener, rxAppCompatActivity);
    }

    @Override
    public Observable getObservable(Retrofit retrofit) {
        HttpPostService iPagerApi = retrofit.create(HttpPostService.class);
        return iPagerApi.getDefaultCustomerAddress(getSign(build.mParamsMap));
    }

    public static final class Params{
        private LinkedHashMap<String, String> mParamsMap;

        private Params(LinkedHashMap<String, String> paramsMap) {
            mParamsMap = paramsMap;
        }

        public static class Builder {


            /**
             * Calling token more than once overwrites the earlier value under the same key, so
             * only the last token is sent.
             */
            private LinkedHashMap<String, String> params = new LinkedHashMap<>();
            public Builder token(String token) {
                params.put("token", token);
                return this;
            }

            public Params build(){
                // The new Params holds this map itself, not a copy.
                return new Params(params);
            }
        }
    }
}
