/*
 * Prepares a request to HttpPostService.getGrantResources carrying command, token and liveKey. A
 * caller builds Params through the Builder and stores it with setBuild. getObservable then runs
 * the map through getSign and returns the service's Observable.
 */
package com.dortania.netdata.postapi;

import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;
import com.dortania.netdata.Api.BaseApi;
import com.dortania.netdata.http.HttpPostService;
import com.dortania.netdata.listener.HttpOnNextListener;

import io.reactivex.Observable;

import java.util.LinkedHashMap;

import retrofit2.Retrofit;

public class GetGrantResourcesPostApi extends BaseApi {
    /**
     * Must be set before getObservable, which reads its map with no null check.
     */
    private Params build;

    public void setBuild(Params build) {
        this.build = build;
    }

    public Params getBuild(){
        return build;
    }
    public GetGrantResourcesPostApi(HttpOnNextListener listener, RxAppCompatActivity rxAppCompatActivity) {
        super(listener, rxAppCompatActivity);
    }

    @Override
    public Observable getObservable(Retrofit retrofit) {
        HttpPostService iPagerApi = retrofit.create(HttpPostService.class);
        return iPagerApi.getGrantResources(getSign(build.mParamsMap));
    }

    public static final class Params{
        private LinkedHashMap<String, String> mParamsMap;

        private Params(LinkedHashMap<String, String> paramsMap) {
            mParamsMap = paramsMap;
        }

        public static class Builder {


            /**
             * Insertion-ordered, so command, token and liveKey reach getSign in the order they
             * were first set.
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
            public Builder liveKey(String liveKey) {
                // liveKey is stored as given; a second call replaces the earlier value in place.
                params.put("liveKey", liveKey);
                return this;
            }

            public Params build(){
                return new Params(params);
            }
        }
    }
}
