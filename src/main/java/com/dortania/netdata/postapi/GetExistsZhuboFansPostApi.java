/*
 * Prepares a request to HttpPostService.getExistsZhuboFans from command, token, fansId and
 * zhuBoId. The Builder collects these into an ordered map and wraps it in Params, which is stored
 * with setBuild. getSign signs the map when getObservable runs.
 */
package com.dortania.netdata.postapi;

import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;
import com.dortania.netdata.Api.BaseApi;
import com.dortania.netdata.http.HttpPostService;
import com.dortania.netdata.listener.HttpOnNextListener;

import io.reactivex.Observable;

import java.util.LinkedHashMap;

import retrofit2.Retrofit;

public class GetExistsZhuboFansPostApi extends BaseApi {
    /**
     * Holds the only request data; without setBuild, getObservable fails with NullPointerException
     * on build.mParamsMap.
     */
    private Params build;

    public void setBuild(Params build) {
        this.build = build;
    }

    public Params getBuild(){
        return build;
    }
    public GetExistsZhuboFansPostApi(HttpOnNextListener listener, RxAppCompatActivity rxAppCompatActivity) {
        super(listener, rxAppCompatActivity);
    }

    @Override
    public Observable getObservable(Retrofit retrofit) {
        HttpPostService iPagerApi = retrofit.create(HttpPostService.class);
        return iPagerApi.getExistsZhuboFans(getSign(build.mParamsMap));
    }

    public static final class Params{
        private LinkedHashMap<String, String> mParamsMap;

        private Params(LinkedHashMap<String, String> paramsMap) {
            mParamsMap = paramsMap;
        }

        public static class Builder {


            /**
             * Insertion order is kept, so the four keys reach getSign in the order their setters
             * were first called.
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
                // Both ids are Strings and are stored exactly as passed, with no format check.
                params.put("fansId", fansId);
                return this;
            }
            public Builder zhuBoId(String zhuBoId) {
                params.put("zhuBoId", zhuBoId);
                return this;
            }


            public Params build(){
                return new Params(params);
            }
        }
    }
}
