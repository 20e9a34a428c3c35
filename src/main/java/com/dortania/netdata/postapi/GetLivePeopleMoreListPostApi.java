/*
 * Sends command, token, a live key, page and size through HttpPostService.getLiveUserList after
 * signing them with getSign. Callers build Params with Params.Builder, store it with setBuild, and
 * the base class then calls getObservable with its Retrofit instance. All values are strings
 * chosen by the caller, and any setter not called leaves its key out of the request.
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
 *
 * (获取直播人群列表)
 */
public class GetLivePeopleMoreListPostApi extends BaseApi {
    /**
     * Must be non-null when getObservable runs, or the map read throws NullPointerException.
     */
    private Params build;

    public void setBuild(Params build) {
        this.build = build;
    }

    public Params getBuild() {
        return build;
    }

    public GetLivePeopleMoreListPostApi(HttpOnNextListener listener, RxAppCompatActivity rxAppCompatActivity) {
        super(listener, rxAppCompatActivity);
    }

    @Override
    public Observable getObservable(Retrofit retrofit) {
        HttpPostService service = retrofit.create(HttpPostService.class);
        // The signed form of the map, not the map itself, is what the service method receives.
        return service.getLiveUserList(getSign(build.mParamsMap));
    }

    public static final class Params {
        private LinkedHashMap<String, String> mParamsMap;

        private Params(LinkedHashMap<String, String> paramsMap) {
            this.mParamsMap = paramsMap;
        }

        public static class Builder {
            private LinkedHashMap<String, String> params = new LinkedHashMap<>();

            public Builder command(String plat) {
                params.put("command", plat);
                return this;
            }

            public Builder token(String token) {
                params.put("token", token);
                return this;
            }
            public Builder live_key(String live_key) {
                // The method is named live_key, but the map key is "liveKey"; that camel-case key
                // is what getSign and the service see.
                params.put("liveKey", live_key);
                return this;
            }
            public Builder page(String  page) {
                // Page and size are not parsed or range-checked here. A caller sends for example
                // page "1" and size "20" as text.
                params.put("page", page);
                return this;
            }
            public Builder size(String size) {
                params.put("size", size);
                return this;
            }
            public Params build() {
                // Shares this map with the new Params.
                return new Params(params);
            }
        }

    }
}
