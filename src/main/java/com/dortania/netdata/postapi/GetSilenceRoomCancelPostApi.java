/*
 * Sends a POST request through HttpPostService.cancelSilenceRoom carrying command, token, liveKey
 * and silenceUserId. The builder is identical to the ones in GetSilenceRoomPostApi and
 * GetSilenceCheckPostApi; only the service method called differs. The caller builds the Params and
 * passes it to setBuild. getObservable then runs the map through the inherited getSign and returns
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

public class GetSilenceRoomCancelPostApi extends BaseApi {

    /**
     * Null until setBuild is called. getObservable reads build.mParamsMap with no null check.
     */
    private Params build;

    public void setBuild(Params build) {
        this.build = build;
    }

    public Params getBuild() {
        return build;
    }

    public GetSilenceRoomCancelPostApi(HttpOnNextListener onNextListener, RxAppCompatActivity rxAppCompatActivity) {
        super(onNextListener, rxAppCompatActivity);
    }

    @Override
    public Observable getObservable(Retrofit retrofit) {
        HttpPostService httpService = retrofit.create(HttpPostService.class);
        // A new HttpPostService proxy is created for each call. The map goes through getSign
        // before reaching cancelSilenceRoom.
        return httpService.cancelSilenceRoom(
                getSign(
                        build.mParamsMap
                )
        );
    }



    public static final class Params {
        private LinkedHashMap<String, String> mParamsMap;

        private Params(LinkedHashMap<String, String> paramsMap) {
            // Keeps the builder's map itself, not a copy.
            mParamsMap = paramsMap;
        }

        public static class Builder {
            /**
             * LinkedHashMap preserves the order in which keys are first put. A key that is set
             * again keeps its place with the new value.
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
                // Stored without any check. Leaving it unset omits the key from the request.
                params.put("silenceUserId", silenceUserId);
                return this;
            }

            public Params build() {
                return new Params(params);
            }
        }
    }
}
