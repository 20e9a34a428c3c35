/*
 * Sends one POST request through HttpPostService.getPrelive. The Builder here offers preliveId and
 * token and has no command key. The caller builds the Params and stores it with setBuild.
 * getObservable then runs the map through the inherited getSign and returns the service's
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

/**
 * 获取预告直播信息
 */
public class GetPreLiveApi extends BaseApi {

    /**
     * Must be set with setBuild before getObservable, which dereferences it without a null check.
     */
    private Params build;

    public void setBuild(Params build) {
        this.build = build;
    }

    public Params getBuild() {
        return build;
    }

    public GetPreLiveApi(HttpOnNextListener onNextListener, RxAppCompatActivity rxAppCompatActivity) {
        super(onNextListener, rxAppCompatActivity);
    }

    @Override
    public Observable getObservable(Retrofit retrofit) {
        HttpPostService httpService = retrofit.create(HttpPostService.class);
        return httpService.getPrelive(
                getSign(
                        build.mParamsMap
                )
        );
    }



    public static final class Params {
        private LinkedHashMap<String, String> mParamsMap;

        /**
         * Wraps the builder's live map without copying it, so later Builder calls still show up
         * here.
         */
        private Params(LinkedHashMap<String, String> paramsMap) {
            mParamsMap = paramsMap;
        }

        public static class Builder {
            /**
             * Insertion-ordered. Calling preliveId then token yields the keys in that order, and a
             * key set twice keeps its first position with the newer value.
             */
            private LinkedHashMap<String, String> params;

            public Builder() {
                params = new LinkedHashMap<>();
            }

            public Builder preliveId(String preliveId) {
                params.put("preliveId", preliveId);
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
