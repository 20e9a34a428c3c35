/*
 * Wraps one POST call to the LiveRoomInfo endpoint. A Builder gathers command, token, live_id and
 * password as strings in a LinkedHashMap, and build() turns them into Params. setBuild stores
 * those, and getObservable signs the map with getSign before handing it to the Retrofit-created
 * HttpPostService.
 */
package com.dortania.netdata.postapi;

import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;
import com.dortania.netdata.Api.BaseApi;
import com.dortania.netdata.http.HttpPostService;
import com.dortania.netdata.listener.HttpOnNextListener;

import io.reactivex.Observable;

import java.util.LinkedHashMap;

import retrofit2.Retrofit;

public class LiveRoomInfoPostApi extends BaseApi {
    private Params build;

    public void setBuild(Params build) {
        this.build = build;
    }

    public Params getBuild() {
        return build;
    }

    public LiveRoomInfoPostApi(HttpOnNextListener listener, RxAppCompatActivity rxAppCompatActivity) {
        super(listener, rxAppCompatActivity);
    }

    @Override
    public Observable getObservable(Retrofit retrofit) {
        HttpPostService service = retrofit.create(HttpPostService.class);
        return service.LiveRoomInfo(getSign(build.mParamsMap));
    }

    /***
     * 如果有多余参数，需要提取出来做分装类
     */
    public static final class Params {

        private LinkedHashMap<String, String> mParamsMap;// 参数集合

        private Params(LinkedHashMap<String, String> map) {
            // Keeps the Builder's own map rather than a copy, so setters called on the same
            // Builder after build() still change what this Params sends.
            mParamsMap = map;
        }

        public static class Builder {// 根据参数个数 封装

            private LinkedHashMap<String, String> params;

            public Builder() {
                params = new LinkedHashMap<>();
            }

            public Builder command(String plat) {
                params.put("command", plat);
                return this;
            }

            public Builder token(String token) {
                params.put("token", token);
                return this;
            }

            public Builder live_id(String live_id) {
                params.put("live_id", live_id);
                return this;
            }

            /**
             * Stored as given, with no empty or null check, so a null password is put into the map
             * as a null value.
             */
            public Builder password(String password) {
                params.put("password", password);
                return this;
            }


            public Params build() {
                return new Params(params);
            }
        }
    }
}
