/*
 * Sends the zhubofanslist request of HttpPostService with command, token, zhuBoId, page and size.
 * Params is built through its Builder and stored with setBuild. getObservable, given a Retrofit
 * instance, runs the map through the inherited getSign and returns the resulting Observable.
 */
package com.dortania.netdata.postapi;

import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;
import com.dortania.netdata.Api.BaseApi;
import com.dortania.netdata.http.HttpPostService;
import com.dortania.netdata.listener.HttpOnNextListener;

import io.reactivex.Observable;

import java.util.LinkedHashMap;

import retrofit2.Retrofit;

public class GetZhuboFansListPostApi extends BaseApi {
    /**
     * Must be set before getObservable runs, because that method reads build.mParamsMap without a
     * null check.
     */
    private Params build;
    public void setBuild(Params build) {
        this.build = build;
    }
    public Params getBuild() {
        return build;
    }
    public GetZhuboFansListPostApi(HttpOnNextListener listener, RxAppCompatActivity rxAppCompatActivity) {
        super(listener, rxAppCompatActivity);
    }
    @Override
    public Observable getObservable(Retrofit retrofit) {
        HttpPostService httpPostService = retrofit.create(HttpPostService.class);
        return httpPostService
                .zhubofanslist(getSign(build.mParamsMap));
    }

    /**
     * 用于封装方法中提交到服务器的参数对象
     */
    public static final class Params {
        /**
         * Only reachable from the enclosing class, whose getObservable reads it. Params offers no
         * accessor for it.
         */
        private LinkedHashMap<String, String> mParamsMap;
        private Params(LinkedHashMap<String, String> paramsMap) {
            this.mParamsMap = paramsMap;
        }
        public static class Builder {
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
                params.put("zhuBoId", zhuBoId);
                return this;
            }
            /**
             * Stores the argument under the key page. page and size are passed as the given
             * strings, with no parsing or range check.
             */
            public Builder page(String pager) {
                params.put("page", pager);
                return this;
            }
            public Builder size(String size) {
                params.put("size", size);
                return this;
            }
            /**
             * Shares the map with the new Params rather than copying it.
             */
            public Params build() {
                return new Params(params);
            }
        }
    }

}
