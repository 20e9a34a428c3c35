/*
 * Sends the getGuanZhuVideoList request of HttpPostService with command, token, type and page. A
 * Params built by its Builder is stored with setBuild. getObservable then obtains the service
 * proxy from Retrofit, passes the map through the inherited getSign and returns the service's
 * Observable.
 */
package com.dortania.netdata.postapi;

import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;
import com.dortania.netdata.Api.BaseApi;
import com.dortania.netdata.http.HttpPostService;
import com.dortania.netdata.listener.HttpOnNextListener;

import io.reactivex.Observable;

import java.util.LinkedHashMap;

import retrofit2.Retrofit;

public class GuanZhuVideoListPostApi extends BaseApi {
    /**
     * Null until setBuild is called. getObservable would throw NullPointerException if called
     * earlier.
     */
    private Params build;

    public void setBuild(Params build) {
        this.build = build;
    }

    public Params getBuild() {
        return build;
    }

    public GuanZhuVideoListPostApi(HttpOnNextListener listener, RxAppCompatActivity rxAppCompatActivity) {
        super(listener, rxAppCompatActivity);
    }

    @Override
    public Observable getObservable(Retrofit retrofit) {
        HttpPostService httpPostService = retrofit.create(HttpPostService.class);
        return httpPostService
                .getGuanZhuVideoList(getSign(build.mParamsMap));
    }

    /**
     * 用于封装方法中提交到服务器的参数对象
     */
    public static final class Params {
        /**
         * Read directly by the outer getObservable. Params exposes no accessor for it.
         */
        private LinkedHashMap<String, String> mParamsMap;

        private Params(LinkedHashMap<String, String> paramsMap) {
            this.mParamsMap = paramsMap;
        }

        public static class Builder {
            /**
             * Insertion order follows the first call of each setter. For example, calling type
             * then page yields the keys in that order, and omitted setters add no key.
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
            public Builder type(String type) {
                params.put("type", type);
                return this;
            }

            public Builder page(String page) {
                params.put("page", page);
                return this;
            }

            /**
             * Shares the Builder's map rather than copying it.
             */
            public Params build() {
                return new Params(params);
            }
        }
    }

}
