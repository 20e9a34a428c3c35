/*
 * Sends a POST to the fansList endpoint with another user's id, a page number and a type, plus
 * command and token. The Builder fills an ordered map, and build() wraps it in Params. setBuild
 * attaches the Params, and getObservable signs the map with getSign before calling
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
 * 他人关注列表
 */

public class OtherAttentionFansLstPostApi extends BaseApi {

    private Params build;

    public void setBuild(Params build) {
        this.build = build;
    }

    public Params getBuild() {
        return build;
    }

    public OtherAttentionFansLstPostApi(HttpOnNextListener listener, RxAppCompatActivity rxAppCompatActivity) {
        super(listener, rxAppCompatActivity);
    }

    @Override
    public Observable getObservable(Retrofit retrofit) {
        HttpPostService service = retrofit.create(HttpPostService.class);
        // Reads build directly, so setBuild must be called before the request is started.
        return service.fansList(getSign(build.mParamsMap));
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

            public Builder other_user_id(String other_user_id) {
                params.put("other_user_id", other_user_id);
                return this;
            }
            /**
             * page(2) stores "2" via page + "", and that string is what getSign receives.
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
             * Setter order decides map order, since LinkedHashMap keeps first-insertion order,
             * e.g. command, token, other_user_id, page, type when chained in that order.
             */
            public Params build() {
                return new Params(params);
            }
        }
    }
}
