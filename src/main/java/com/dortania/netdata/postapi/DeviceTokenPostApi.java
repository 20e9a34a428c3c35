/*
 * Reports a device token value with the user's token through the deviceToken call. Unlike the
 * other request classes here, getObservable creates an HttpPostSimpleService proxy rather than
 * HttpPostService. The map, after getSign, is passed to it. As elsewhere, setBuild must store a
 * Params built by the Builder first.
 */
package com.dortania.netdata.postapi;

import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;
import com.dortania.netdata.Api.BaseApi;
import com.dortania.netdata.http.HttpPostSimpleService;
import com.dortania.netdata.listener.HttpOnNextListener;

import io.reactivex.Observable;

import java.util.LinkedHashMap;

import retrofit2.Retrofit;

/**
 * token值上报
 */

public class DeviceTokenPostApi extends BaseApi {
    /**
     * getObservable dereferences this, so it must be set before the request runs.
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
        // This request uses the HttpPostSimpleService interface rather than HttpPostService.
        HttpPostSimpleService httpService = retrofit.create(HttpPostSimpleService.class);

        return httpService.deviceToken(getSign(build.mParamsMap));
    }

    public DeviceTokenPostApi(HttpOnNextListener listener, RxAppCompatActivity rxAppCompatActivity){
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
             * Holds token and devicetoken in the order they were first set.
             */
            private  LinkedHashMap<String, String> params=new LinkedHashMap<>();

            public Builder token(String token) {

                params.put("token", token);
                return this;
            }

            /**
             * Stored under the lower-case key "devicetoken", exactly as given.
             */
            public Builder devicetoken(String devicetoken) {

                params.put("devicetoken", devicetoken);
                return this;
            }

            /**
             * Passes this builder's map itself into the Params.
             */
            public Params build() {
                return new Params(params);
            }
        }
    }
}
