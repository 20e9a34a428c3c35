/*
 * Assembles command, token, type and page into an ordered map and sends it, signed, through
 * HttpPostService.get_jifen_list. Params.Builder fills the map, setBuild hands the result to this
 * object, and the base class calls getObservable with its Retrofit instance. All four values are
 * plain strings, and a setter that is never called leaves its key out of the map entirely.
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
 * (获取用户积分列表)
 */

public class GetJiFenListPostApi extends BaseApi {
    /**
     * Must be set before getObservable runs, or the read of mParamsMap throws
     * NullPointerException.
     */
    private Params build;

    public void setBuild(Params build) {
        this.build = build;
    }

    public Params getBuild() {
        return build;
    }

    public GetJiFenListPostApi(HttpOnNextListener listener, RxAppCompatActivity rxAppCompatActivity) {
        super(listener, rxAppCompatActivity);
    }

    @Override
    public Observable getObservable(Retrofit retrofit) {
        HttpPostService service = retrofit.create(HttpPostService.class);
        return service.get_jifen_list(getSign(build.mParamsMap));
    }

    public static final class Params {
        private LinkedHashMap<String, String> mParamsMap;

        private Params(LinkedHashMap<String, String> paramsMap) {
            this.mParamsMap = paramsMap;
        }

        public static class Builder {
            /**
             * Insertion order is kept, so the order of setter calls is the order getSign sees the
             * keys.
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
            public Builder type(String type) {
                params.put("type", type);
                return this;
            }
            public Builder page(String page) {
                // The caller formats the page number itself, for example "2"; no conversion or
                // range check happens here.
                params.put("page", page);
                return this;
            }

            public Params build() {
                // Params shares this map rather than copying it.
                return new Params(params);
            }

        }
    }
}
