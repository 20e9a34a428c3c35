/*
 * Sends the isLiveing request of HttpPostService, carrying only command and token. setBuild must
 * receive a Params before getObservable runs. That method creates the service from the supplied
 * Retrofit, passes the map through the inherited getSign and returns the Observable.
 */
package com.dortania.netdata.postapi;

import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;
import com.dortania.netdata.Api.BaseApi;
import com.dortania.netdata.http.HttpPostService;
import com.dortania.netdata.listener.HttpOnNextListener;

import io.reactivex.Observable;

import java.util.LinkedHashMap;

import retrofit2.Retrofit;

public class IsLiveingPostApi extends BaseApi {
    /**
     * Dereferenced in getObservable without a check, so it must be set first.
     */
    private Params build;

    public void setBuild(Params build) {
        this.build = build;
    }

    public Params getBuild() {
        return build;
    }

    public IsLiveingPostApi(HttpOnNextListener listener, RxAppCompatActivity rxAppCompatActivity) {
        super(listener, rxAppCompatActivity);
    }

    @Override
    public Observable getObservable(Retrofit retrofit) {
        HttpPostService httpPostService = retrofit.create(HttpPostService.class);
        return httpPostService
                .isLiveing(getSign(build.mParamsMap));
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
             * Holds at most the two keys command and token, in the order they were first set.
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
             * The returned Params refers to this same map.
             */
            public Params build() {
                return new Params(params);
            }
        }
    }

}
