/*
 * Sends a paged POST request through HttpPostService.messageLst carrying command, token, type and
 * page. The page setter turns its int into decimal text. The caller builds the Params and passes
 * it to setBuild. getObservable then runs the stored map through the inherited getSign and returns
 * the service's Observable.
 */
package com.dortania.netdata.postapi;

import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;
import com.dortania.netdata.Api.BaseApi;
import com.dortania.netdata.http.HttpPostService;
import com.dortania.netdata.listener.HttpOnNextListener;

import io.reactivex.Observable;

import java.util.LinkedHashMap;

import retrofit2.Retrofit;

public class GetSysMessageLstPostApi extends BaseApi {

    /**
     * Null until setBuild is called. getObservable must not run before that.
     */
    private Params build;

    public void setBuild(Params build) {
        this.build = build;
    }

    public Params getBuild() {
        return build;
    }

    public GetSysMessageLstPostApi(HttpOnNextListener onNextListener, RxAppCompatActivity rxAppCompatActivity) {
        super(onNextListener, rxAppCompatActivity);
    }

    @Override
    public Observable getObservable(Retrofit retrofit) {
        HttpPostService httpService = retrofit.create(HttpPostService.class);
        // A fresh proxy is created on each call. build.mParamsMap throws NullPointerException if
        // build is unset.
        return httpService.messageLst(
                getSign(
                        build.mParamsMap
                )
        );
    }


    public static final class Params {
        private LinkedHashMap<String, String> mParamsMap;

        private Params(LinkedHashMap<String, String> paramsMap) {
            // Keeps a reference to the builder's map, not a copy.
            mParamsMap = paramsMap;
        }

        public static class Builder {
            /**
             * Insertion-ordered. Setters never called leave their keys out, and repeated calls
             * overwrite the value in place.
             */
            private LinkedHashMap<String, String> params;

            public Builder() {
                params = new LinkedHashMap<>();
            }

            //命令
            public Builder command(String plat) {
                params.put("command", plat);
                return this;
            }

            public Builder token(String token) {
                params.put("token", token);
                return this;
            }

            public Builder type(String type) {
                params.put("type", type);
                return this;
            }

            //页数
            public Builder page(int page) {
                // Concatenation gives decimal text: page 3 becomes "3" and 0 becomes "0". No range
                // is enforced.
                params.put("page", page + "");
                return this;
            }

            public Params build() {
                return new Params(params);
            }
        }
    }
}
