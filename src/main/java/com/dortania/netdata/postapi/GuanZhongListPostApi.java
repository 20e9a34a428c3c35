/*
 * Sends the GuanZhongList request of HttpPostService with command, token, live_key, page and
 * minute. A Params is built with its Builder and stored through setBuild before getObservable
 * runs. That method passes the map through the inherited getSign and returns the service's
 * Observable.
 */
package com.dortania.netdata.postapi;

import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;
import com.dortania.netdata.Api.BaseApi;
import com.dortania.netdata.http.HttpPostService;
import com.dortania.netdata.listener.HttpOnNextListener;

import io.reactivex.Observable;

import java.util.LinkedHashMap;

import retrofit2.Retrofit;

public class GuanZhongListPostApi extends BaseApi {
    /**
     * Read without a null check in getObservable, so it must be set beforehand.
     */
    private Params build;

    public void setBuild(Params build) {
        this.build = build;
    }

    public Params getBuild() {
        return build;
    }

    public GuanZhongListPostApi(HttpOnNextListener listener, RxAppCompatActivity rxAppCompatActivity) {
        super(listener, rxAppCompatActivity);
    }

    @Override
    public Observable getObservable(Retrofit retrofit) {
        HttpPostService httpPostService = retrofit.create(HttpPostService.class);
        return httpPostService
                .GuanZhongList(getSign(build.mParamsMap));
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
             * Holds every value as a String, in the order each key was first set. put replaces a
             * repeated key's value without moving it.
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
            public Builder live_key(String live_key) {
                params.put("live_key",live_key);
                return this;
            }
            public Builder page(String page) {
                params.put("page",page);
                return this;
            }
            /**
             * Converts the int by string concatenation, so minute(15) stores "15" and minute(-1)
             * stores "-1". Unlike page, this setter takes a number.
             */
            public Builder minute(int minute) {
                params.put("minute",minute+"");
                return this;
            }

            /**
             * Gives the Params the Builder's map itself, not a copy.
             */
            public Params build() {
                return new Params(params);
            }
        }
    }

}
