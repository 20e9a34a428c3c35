/*
 * Builds the getPingLunMessageInfo request from command, token and an integer page. Params.Builder
 * fills an insertion-ordered map and setBuild stores the built Params. getObservable then signs
 * the map with getSign and passes the result to HttpPostService. If setBuild was not called first,
 * reading build.mParamsMap throws NullPointerException.
 */
package com.dortania.netdata.postapi;

import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;
import com.dortania.netdata.Api.BaseApi;
import com.dortania.netdata.http.HttpPostService;
import com.dortania.netdata.listener.HttpOnNextListener;

import io.reactivex.Observable;

import java.util.LinkedHashMap;

import retrofit2.Retrofit;

/**
 *
 * (获取消息列表)
 */

public class GetPingLunMessageLstInfoPostApi extends BaseApi {
    /**
     * Must be set before the base class calls getObservable.
     */
    private Params build;

    public void setBuild(Params build) {
        this.build = build;
    }

    public Params getBuild() {
        return build;
    }

    public GetPingLunMessageLstInfoPostApi(HttpOnNextListener listener, RxAppCompatActivity rxAppCompatActivity) {
        super(listener, rxAppCompatActivity);
    }

    @Override
    public Observable getObservable(Retrofit retrofit) {
        HttpPostService service = retrofit.create(HttpPostService.class);
        // The signed form of the map, computed at this moment, is what the service receives.
        return service.getPingLunMessageInfo(getSign(build.mParamsMap));
    }

    public static final class Params {
        private LinkedHashMap<String, String> mParamsMap;

        private Params(LinkedHashMap<String, String> paramsMap) {
            this.mParamsMap = paramsMap;
        }

        public static class Builder {
            /**
             * Keys are kept in the order their setters are first called.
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

            public Builder page(int page) {
                // Concatenation turns the int into text, for example page 1 becomes "1". No bounds
                // are checked.
                params.put("page", page+"");
                return this;
            }






            public Params build() {
                // The resulting Params holds this same map, not a copy.
                return new Params(params);
            }

        }
    }
}
