/*
 * Sends a POST to the LiveRooms endpoint of HttpPostService. Parameters for command, token,
 * column_id, areacode and page are collected by a Builder into an ordered map and wrapped into
 * Params by build(). The Params are installed with setBuild and signed through getSign inside
 * getObservable.
 */
package com.dortania.netdata.postapi;

import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;
import com.dortania.netdata.Api.BaseApi;
import com.dortania.netdata.http.HttpPostService;
import com.dortania.netdata.listener.HttpOnNextListener;

import io.reactivex.Observable;

import java.util.LinkedHashMap;

import retrofit2.Retrofit;

public class LiveRoomsPostApi extends BaseApi {

    private Params build;

    public void setBuild(Params build) {
        this.build = build;
    }

    public Params getBuild() {
        return build;
    }

    public LiveRoomsPostApi(HttpOnNextListener listener, RxAppCompatActivity rxAppCompatActivity) {
        super(listener, rxAppCompatActivity);
    }

    @Override
    public Observable getObservable(Retrofit retrofit) {
        HttpPostService service = retrofit.create(HttpPostService.class);
        // getObservable reads build directly, so setBuild has to come first; each call creates a
        // new HttpPostService proxy from the given Retrofit instance.
        return service.LiveRooms(getSign(build.mParamsMap));
    }

    /***
     * 如果有多余参数，需要提取出来做分装类
     */
    public static final class Params {

        private LinkedHashMap<String, String> mParamsMap;// 参数集合

        private Params(LinkedHashMap<String, String> map) {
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

            public Builder column_id(String column_id) {
                params.put("column_id", column_id);
                return this;
            }

            public Builder areacode(String areacode) {
                params.put("areacode", areacode);
                return this;
            }

            /**
             * Unlike the int page setters of the other request classes, page here is taken as a
             * String and stored unchanged, so the caller does any number formatting.
             */
            public Builder page(String page) {
                params.put("page", page);
                return this;
            }

            public Params build() {
                return new Params(params);
            }
        }
    }
}
