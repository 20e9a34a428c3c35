/*
 * Sends the LeaveLive request of HttpPostService with command, token and live_id. A caller builds
 * Params and stores it with setBuild. getObservable then creates the service from the given
 * Retrofit, passes the map through the inherited getSign and returns the service's Observable.
 */
package com.dortania.netdata.postapi;

import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;
import com.dortania.netdata.Api.BaseApi;
import com.dortania.netdata.http.HttpPostService;
import com.dortania.netdata.listener.HttpOnNextListener;

import io.reactivex.Observable;

import java.util.LinkedHashMap;

import retrofit2.Retrofit;

public class LeaveRoomPostApi extends BaseApi {
    /**
     * Must be set before getObservable runs, because that method reads it without a check.
     */
    private Params build;

    public void setBuild(Params build) {
        this.build = build;
    }

    public Params getBuild() {
        return build;
    }

    public LeaveRoomPostApi(HttpOnNextListener listener, RxAppCompatActivity rxAppCompatActivity) {
        super(listener, rxAppCompatActivity);
    }

    @Override
    public Observable getObservable(Retrofit retrofit) {
        HttpPostService httpPostService = retrofit.create(HttpPostService.class);
        return httpPostService
                .LeaveLive(getSign(build.mParamsMap));
    }

    /**
     * 用于封装方法中提交到服务器的参数对象
     */
    public static final class Params {
        private LinkedHashMap<String, String> mParamsMap;

        private Params(LinkedHashMap<String, String> paramsMap) {
            this.mParamsMap = paramsMap;
        }

        public static class Builder {
            /**
             * Keys stay in first-set order. A repeated setter call overwrites its value in place.
             */
            private LinkedHashMap<String, String> params = new LinkedHashMap<>();

            public Builder command(String command) {
                params.put("command", command);
                return this;
            }
            public Builder token(String token) {
                params.put("token", token);
                return this;
            }
            /**
             * live_id is stored as the given string, without any check.
             */
            public Builder live_id(String live_id) {
                params.put("live_id", live_id);
                return this;
            }

            /**
             * Passes this map by reference to the new Params.
             */
            public Params build() {
                return new Params(params);
            }
        }
    }
}
