/*
 * Builds and sends a paged POST request to the livejilu endpoint of HttpPostService. Callers fill
 * a Builder with command, token and page, call build(), and pass the Params to setBuild. Only then
 * may getObservable run, which signs the collected map through getSign and returns the service's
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

public class LiveJiLuListPostApi extends BaseApi {
    private Params build;

    public void setBuild(Params build) {
        this.build = build;
    }

    public Params getBuild() {
        return build;
    }

    public LiveJiLuListPostApi(HttpOnNextListener listener, RxAppCompatActivity rxAppCompatActivity) {
        super(listener, rxAppCompatActivity);
    }

    @Override
    public Observable getObservable(Retrofit retrofit) {
        HttpPostService service = retrofit.create(HttpPostService.class);
        // The map is passed in the order its keys were first put, since LinkedHashMap keeps
        // insertion order; calling a setter again replaces the value but keeps the key's first
        // position.
        return service.livejilu(getSign(build.mParamsMap));

    }

    /***
     * 如果有多余参数，需要提取出来做分装类
     */
    public static final class Params {

        private LinkedHashMap<String, String> mParamsMap;// 参数集合

        private Params(LinkedHashMap<String, String> map) {
            mParamsMap = map;
        }

        public static class Builder {// 根据参数个数 封装

            private LinkedHashMap<String, String> params;

            public Builder() {
                params = new LinkedHashMap<>();
            }

            public Builder command(String plat) {
                params.put("command", plat);
                return this;
            }

            public Builder token(String token) {
                params.put("token", token);
                return this;
            }

            public Builder page(int page) {
                // The int becomes a decimal string, so page(3) stores "3".
                params.put("page", page + "");
                return this;
            }

            public Params build() {
                return new Params(params);
            }
        }
    }
}
