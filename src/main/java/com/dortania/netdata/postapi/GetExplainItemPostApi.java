/*
 * Prepares a request to HttpPostService.getExplainItem built from hxChatroomId, productId and
 * token. The Builder gathers them, setBuild stores the Params, and getObservable signs the map
 * with getSign before calling the service.
 */
package com.dortania.netdata.postapi;

import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;
import com.dortania.netdata.Api.BaseApi;
import com.dortania.netdata.http.HttpPostService;
import com.dortania.netdata.listener.HttpOnNextListener;

import io.reactivex.Observable;

import java.util.LinkedHashMap;

import retrofit2.Retrofit;

public class GetExplainItemPostApi extends BaseApi {
    /**
     * Replaced on each setBuild; only the latest Params is read by getObservable.
     */
    private Params build;

    public void setBuild(Params build) {
        this.build = build;
    }

    public Params getBuild(){
        return build;
    }
    public GetExplainItemPostApi(HttpOnNextListener listener, RxAppCompatActivity rxAppCompatActivity) {
        super(listener, rxAppCompatActivity);
    }

    @Override
    public Observable getObservable(Retrofit retrofit) {
        HttpPostService iPagerApi = retrofit.create(HttpPostService.class);
        // getSign receives the map that build() wrapped, so any Builder call made after build() is
        // reflected here too.
        return iPagerApi.getExplainItem(getSign(build.mParamsMap));
    }

    public static final class Params{
        private LinkedHashMap<String, String> mParamsMap;

        private Params(LinkedHashMap<String, String> paramsMap) {
            mParamsMap = paramsMap;
        }

        public static class Builder {


            private LinkedHashMap<String, String> params = new LinkedHashMap<>();
            public Builder hxChatroomId(String hxChatroomId) {
                // A null hxChatroomId is stored as a null value rather than skipped.
                params.put("hxChatroomId", hxChatroomId);
                return this;
            }
            public Builder productId(int productId) {
                // The int productId is stored as decimal text, e.g. productId(42) puts "42".
                params.put("productId", "" + productId);
                return this;
            }
            public Builder token(String token) {
                params.put("token", token);
                return this;
            }

            public Params build(){
                return new Params(params);
            }
        }
    }
}
