/*
 * Sends command and token through HttpPostService.signIn, after passing the map through the
 * inherited getSign. The Params must be built with the Builder and stored with setBuild before
 * getObservable is called.
 */
package com.dortania.netdata.postapi;

import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;
import com.dortania.netdata.Api.BaseApi;
import com.dortania.netdata.http.HttpPostService;
import com.dortania.netdata.listener.HttpOnNextListener;

import io.reactivex.Observable;

import java.util.LinkedHashMap;

import retrofit2.Retrofit;

public class SignInPostApi extends BaseApi{
    /**
     * Null until setBuild is called. getObservable reads build.mParamsMap, so calling it first
     * throws a NullPointerException.
     */
    private Params build;

    public void setBuild(Params build) {
        this.build = build;
    }

    public Params getBuild() {
        return build;
    }

    public SignInPostApi(HttpOnNextListener listener, RxAppCompatActivity rxAppCompatActivity) {
        super(listener, rxAppCompatActivity);
    }

    @Override
    public Observable getObservable(Retrofit retrofit) {
        HttpPostService service = retrofit.create(HttpPostService.class);
        return service.signIn(getSign(build.mParamsMap));
    }

    public static final class Params{
        private LinkedHashMap<String, String> mParamsMap;

        private Params(LinkedHashMap<String, String> paramsMap) {
            // Keeps the Builder's map by reference, so later setter calls on the same Builder are
            // still visible here.
            mParamsMap = paramsMap;
        }

        public static class Builder {
            /**
             * Holds at most the command and token keys, in the order their setters were first
             * called. A repeated call replaces the value.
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
