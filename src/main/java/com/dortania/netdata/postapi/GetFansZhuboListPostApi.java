/*
 * Prepares a paged request to HttpPostService.fanszhubolist using command, token, fansId, page and
 * size. The Builder collects these into an ordered map, setBuild stores the resulting Params, and
 * getObservable passes the map through getSign to the service.
 */
package com.dortania.netdata.postapi;

import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;
import com.dortania.netdata.Api.BaseApi;
import com.dortania.netdata.http.HttpPostService;
import com.dortania.netdata.listener.HttpOnNextListener;

import io.reactivex.Observable;

import java.util.LinkedHashMap;

import retrofit2.Retrofit;

public class GetFansZhuboListPostApi extends BaseApi {
    private Params build;

    public void setBuild(Params build) {
        this.build = build;
    }

    public Params getBuild(){
        return build;
    }
    public GetFansZhuboListPostApi(HttpOnNextListener listener, RxAppCompatActivity rxAppCompatActivity) {
        super(listener, rxAppCompatActivity);
    }

    @Override
    public Observable getObservable(Retrofit retrofit) {
        HttpPostService iPagerApi = retrofit.create(HttpPostService.class);
        // Requires setBuild first; build is read without a null check.
        return iPagerApi.fanszhubolist(getSign(build.mParamsMap));
    }

    public static final class Params{
        private LinkedHashMap<String, String> mParamsMap;

        private Params(LinkedHashMap<String, String> paramsMap) {
            mParamsMap = paramsMap;
        }

        public static class Builder {


            /**
             * Entries keep insertion order; setting a key again keeps its position and replaces
             * the value.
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
            public Builder fansId(String fansId) {
                params.put("fansId", fansId);
                return this;
            }
            public Builder page(String page) {
                // Unlike GetAllOrderPostApi, page and size are taken as Strings and stored
                // unchanged, so the caller supplies the text form, e.g. page("1") and size("10").
                params.put("page", page);
                return this;
            }
            public Builder size(String size) {
                params.put("size", size);
                return this;
            }

            public Params build(){
                return new Params(params);
            }
        }
    }
}
