/*
 * Prepares an address-list request whose only parameter is token. The Builder puts it into a map,
 * setBuild stores the resulting Params, and getObservable passes the map through getSign to
 * HttpPostService.getAdressList.
 */
package com.dortania.netdata.postapi;

import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;
import com.dortania.netdata.Api.BaseApi;
import com.dortania.netdata.http.HttpPostService;
import com.dortania.netdata.listener.HttpOnNextListener;

import io.reactivex.Observable;

import java.util.LinkedHashMap;

import retrofit2.Retrofit;

public class GetAdressListPostApi  extends BaseApi {
    private Params build;

    public void setBuild(Params build) {
        this.build = build;
    }

    public Params getBuild(){
        return build;
    }
    public GetAdressListPostApi(HttpOnNextListener listener, RxAppCompatActivity rxAppCompatActivity) {
        super(listener, rxAppCompatActivity);
    }

    @Override
    public Observable getObservable(Retrofit retrofit) {
        HttpPostService iPagerApi = retrofit.create(HttpPostService.class);
        // Retrofit.create is called on every getObservable, producing a fresh service
        // implementation each time.
        return iPagerApi.getAdressList(getSign(build.mParamsMap));
    }

    public static final class Params{
        private LinkedHashMap<String, String> mParamsMap;

        private Params(LinkedHashMap<String, String> paramsMap) {
            mParamsMap = paramsMap;
        }

        public static class Builder {


            /**
             * If token is never called this stays empty and build() still succeeds, so the empty
             * map goes to getSign.
             */
            private LinkedHashMap<String, String> params = new LinkedHashMap<>();
            public Builder token(String token) {
                params.put("token", token);
                // Returns the same Builder so calls can be chained before build().
                return this;
            }

            public Params build(){
                return new Params(params);
            }
        }
    }
}
