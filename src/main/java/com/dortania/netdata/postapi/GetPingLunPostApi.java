/*
 * Collects command, token, video_id and page, signs them with getSign and sends them through
 * HttpPostService.getPingLun as an RxJava Observable. The caller builds Params with Params.Builder
 * and stores it with setBuild. The base class then calls getObservable with its Retrofit instance.
 * Skipping setBuild leaves build null, so getObservable throws NullPointerException.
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
 * (获取评论数据区)
 */

public class GetPingLunPostApi extends BaseApi {
    /**
     * Null until setBuild; the latest value wins.
     */
    private Params build;

    public void setBuild(Params build) {
        this.build = build;
    }

    public Params getBuild() {
        return build;
    }

    public GetPingLunPostApi(HttpOnNextListener listener, RxAppCompatActivity rxAppCompatActivity) {
        super(listener, rxAppCompatActivity);
    }

    @Override
    public Observable getObservable(Retrofit retrofit) {
        HttpPostService service = retrofit.create(HttpPostService.class);
        // Whatever the map holds now is signed; builder changes made afterwards are not part of
        // this Observable's argument.
        return service.getPingLun(getSign(build.mParamsMap));
    }

    public static final class Params {
        private LinkedHashMap<String, String> mParamsMap;

        private Params(LinkedHashMap<String, String> paramsMap) {
            this.mParamsMap = paramsMap;
        }

        public static class Builder {
            /**
             * Ordered by first insertion. A setter that is never called leaves its key out of the
             * request entirely.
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

            public Builder video_id(String video_id) {
                params.put("video_id", video_id);
                return this;
            }

            public Builder page(String page) {
                // Page arrives as a String here, so the caller supplies the text, for example "1".
                // Nothing is parsed or validated.
                params.put("page", page);
                return this;
            }
            public Params build() {
                // Params keeps a reference to this map.
                return new Params(params);
            }

        }
    }
}
