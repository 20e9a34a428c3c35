/*
 * Posts identity details to the auth endpoint: user_name and user_card_id travel with command and
 * token in one ordered map. The caller builds a Params and calls setBuild. getObservable then
 * passes the map, after getSign, to the auth call on an HttpPostService proxy.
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
 * 实名认证
 */
public class AuthPostApi extends BaseApi {
    /**
     * getObservable reads build.mParamsMap, so this must be assigned beforehand.
     */
    private Params build;

    public void setBuild(Params build) {
        this.build = build;
    }

    public Params getBuild() {
        return build;
    }

    @Override
    public Observable getObservable(Retrofit retrofit) {
        HttpPostService httpService = retrofit.create(HttpPostService.class);

        return httpService.auth(getSign(build.mParamsMap));
    }

    public AuthPostApi(HttpOnNextListener listener, RxAppCompatActivity rxAppCompatActivity){
        super(listener,rxAppCompatActivity);

    }

    public final static class Params {

        private  LinkedHashMap<String, String> mParamsMap;
        //构造函数私有化，不让直接创建，只能通过builder来创建
        private Params(LinkedHashMap<String, String> paramsMap) {
            mParamsMap=paramsMap;
        }


        public static class Builder {
            /**
             * Insertion-ordered; setting the same key twice keeps the later value at the earlier
             * position.
             */
            private  LinkedHashMap<String, String> params=new LinkedHashMap<>();


            public Builder command(String plat) {

                params.put("command", plat);
                return this;
            }


            public Builder token(String token) {

                params.put("token", token);
                return this;
            }

            /**
             * Values are stored as given, with no trimming or checks; a null name stays as a null
             * entry, since LinkedHashMap accepts null values.
             */
            public Builder user_name(String user_name) {

                params.put("user_name", user_name);
                return this;
            }

            public Builder user_card_id(String user_card_id) {

                params.put("user_card_id", user_card_id);
                return this;
            }

            /**
             * The resulting Params holds the same map the builder writes to.
             */
            public Params build() {
                return new Params(params);
            }
        }
    }
}
