/*
 * Collects video_id, father_id and contents, plus command and token, into a map and sends it
 * through HttpPostService.sendPingLun. getObservable passes the map through the inherited getSign
 * before the call. The Params must be built and handed to setBuild before getObservable runs.
 */
package com.dortania.netdata.postapi;

import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;
import com.dortania.netdata.Api.BaseApi;
import com.dortania.netdata.http.HttpPostService;
import com.dortania.netdata.listener.HttpOnNextListener;

import io.reactivex.Observable;

import java.util.LinkedHashMap;

import retrofit2.Retrofit;

public class SendPingLunPostApi extends BaseApi{
    /**
     * Null until setBuild is called. getObservable dereferences it without a check, so a missing
     * setBuild throws a NullPointerException.
     */
    private Params build;

    public void setBuild(Params build) {
        this.build = build;
    }

    public Params getBuild() {
        return build;
    }

    public SendPingLunPostApi(HttpOnNextListener listener, RxAppCompatActivity rxAppCompatActivity) {
        super(listener, rxAppCompatActivity);
    }

    @Override
    public Observable getObservable(Retrofit retrofit) {
        HttpPostService service = retrofit.create(HttpPostService.class);
        return service.sendPingLun(getSign(build.mParamsMap));
    }

    public static final class Params {
        private LinkedHashMap<String, String> mParamsMap;

        private Params(LinkedHashMap<String, String> paramsMap) {
            // Holds the Builder's own map, not a copy, so later setter calls on that Builder alter
            // this Params.
            mParamsMap = paramsMap;
        }

        public static class Builder {
            /**
             * A LinkedHashMap keeps keys in first-call order. Calling a setter twice keeps the
             * later value in the original position.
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

            public Builder father_id(String father_id) {
                params.put("father_id", father_id);
                return this;
            }

            /**
             * The text is stored exactly as given. Nothing here trims, checks or limits its
             * length.
             */
            public Builder contents(String contents) {
                params.put("contents", contents);
                return this;
            }

            public Params build() {
                return new Params(params);
            }
        }
    }

}
