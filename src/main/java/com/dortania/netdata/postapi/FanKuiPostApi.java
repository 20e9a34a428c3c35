/*
 * Submits feedback text to the fankui endpoint with command and token. A Params built by the
 * Builder is stored with setBuild. getObservable then creates an HttpPostService proxy and passes
 * the map, after getSign, to fankui.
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
 * 意见反馈
 */
public class FanKuiPostApi extends BaseApi {
    /**
     * Must be set before getObservable, which reads build.mParamsMap without a null check.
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

        return httpService.fankui(getSign(build.mParamsMap));
    }

    public FanKuiPostApi(HttpOnNextListener listener, RxAppCompatActivity rxAppCompatActivity){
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
             * Insertion-ordered, so content, command and token keep the order of their first
             * setter calls.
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
             * The text is stored exactly as given, with no length check or trimming; an empty
             * string is kept as an empty value.
             */
            public Builder content(String content) {

                params.put("content", content);
                return this;
            }

            /**
             * The Params shares this builder's map, so setter calls made after build() still
             * change it.
             */
            public Params build() {
                return new Params(params);
            }
        }
    }
}
