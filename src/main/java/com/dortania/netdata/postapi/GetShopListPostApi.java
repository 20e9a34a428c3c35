/*
 * Sends a paged POST request through HttpPostService.getShopList, carrying page, size, token and
 * vuserId. The int setters turn their values into decimal text before storing them. The caller
 * builds the Params and passes it to setBuild. getObservable then runs the map through the
 * inherited getSign and returns the service's Observable.
 */
package com.dortania.netdata.postapi;

import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;
import com.dortania.netdata.Api.BaseApi;
import com.dortania.netdata.http.HttpPostService;
import com.dortania.netdata.listener.HttpOnNextListener;

import io.reactivex.Observable;

import java.util.LinkedHashMap;

import retrofit2.Retrofit;

public class GetShopListPostApi extends BaseApi {

    private Params build;

    public void setBuild(Params build) {
        this.build = build;
    }

    public Params getBuild() {
        return build;
    }

    public GetShopListPostApi(HttpOnNextListener onNextListener, RxAppCompatActivity rxAppCompatActivity) {
        super(onNextListener, rxAppCompatActivity);
    }

    @Override
    public Observable getObservable(Retrofit retrofit) {
        // This line and the next depend on setBuild having been called; otherwise build.mParamsMap
        // throws NullPointerException.
        HttpPostService httpService = retrofit.create(HttpPostService.class);
        return httpService.getShopList(
                getSign(
                        build.mParamsMap
                )
        );
    }


    public static final class Params {
        private LinkedHashMap<String, String> mParamsMap;

        private Params(LinkedHashMap<String, String> paramsMap) {
            mParamsMap = paramsMap;
        }

        public static class Builder {
            /**
             * LinkedHashMap keeps first-insertion order. Setters that are never called leave their
             * keys out of the request.
             */
            private LinkedHashMap<String, String> params;

            public Builder() {
                params = new LinkedHashMap<>();
            }

            //页数
            public Builder page(int plat) {
                // Concatenation gives decimal text, for example page 1 becomes "1". Neither zero
                // nor negative values are rejected.
                params.put("page", plat+"");
                return this;
            }

            public Builder size(int plat) {
                params.put("size", plat+"");
                return this;
            }

            public Builder token(String token) {
                params.put("token", token);
                return this;
            }

            public Builder vuserId(int vuserId) {
                // vuserId 42 is stored as "42". The int parameter means this value can never be
                // null.
                params.put("vuserId", vuserId+"");
                return this;
            }

            public Params build() {
                return new Params(params);
            }
        }
    }
}
