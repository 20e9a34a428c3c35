/*
 * Requests one page from the myCouponsList endpoint by POST. A Builder gathers command, token,
 * page, type, usedStatus and validFlag into an ordered map, and build() wraps it in Params.
 * setBuild attaches the Params, and getObservable signs them through getSign before calling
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

/**
 * 我的优惠券列表
 */

public class MyCouponsListPostApi extends BaseApi {

    /**
     * Null until setBuild; getObservable reads its map without checking, so set it first.
     */
    private Params build;

    public void setBuild(Params build) {
        this.build = build;
    }

    public Params getBuild() {
        return build;
    }

    public MyCouponsListPostApi(HttpOnNextListener listener, RxAppCompatActivity rxAppCompatActivity) {
        super(listener, rxAppCompatActivity);
    }

    @Override
    public Observable getObservable(Retrofit retrofit) {
        HttpPostService service = retrofit.create(HttpPostService.class);
        return service.myCouponsList(getSign(build.mParamsMap));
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

            /**
             * The int is converted with page + "", so page(1) stores "1"; negative numbers pass
             * through unchanged, e.g. "-1".
             */
            public Builder page(int page) {
                params.put("page", page + "");
                return this;
            }

            public Builder type(String type) {
                params.put("type", type);
                return this;
            }

            /**
             * usedStatus and validFlag are plain String values added only when their setters are
             * called; keys whose setters are never called are left out of the map.
             */
            public Builder usedStatus(String usedStatus) {
                params.put("usedStatus", usedStatus);
                return this;
            }

            public Builder validFlag(String validFlag) {
                params.put("validFlag", validFlag);
                return this;
            }

            public Params build() {
                return new Params(params);
            }
        }
    }
}
