/*
 * Sends the JuBao request of HttpPostService with command, token, type, source_id and tipoff_type.
 * setBuild stores a Params built by its Builder. getObservable, given a Retrofit, creates the
 * service, passes the map through the inherited getSign and returns the Observable.
 */
package com.dortania.netdata.postapi;

import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;
import com.dortania.netdata.Api.BaseApi;
import com.dortania.netdata.http.HttpPostService;
import com.dortania.netdata.listener.HttpOnNextListener;

import io.reactivex.Observable;

import java.util.LinkedHashMap;

import retrofit2.Retrofit;

public class JuBaoPostApi extends BaseApi {
    /**
     * getObservable dereferences this without a check, so setBuild must be called first.
     */
    private Params build;

    public void setBuild(Params build) {
        this.build = build;
    }

    public Params getBuild() {
        return build;
    }

    public JuBaoPostApi(HttpOnNextListener listener, RxAppCompatActivity rxAppCompatActivity) {
        super(listener, rxAppCompatActivity);
    }

    @Override
    public Observable getObservable(Retrofit retrofit) {
        HttpPostService httpPostService = retrofit.create(HttpPostService.class);
        return httpPostService
                .JuBao(getSign(build.mParamsMap));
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
             * Each value is kept as a String under its key, in first-set order. A setter that is
             * never called leaves its key absent.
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

            public Builder source_id(String source_id) {
                params.put("source_id", source_id);
                return this;
            }

            /**
             * The argument is stored under the key tipoff_type.
             */
            public Builder tipoff_type(String id) {
                params.put("tipoff_type", id);
                return this;
            }

            /**
             * The Params shares this map, so later setter calls on the same Builder change it too.
             */
            public Params build() {
                return new Params(params);
            }
        }
    }

}
