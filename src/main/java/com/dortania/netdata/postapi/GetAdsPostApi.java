/*
 * Prepares an ads request from command, token, category and type. The Builder collects them in a
 * map, setBuild keeps the Params, and getObservable sends the signed map through
 * HttpPostService.getAds. Unlike FollowPostApi, type here is taken as a String and stored
 * unchanged.
 */
package com.dortania.netdata.postapi;

import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;
import com.dortania.netdata.Api.BaseApi;
import com.dortania.netdata.http.HttpPostService;
import com.dortania.netdata.listener.HttpOnNextListener;

import io.reactivex.Observable;

import java.util.LinkedHashMap;

import retrofit2.Retrofit;

public class GetAdsPostApi extends BaseApi {
    private Params build;

    public void setBuild(Params build) {
        this.build = build;
    }

    public Params getBuild(){
        return build;
    }
    public GetAdsPostApi(HttpOnNextListener listener, RxAppCompatActivity rxAppCompatActivity) {
        super(listener, rxAppCompatActivity);
    }

    @Override
    public Observable getObservable(Retrofit retrofit) {
        HttpPostService iPagerApi = retrofit.create(HttpPostService.class);
        // mParamsMap is a private field of the nested Params class; Java lets the enclosing class
        // read it directly.
        return iPagerApi.getAds(getSign(build.mParamsMap));
    }

    public static final class Params{
        private LinkedHashMap<String, String> mParamsMap;

        private Params(LinkedHashMap<String, String> paramsMap) {
            mParamsMap = paramsMap;
        }

        public static class Builder {
            private LinkedHashMap<String, String>  params = new LinkedHashMap<>();

            public Builder command(String plat) {
                // Calling command twice keeps the key in its first position but replaces its
                // value, e.g. command("a") then command("b") leaves command=b.
                params.put("command", plat);
                return this;
            }

            public Builder token(String token) {
                params.put("token", token);
                return this;
            }

            public Builder category(String category) {
                params.put("category", category);
                return this;
            }

            public Builder type(String type) {
                params.put("type", type);
                return this;
            }

            public Params build(){
                return new Params(params);
            }
        }
    }
}
