/*
 * Prepares a request to HttpPostService.getCode from command, phone, type and randomCode. A caller
 * builds Params through the Builder and passes it to setBuild. getObservable then signs the
 * collected map with getSign and returns the service's Observable.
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
 * 验证码
 */
public class GetCodePostApi extends BaseApi {
    /**
     * Must be set before getObservable, which reads it without a null check.
     */
    private Params build;

    public void setBuild(Params build) {
        this.build = build;
    }

    public Params getBuild(){
        return build;
    }
    public GetCodePostApi(HttpOnNextListener listener, RxAppCompatActivity rxAppCompatActivity) {
        super(listener, rxAppCompatActivity);
    }

    @Override
    public Observable getObservable(Retrofit retrofit) {
        HttpPostService iPagerApi = retrofit.create(HttpPostService.class);
        // The map goes to getSign in the order its keys were first inserted by the Builder.
        return iPagerApi.getCode(getSign(build.mParamsMap));
    }

    public static final class Params{
        private LinkedHashMap<String, String> mParamsMap;

        private Params(LinkedHashMap<String, String> paramsMap) {
            mParamsMap = paramsMap;
        }

        public static class Builder {
            private LinkedHashMap<String, String>  params = new LinkedHashMap<>();

            public Builder command(String plat) {
                params.put("command", plat);
                return this;
            }

            public Builder phone(String phone) {
                params.put("phone", phone);
                return this;
            }

            public Builder type(String type) {
                // type is a String here and is stored as given, with no conversion.
                params.put("type", type);
                return this;
            }

            public Builder randomCode(String randomCode) {
                params.put("randomCode", randomCode);
                // A null argument is stored as a null value under randomCode, since LinkedHashMap
                // accepts null values.
                return this;
            }

            public Params build(){
                return new Params(params);
            }
        }
    }
}
