/*
 * Produces the getLevelList request, whose parameter map holds only command and token.
 * Params.Builder fills the map and setBuild stores the built Params. When the base class calls
 * getObservable, the map is signed with getSign and passed to HttpPostService.getLevelList. A
 * build left null makes getObservable throw NullPointerException.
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
 * (获取等级列表)
 */
public class GetLevelListPostApi extends BaseApi {
    /**
     * Null until setBuild.
     */
    private Params build;

    public void setBuild(Params build) {
        this.build = build;
    }

    public Params getBuild() {
        return build;
    }

    public GetLevelListPostApi(HttpOnNextListener listener, RxAppCompatActivity rxAppCompatActivity) {
        super(listener, rxAppCompatActivity);
    }

    @Override
    public Observable getObservable(Retrofit retrofit) {
        HttpPostService service = retrofit.create(HttpPostService.class);
        // The result is returned untyped, so callers receive the raw Observable the service method
        // yields.
        return service.getLevelList(getSign(build.mParamsMap));
    }

    public static final class Params {
        private LinkedHashMap<String, String> mParamsMap;

        private Params(LinkedHashMap<String, String> paramsMap) {
            this.mParamsMap = paramsMap;
        }

        public static class Builder {
            /**
             * Keys are kept in insertion order; a call skipped on the builder means that key is
             * absent, not empty.
             */
            private LinkedHashMap<String, String> params = new LinkedHashMap<>();

            public Builder command(String plat) {
                params.put("command", plat);
                return this;
            }

            public Builder token(String token) {
                params.put("token", token);
                return this;
            }


            public Params build() {
                // The built Params wraps this exact map, so further builder calls still modify it.
                return new Params(params);
            }

        }
    }
}
