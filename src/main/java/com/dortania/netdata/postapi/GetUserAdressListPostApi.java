/*
 * Sends a POST request through HttpPostService.getUserAdressList carrying token and vuserId, with
 * no command key. The caller builds the Params and stores it with setBuild. getObservable then
 * runs the map through the inherited getSign and returns the resulting Observable.
 */
package com.dortania.netdata.postapi;

import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;
import com.dortania.netdata.Api.BaseApi;
import com.dortania.netdata.http.HttpPostService;
import com.dortania.netdata.listener.HttpOnNextListener;

import io.reactivex.Observable;

import java.util.LinkedHashMap;

import retrofit2.Retrofit;

public class GetUserAdressListPostApi extends BaseApi {

    /**
     * Stays null until setBuild runs. getObservable dereferences it without a check.
     */
    private Params build;

    public void setBuild(Params build) {
        this.build = build;
    }

    public Params getBuild() {
        return build;
    }

    public GetUserAdressListPostApi(HttpOnNextListener onNextListener, RxAppCompatActivity rxAppCompatActivity) {
        super(onNextListener, rxAppCompatActivity);
    }

    @Override
    public Observable getObservable(Retrofit retrofit) {
        HttpPostService httpService = retrofit.create(HttpPostService.class);
        // A new HttpPostService proxy is created for every call.
        return httpService.getUserAdressList(
                getSign(
                        build.mParamsMap
                )
        );
    }


    public static final class Params {
        private LinkedHashMap<String, String> mParamsMap;

        private Params(LinkedHashMap<String, String> paramsMap) {
            // Wraps the builder's map by reference, so later builder calls still change it.
            mParamsMap = paramsMap;
        }

        public static class Builder {
            /**
             * Keys keep their first-insertion order. A setter that is never called leaves its key
             * absent.
             */
            private LinkedHashMap<String, String> params;

            public Builder() {
                params = new LinkedHashMap<>();
            }

            public Builder token(String token) {
                params.put("token", token);
                return this;
            }

            public Builder vuserId(int vuserId) {
                // The int is turned into decimal text, for example 7 becomes "7". Since it is a
                // primitive, it is never null.
                params.put("vuserId", vuserId+"");
                return this;
            }

            public Params build() {
                return new Params(params);
            }
        }
    }
}
