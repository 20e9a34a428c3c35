package com.dortania.netdata.postapi;

import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;
import com.dortania.netdata.Api.BaseApi;
import com.dortania.netdata.http.HttpPostService;
import com.dortania.netdata.listener.HttpOnNextListener;

import io.reactivex.Observable;

import java.util.LinkedHashMap;

import retrofit2.Retrofit;

/**
 * Request for the subscribePreLive call. setBuild must run before getObservable, because build is
 * dereferenced without a check.
 */
public class SubscribePreLivePostApi extends BaseApi {


    private SubscribePreLivePostApi.Params build;

    public void setBuild(SubscribePreLivePostApi.Params build) {
        this.build = build;
    }

    public SubscribePreLivePostApi.Params getBuild() {
        return build;
    }

    public SubscribePreLivePostApi(HttpOnNextListener listener, RxAppCompatActivity rxAppCompatActivity) {
        super( listener, rxAppCompatActivity);
    }

    @Override
    public Observable getObservable(Retrofit retrofit) {
        HttpPostService service = retrofit.create(HttpPostService.class);
        // The entries keep the order of first insertion. Calling a setter twice replaces the value
        // but leaves the key in its original place.
        return service.subscribePreLive(getSign(build.mParamsMap));
    }

    /**
     * Only Builder can create Params, since the constructor is private.
     */
    public static final class Params {
        private LinkedHashMap<String, String> mParamsMap;

        private Params(LinkedHashMap<String, String> paramsMap) {
            mParamsMap = paramsMap;
        }

        public static class Builder {
            private LinkedHashMap<String, String> params = new LinkedHashMap<>();

            public SubscribePreLivePostApi.Params.Builder preliveId(String preliveId) {
                params.put("preliveId", preliveId);
                return this;
            }

            public SubscribePreLivePostApi.Params.Builder token(String token) {
                params.put("token", token);
                return this;
            }

            /**
             * The returned Params holds the builder's own map, not a snapshot of it.
             */
            public SubscribePreLivePostApi.Params build() {
                return new SubscribePreLivePostApi.Params(params);
            }
        }
    }


}
