/*
 * Sends command, token and page through HttpPostService.share_friends, after passing the map
 * through the inherited getSign. Callers fill a Params.Builder, call build(), hand the result to
 * setBuild, and only then let getObservable run.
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
 * 分享好友的调用的api
 */
public class ShareFriendsInfoPostApi extends BaseApi{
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
    public ShareFriendsInfoPostApi(HttpOnNextListener listener, RxAppCompatActivity rxAppCompatActivity) {
        super(listener, rxAppCompatActivity);
    }

    @Override
    public Observable getObservable(Retrofit retrofit) {
        HttpPostService service = retrofit.create(HttpPostService.class);
        return service.share_friends(getSign(build.mParamsMap));
    }

    public static final class Params{
        private LinkedHashMap<String, String> mParamsMap;

        private Params(LinkedHashMap<String, String> paramsMap) {
            // Stores the Builder's own map, so setter calls made after build() still change this
            // Params.
            mParamsMap = paramsMap;
        }

        public static class Builder {
            /**
             * Keys stay in first-call order. Calling a setter again overwrites the value in place.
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

            public Builder page(String page) {
                // Here page is a String stored as given, so no number conversion or check happens.
                params.put("page", page);
                return this;
            }

            public Params build() {
                return new Params(params);
            }
        }
    }
}
