/*
 * Collects user_name and user_card_id, along with command and token, into a map and sends it
 * through HttpPostService.realName. The map goes through the inherited getSign on the way. The
 * order of use is fixed: build Params with the Builder, store them with setBuild, then let
 * getObservable run. Until setBuild has been called, getObservable has nothing to read.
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
 * 身份证实名的Post请求
 */
public class RealNamePostApi extends BaseApi{
    /**
     * Null until setBuild is called. getObservable dereferences it without a check, so a missing
     * setBuild throws a NullPointerException.
     */
    private Params build;

    public void setBuild(Params build) {
        this.build = build;
    }

    public Params getBuild() {
        return build;
    }

    public RealNamePostApi(HttpOnNextListener listener, RxAppCompatActivity rxAppCompatActivity) {
        super(listener, rxAppCompatActivity);
    }

    @Override
    public Observable getObservable(Retrofit retrofit) {
        HttpPostService service = retrofit.create(HttpPostService.class);
        return service.realName(getSign(build.mParamsMap));
    }

    public static final class Params {
        private LinkedHashMap<String, String> mParamsMap;

        /**
         * Holds the Builder's map itself, not a copy. Further setter calls on that Builder are
         * still visible through this Params.
         */
        private Params(LinkedHashMap<String, String> paramsMap) {
            mParamsMap = paramsMap;
        }

        public static class Builder {
            /**
             * Only keys whose setters were called are present, in first-call order. A repeated
             * call replaces the value in place.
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

            public Builder user_name(String user_name) {
                params.put("user_name", user_name);
                return this;
            }

            public Builder user_card_id(String user_card_id) {
                params.put("user_card_id", user_card_id);
                return this;
            }

            public Params build() {
                return new Params(params);
            }
        }
    }
}
