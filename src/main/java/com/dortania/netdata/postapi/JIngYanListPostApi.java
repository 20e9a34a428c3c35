/*
 * Sends the getJingYanList request of HttpPostService with command, token, type and page. After
 * setBuild stores a Params, getObservable obtains the service from the given Retrofit. It passes
 * the map through the inherited getSign and returns the resulting Observable.
 */
package com.dortania.netdata.postapi;

import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;
import com.dortania.netdata.Api.BaseApi;
import com.dortania.netdata.http.HttpPostService;
import com.dortania.netdata.listener.HttpOnNextListener;

import io.reactivex.Observable;

import java.util.LinkedHashMap;

import retrofit2.Retrofit;

public class JIngYanListPostApi extends BaseApi {
    /**
     * Must be set before getObservable, which reads it without a null check.
     */
    private Params build;

    public void setBuild(Params build) {
        this.build = build;
    }

    public Params getBuild() {
        return build;
    }

    public JIngYanListPostApi(HttpOnNextListener listener, RxAppCompatActivity rxAppCompatActivity) {
        super(listener, rxAppCompatActivity);
    }

    @Override
    public Observable getObservable(Retrofit retrofit) {
        HttpPostService httpPostService = retrofit.create(HttpPostService.class);
        return httpPostService
                .getJingYanList(getSign(build.mParamsMap));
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
            private LinkedHashMap<String, String> params = new LinkedHashMap<>();

            public Builder command(String command) {
                params.put("command", command);
                return this;
            }

            /**
             * Whatever the parameter is called, the value is stored under the key token.
             */
            public Builder token(String plat) {
                params.put("token", plat);
                return this;
            }

            public Builder type(String tickettype) {
                params.put("type", tickettype);
                return this;
            }

            /**
             * Takes an int and stores it as text, so page(3) puts "3". The other setters here take
             * strings.
             */
            public Builder page(int page) {
                params.put("page", page + "");
                return this;
            }


            /**
             * Passes the Builder's map itself, so the map is shared with the Params.
             */
            public Params build() {
                return new Params(params);
            }
        }
    }
}
