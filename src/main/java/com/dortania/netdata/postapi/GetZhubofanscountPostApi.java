/*
 * Sends the zhubofanscount request of HttpPostService for the values placed under command, token
 * and zhuBoId. After setBuild stores a Params, getObservable creates the service proxy from the
 * given Retrofit. It then runs the map through the inherited getSign and returns the Observable it
 * gets back.
 */
package com.dortania.netdata.postapi;

import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;
import com.dortania.netdata.Api.BaseApi;
import com.dortania.netdata.http.HttpPostService;
import com.dortania.netdata.listener.HttpOnNextListener;

import io.reactivex.Observable;

import java.util.LinkedHashMap;

import retrofit2.Retrofit;

public class GetZhubofanscountPostApi extends BaseApi {
    /**
     * getObservable reads this field directly, so calling it before setBuild throws
     * NullPointerException.
     */
    private Params build;

    public void setBuild(Params build) {
        this.build = build;
    }

    public Params getBuild() {
        return build;
    }

    public GetZhubofanscountPostApi(HttpOnNextListener listener, RxAppCompatActivity rxAppCompatActivity) {
        super(listener, rxAppCompatActivity);
    }

    @Override
    public Observable getObservable(Retrofit retrofit) {
        HttpPostService httpPostService = retrofit.create(HttpPostService.class);
        return httpPostService
                .zhubofanscount(getSign(build.mParamsMap));
    }

    /**
     * 用于封装方法中提交到服务器的参数对象
     */
    public static final class Params {
        private LinkedHashMap<String, String> mParamsMap;

        private Params(LinkedHashMap<String, String> paramsMap) {
            this.mParamsMap = paramsMap;
        }

        public static class Builder {
            /**
             * Keys appear in first-insertion order. A setter left uncalled leaves its key out of
             * the map entirely.
             */
            private LinkedHashMap<String, String> params = new LinkedHashMap<>();

            public Builder command(String command) {
                params.put("command", command);
                return this;
            }
            public Builder token(String token) {
                params.put("token", token);
                return this;
            }
            public Builder zhuBoId(String zhuBoId) {
                params.put("zhuBoId",zhuBoId);
                return this;
            }

            /**
             * The returned Params holds this same map object.
             */
            public Params build() {
                return new Params(params);
            }
        }
    }

}
