/*
 * Sends the jifen_renwu request of HttpPostService with command and token. A Params built through
 * its Builder is stored by setBuild. getObservable then makes the service proxy from Retrofit,
 * passes the map through the inherited getSign and returns the Observable.
 */
package com.dortania.netdata.postapi;

import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;
import com.dortania.netdata.Api.BaseApi;
import com.dortania.netdata.http.HttpPostService;
import com.dortania.netdata.listener.HttpOnNextListener;

import io.reactivex.Observable;

import java.util.LinkedHashMap;

import retrofit2.Retrofit;

public class JiFenRenWuPostApi extends BaseApi {
    /**
     * getObservable reads this field without a check, so setBuild must run first.
     */
    private Params build;

    public void setBuild(Params build) {
        this.build = build;
    }

    public Params getBuild() {
        return build;
    }

    public JiFenRenWuPostApi(HttpOnNextListener listener, RxAppCompatActivity rxAppCompatActivity) {
        super(listener, rxAppCompatActivity);
    }

    @Override
    public Observable getObservable(Retrofit retrofit) {
        // A new service proxy is created from the given Retrofit on each call.
        HttpPostService httpPostService = retrofit.create(HttpPostService.class);
        return httpPostService
                .jifen_renwu(getSign(build.mParamsMap));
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
             * Holds command and token in first-set order. A setter left uncalled leaves its key
             * out.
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
            /**
             * The Params receives this map by reference.
             */
            public Params build() {
                return new Params(params);
            }
        }
    }

}
