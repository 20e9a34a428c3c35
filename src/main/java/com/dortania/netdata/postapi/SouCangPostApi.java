/*
 * Builds the parameters for HttpPostService.collect from command, token, video_id and type.
 * getObservable passes the map through the inherited getSign before the call. Callers fill a
 * Params.Builder, call build(), pass the result to setBuild, and only then let getObservable run.
 */
package com.dortania.netdata.postapi;

import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;
import com.dortania.netdata.Api.BaseApi;
import com.dortania.netdata.http.HttpPostService;
import com.dortania.netdata.listener.HttpOnNextListener;

import io.reactivex.Observable;

import java.util.LinkedHashMap;

import retrofit2.Retrofit;

public class SouCangPostApi extends BaseApi{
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

    public SouCangPostApi(HttpOnNextListener listener, RxAppCompatActivity rxAppCompatActivity) {
        super(listener, rxAppCompatActivity);
    }

    @Override
    public Observable getObservable(Retrofit retrofit) {
        HttpPostService service = retrofit.create(HttpPostService.class);
        return service.collect(getSign(build.mParamsMap));
    }

    public static final class Params{
        private LinkedHashMap<String, String> mParamsMap;

        private Params(LinkedHashMap<String, String> paramsMap) {
            // The Builder's map is stored by reference, not copied, so later setter calls on that
            // Builder change this Params.
            mParamsMap = paramsMap;
        }

        public static class Builder {
            /**
             * Keys keep the order their setters were first called. A repeated call overwrites the
             * value without moving the key.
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

            public Builder video_id(String video_id) {
                params.put("video_id", video_id);
                return this;
            }

            public Builder type(String type) {
                // Takes the type as a String and stores it unchanged. No value is checked or
                // converted here.
                params.put("type", type);
                return this;
            }
            public Params build() {
                return new Params(params);
            }
        }
    }
}
