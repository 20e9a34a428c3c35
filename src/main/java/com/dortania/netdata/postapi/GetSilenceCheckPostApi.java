/*
 * Sends a POST request through HttpPostService.silenceCheck carrying command, token, liveKey and
 * silenceUserId. The builder keys match GetSilenceRoomPostApi and GetSilenceRoomCancelPostApi;
 * only the service method differs. The caller builds the Params and stores it with setBuild.
 * getObservable then runs the map through the inherited getSign and returns the Observable.
 */
package com.dortania.netdata.postapi;

import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;
import com.dortania.netdata.Api.BaseApi;
import com.dortania.netdata.http.HttpPostService;
import com.dortania.netdata.listener.HttpOnNextListener;

import io.reactivex.Observable;

import java.util.LinkedHashMap;

import retrofit2.Retrofit;

public class GetSilenceCheckPostApi extends BaseApi {

    /**
     * Must be set through setBuild before getObservable runs, or that method throws
     * NullPointerException.
     */
    private Params build;

    public void setBuild(Params build) {
        this.build = build;
    }

    public Params getBuild() {
        return build;
    }

    public GetSilenceCheckPostApi(HttpOnNextListener onNextListener, RxAppCompatActivity rxAppCompatActivity) {
        super(onNextListener, rxAppCompatActivity);
    }

    @Override
    public Observable getObservable(Retrofit retrofit) {
        HttpPostService httpService = retrofit.create(HttpPostService.class);
        // The proxy is created fresh each time. Only the keys set on the builder reach getSign.
        return httpService.silenceCheck(
                getSign(
                        build.mParamsMap
                )
        );
    }



    public static final class Params {
        private LinkedHashMap<String, String> mParamsMap;

        private Params(LinkedHashMap<String, String> paramsMap) {
            // Shares the builder's map by reference, so builder calls made after build() still
            // change this request.
            mParamsMap = paramsMap;
        }

        public static class Builder {
            /**
             * Insertion-ordered map. Calling command, token, liveKey, silenceUserId gives that
             * same key order.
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

            public Builder liveKey(String liveKey) {
                params.put("liveKey", liveKey);
                return this;
            }

            //禁言用户
            public Builder silenceUserId(String silenceUserId) {
                // Stored as given, with no format check. A null argument is kept as a null value.
                params.put("silenceUserId", silenceUserId);
                return this;
            }

            public Params build() {
                return new Params(params);
            }
        }
    }
}
