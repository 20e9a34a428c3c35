/*
 * Sends just command and token through HttpPostService.see_video, after passing the map through
 * the inherited getSign. Usage has a fixed order: build Params with the Builder, store them
 * through setBuild, then call getObservable.
 */
package com.dortania.netdata.postapi;

import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;
import com.dortania.netdata.Api.BaseApi;
import com.dortania.netdata.http.HttpPostService;
import com.dortania.netdata.listener.HttpOnNextListener;

import io.reactivex.Observable;

import java.util.LinkedHashMap;

import retrofit2.Retrofit;

public class SeeVideoPostApi extends BaseApi{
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

    public SeeVideoPostApi(HttpOnNextListener listener, RxAppCompatActivity rxAppCompatActivity) {
        super(listener, rxAppCompatActivity);
    }

    @Override
    public Observable getObservable(Retrofit retrofit) {
        HttpPostService service = retrofit.create(HttpPostService.class);
        return service.see_video(getSign(build.mParamsMap));
    }

    public static final class Params {
        private LinkedHashMap<String, String> mParamsMap;

        private Params(LinkedHashMap<String, String> paramsMap) {
            // Keeps a reference to the Builder's map, so edits made through the Builder after
            // build() are still seen.
            mParamsMap = paramsMap;
        }

        public static class Builder {
            /**
             * Holds at most two keys, command and token, in the order their setters were first
             * called. A repeated call overwrites the value.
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
                return new Params(params);
            }
        }
    }
}
