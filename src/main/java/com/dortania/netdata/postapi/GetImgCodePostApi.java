/*
 * Wraps a parameter map into the getImgCode call of HttpPostService. Params.Builder collects the
 * value, setBuild stores the built Params, and getObservable signs the map with getSign before
 * passing it to the service. Calling getObservable before setBuild throws NullPointerException.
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
 * 获取图像验证码
 */

public class GetImgCodePostApi extends BaseApi {
    /**
     * Null until setBuild, and getObservable dereferences it without a check.
     */
    private Params build;

    public void setBuild(Params build) {
        this.build = build;
    }

    public Params getBuild() {
        return build;
    }

    public GetImgCodePostApi(HttpOnNextListener listener, RxAppCompatActivity rxAppCompatActivity) {
        super(listener, rxAppCompatActivity);
    }

    @Override
    public Observable getObservable(Retrofit retrofit) {
        HttpPostService service = retrofit.create(HttpPostService.class);
        // The map goes through getSign first, so the service gets the signed form rather than the
        // raw map.
        return service.getImgCode(getSign(build.mParamsMap));
    }

    public static final class Params {
        private LinkedHashMap<String, String> mParamsMap;

        private Params(LinkedHashMap<String, String> paramsMap) {
            this.mParamsMap = paramsMap;
        }

        public static class Builder {
            private LinkedHashMap<String, String> params = new LinkedHashMap<>();
            private String productId;

            public Builder randomCode(String randomCode) {
                // The value passed as randomCode is stored under the key "token", so that is the
                // name getSign and the service see for it.
                params.put("token", randomCode);
                return this;
            }

            public Params build() {
                // With no randomCode call the map stays empty, and the empty map is still passed
                // on unchanged.
                return new Params(params);
            }

        }
    }
}
