/*
 * Builds and sends a paged POST request through HttpPostService.getPraiseMessageInfo. The caller
 * sets command, token and page on a Params.Builder, builds it, and stores the result with
 * setBuild. getObservable then hands the map, run through the inherited getSign, to the service
 * and returns its Observable.
 */
package com.dortania.netdata.postapi;

import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;
import com.dortania.netdata.Api.BaseApi;
import com.dortania.netdata.http.HttpPostService;
import com.dortania.netdata.listener.HttpOnNextListener;

import io.reactivex.Observable;

import java.util.LinkedHashMap;

import retrofit2.Retrofit;

public class GetPraiseMessageLstInfoPostApi extends BaseApi {

    /**
     * Null until setBuild is called. getObservable reads build.mParamsMap, so it must run after
     * setBuild or it throws NullPointerException.
     */
    private Params build;

    public void setBuild(Params build) {
        this.build = build;
    }

    public Params getBuild() {
        return build;
    }

    public GetPraiseMessageLstInfoPostApi(HttpOnNextListener onNextListener, RxAppCompatActivity rxAppCompatActivity) {
        super(onNextListener, rxAppCompatActivity);
    }

    @Override
    public Observable getObservable(Retrofit retrofit) {
        HttpPostService httpService = retrofit.create(HttpPostService.class);
        return httpService.getPraiseMessageInfo(
                getSign(
                        build.mParamsMap
                )
        );
    }


    public static final class Params {
        private LinkedHashMap<String, String> mParamsMap;

        private Params(LinkedHashMap<String, String> paramsMap) {
            // Holds a reference to the builder's map rather than a copy. Builder calls made after
            // build() still change what this Params sends.
            mParamsMap = paramsMap;
        }

        public static class Builder {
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

            //页数
            public Builder page(int page) {
                // String concatenation turns the int into decimal text: page 2 becomes "2" and -1
                // becomes "-1". No range check is made.
                params.put("page", page + "");
                return this;
            }

            public Params build() {
                return new Params(params);
            }
        }
    }
}
