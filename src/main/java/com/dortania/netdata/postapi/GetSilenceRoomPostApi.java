/*
 * Sends a POST request through HttpPostService.silenceRoom carrying command, token, liveKey and
 * silenceUserId. The builder matches the one in GetSilenceRoomCancelPostApi; only the called
 * service method differs. The caller builds the Params, stores it with setBuild, and then calls
 * getObservable. That method runs the map through the inherited getSign and returns the
 * Observable.
 */
package com.dortania.netdata.postapi;

import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;
import com.dortania.netdata.Api.BaseApi;
import com.dortania.netdata.http.HttpPostService;
import com.dortania.netdata.listener.HttpOnNextListener;

import io.reactivex.Observable;

import java.util.LinkedHashMap;

import retrofit2.Retrofit;

public class GetSilenceRoomPostApi extends BaseApi {

    /**
     * Must be set with setBuild first. getObservable dereferences it and throws
     * NullPointerException while it is null.
     */
    private Params build;

    public void setBuild(Params build) {
        this.build = build;
    }

    public Params getBuild() {
        return build;
    }

    public GetSilenceRoomPostApi(HttpOnNextListener onNextListener, RxAppCompatActivity rxAppCompatActivity) {
        super(onNextListener, rxAppCompatActivity);
    }

    @Override
    public Observable getObservable(Retrofit retrofit) {
        HttpPostService httpService = retrofit.create(HttpPostService.class);
        // A proxy is created per call. Only keys that were put on the builder are passed to
        // getSign.
        return httpService.silenceRoom(
                getSign(
                        build.mParamsMap
                )
        );
    }



    public static final class Params {
        private LinkedHashMap<String, String> mParamsMap;

        private Params(LinkedHashMap<String, String> paramsMap) {
            // Holds the builder's live map, so later builder calls still affect this Params.
            mParamsMap = paramsMap;
        }

        public static class Builder {
            /**
             * Key order follows the first put of each key, for example command, token, liveKey,
             * silenceUserId.
             */
            private LinkedHashMap<String, String> params;

            public Builder() {
                params = new LinkedHashMap<>();
            }

            //命令
            public Builder command(String plat) {
                params.put("command", plat);
                return this;
            }

            public Builder token(String token) {
                params.put("token", token);
                return this;
            }

            public Builder liveKey(String liveKey) {
                params.put("liveKey", liveKey);
                return this;
            }

            //禁言用户
            public Builder silenceUserId(String silenceUserId) {
                // Stored as passed. A null argument becomes a null value in the map.
                params.put("silenceUserId", silenceUserId);
                return this;
            }

            public Params build() {
                return new Params(params);
            }
        }
    }
}
