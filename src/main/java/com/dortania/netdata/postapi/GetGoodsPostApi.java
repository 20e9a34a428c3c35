/*
 * Prepares a goods request to HttpPostService.getGoods from token, vuserId, productId and
 * chatroomId. The Builder turns these into a String map, setBuild stores the Params, and
 * getObservable signs the map with getSign and returns the service's Observable.
 */
package com.dortania.netdata.postapi;

import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;
import com.dortania.netdata.Api.BaseApi;
import com.dortania.netdata.http.HttpPostService;
import com.dortania.netdata.listener.HttpOnNextListener;

import io.reactivex.Observable;

import java.util.LinkedHashMap;

import retrofit2.Retrofit;

public class GetGoodsPostApi extends BaseApi {
    private Params build;

    public void setBuild(Params build) {
        this.build = build;
    }

    public Params getBuild(){
        return build;
    }
    public GetGoodsPostApi(HttpOnNextListener listener, RxAppCompatActivity rxAppCompatActivity) {
        super(listener, rxAppCompatActivity);
    }

    @Override
    public Observable getObservable(Retrofit retrofit) {
        HttpPostService iPagerApi = retrofit.create(HttpPostService.class);
        // Retrofit.create builds the HttpPostService implementation from the Retrofit passed in.
        return iPagerApi.getGoods(getSign(build.mParamsMap));
    }

    public static final class Params{
        private LinkedHashMap<String, String> mParamsMap;

        private Params(LinkedHashMap<String, String> paramsMap) {
            mParamsMap = paramsMap;
        }

        public static class Builder {

            /**
             * Only this map reaches Params; it is passed by reference when build() runs.
             */
            private LinkedHashMap<String, String> params = new LinkedHashMap<>();
            private String productId;
            public Builder token(String token) {
                params.put("token", token);
                return this;
            }
            public Builder vuserId(int vuserId) {
                // vuserId is converted to decimal text, e.g. vuserId(7) stores "7".
                params.put("vuserId", "" + vuserId);
                return this;
            }



            public Builder productId(int productId) {
                params.put("productId", "" + productId);
                return this;
            }
            public Builder chatroomId(String chatroomId) {
                // Concatenating with "" stores the text "null" when chatroomId is null, instead of
                // a null value.
                params.put("chatroomId", "" + chatroomId);
                return this;
            }

            public Params build(){
                return new Params(params);
            }
        }
    }
}
