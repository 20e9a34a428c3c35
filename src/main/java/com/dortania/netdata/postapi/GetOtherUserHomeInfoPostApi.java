/*
 * Gathers command, token, type, page and other_user_id into an ordered map, signs it with getSign
 * and calls HttpPostService.getOtherUserHomeInfo. Params.Builder builds the Params, setBuild
 * stores it, and the base class calls getObservable with Retrofit. Page is the only numeric
 * setter; every other value is sent as the given string. A null build makes getObservable throw
 * NullPointerException.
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
 * (获取他人主页信息)
 */

public class GetOtherUserHomeInfoPostApi extends BaseApi {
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

    public GetOtherUserHomeInfoPostApi(HttpOnNextListener listener, RxAppCompatActivity rxAppCompatActivity) {
        super(listener, rxAppCompatActivity);
    }

    @Override
    public Observable getObservable(Retrofit retrofit) {
        HttpPostService service = retrofit.create(HttpPostService.class);
        // getSign receives the builder's map in first-put key order.
        return service.getOtherUserHomeInfo(getSign(build.mParamsMap));
    }

    public static final class Params {
        private LinkedHashMap<String, String> mParamsMap;

        private Params(LinkedHashMap<String, String> paramsMap) {
            this.mParamsMap = paramsMap;
        }

        public static class Builder {
            /**
             * Repeated setter calls keep a single entry per key, holding the last value.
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
            public  Builder type(String type) {
                params.put("type", type);
                return this;
            }
            public  Builder page(int page) {
                // The int is turned into text by concatenation, for example 3 becomes "3".
                // Negative or zero pages are passed through unchecked.
                params.put("page", page+"");
                return this;
            }
            public  Builder other_user_id(String other_user_id) {
                // Passed through unchanged; a null value is stored as null rather than being
                // omitted.
                params.put("other_user_id",other_user_id);
                return this;
            }
            public Params build() {
                // Params shares this map with the builder.
                return new Params(params);
            }

        }
    }
}
