/*
 * Sends the zhubofansdel request of HttpPostService. A caller fills Params through its Builder and
 * passes it to setBuild. getObservable then receives a Retrofit instance, runs the map through the
 * inherited getSign and returns the service's Observable.
 */
package com.dortania.netdata.postapi;

import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;
import com.dortania.netdata.Api.BaseApi;
import com.dortania.netdata.http.HttpPostService;
import com.dortania.netdata.listener.HttpOnNextListener;

import io.reactivex.Observable;

import java.util.LinkedHashMap;

import retrofit2.Retrofit;

public class GetZhuboFansDelPostApi extends BaseApi {
    /**
     * Null until setBuild runs. getObservable dereferences it without a check, so setBuild must
     * come first.
     */
    private Params build;

    public void setBuild(Params build) {
        this.build = build;
    }

    public Params getBuild() {
        return build;
    }

    public GetZhuboFansDelPostApi(HttpOnNextListener listener, RxAppCompatActivity rxAppCompatActivity) {
        super(listener, rxAppCompatActivity);
    }

    @Override
    public Observable getObservable(Retrofit retrofit) {
        // Retrofit.create makes a proxy implementing the HttpPostService interface.
        HttpPostService httpPostService = retrofit.create(HttpPostService.class);
        return httpPostService
                .zhubofansdel(getSign(build.mParamsMap));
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
             * Keys keep the order of their first setter call. Calling a setter again replaces its
             * value without moving the key.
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
            public Builder fansId(String fansId) {
                params.put("fansId", fansId);
                return this;
            }
            public Builder zhuBoId(String zhuBoId) {
                params.put("zhuBoId",zhuBoId);
                return this;
            }

            /**
             * Passes the Builder's own map, not a copy, so later setter calls on this Builder also
             * change the returned Params.
             */
            public Params build() {
                return new Params(params);
            }
        }
    }

}
