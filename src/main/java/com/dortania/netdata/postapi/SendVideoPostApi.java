/*
 * Builds the parameters for HttpPostService.sendvideo and returns the resulting Observable.
 * getObservable creates the Retrofit proxy and passes the stored map through the inherited getSign
 * before the call. Every setter stores its argument unchanged, null included. Only keys whose
 * setters were invoked end up in the map. Params must be built and passed to setBuild before
 * getObservable runs.
 */
package com.dortania.netdata.postapi;

import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;
import com.dortania.netdata.Api.BaseApi;
import com.dortania.netdata.http.HttpPostService;
import com.dortania.netdata.listener.HttpOnNextListener;

import io.reactivex.Observable;

import java.util.LinkedHashMap;

import retrofit2.Retrofit;

public class SendVideoPostApi extends BaseApi{
    /**
     * Null until setBuild is called. getObservable reads build.mParamsMap, so a missing setBuild
     * throws a NullPointerException.
     */
    private SendVideoPostApi.Params build;

    public void setBuild(SendVideoPostApi.Params build) {
        this.build = build;
    }

    public SendVideoPostApi.Params getBuild() {
        return build;
    }

    public SendVideoPostApi(HttpOnNextListener listener, RxAppCompatActivity rxAppCompatActivity) {
        super(listener, rxAppCompatActivity);
    }

    @Override
    public Observable getObservable(Retrofit retrofit) {
        HttpPostService service = retrofit.create(HttpPostService.class);
        return service.sendvideo(getSign(build.mParamsMap));
    }

    public static final class Params{
        private LinkedHashMap<String, String> mParamsMap;

        private Params(LinkedHashMap<String, String> paramsMap) {
            // The Builder's map is held by reference, so setter calls after build() still change
            // this Params.
            mParamsMap = paramsMap;
        }

        public static class Builder {
            /**
             * Keys keep the order their setters were first called. A repeated call replaces the
             * value without moving the key.
             */
            private LinkedHashMap<String, String> params = new LinkedHashMap<>();

            public Builder command(String plat) {
                params.put("command", plat);
                return this;
            }

            public Builder areacode(String areacode) {
                params.put("areacode", areacode);
                return this;
            }

            public Builder title_name(String title_name) {
                params.put("title_name", title_name);
                return this;
            }

            public Builder column_id(String column_id) {
                params.put("column_id", column_id);
                return this;
            }

            /**
             * Takes a String, not an int, and stores it as given with no conversion or check.
             */
            public Builder show_limit(String show_limit) {
                params.put("show_limit", show_limit);
                return this;
            }

            public Builder token(String token) {
                params.put("token", token);
                return this;
            }

            public Builder preLiveId(String preliveId) {
                // The key written is "preliveId" with a lower-case l, while the method is named
                // preLiveId.
                params.put("preliveId", preliveId);
                return this;
            }


            public Params build() {
                return new Params(params);
            }
        }
    }


}
