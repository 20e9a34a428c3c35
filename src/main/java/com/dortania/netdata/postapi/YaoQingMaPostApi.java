package com.dortania.netdata.postapi;

import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;
import com.dortania.netdata.Api.BaseApi;
import com.dortania.netdata.http.HttpPostService;
import com.dortania.netdata.listener.HttpOnNextListener;

import io.reactivex.Observable;

import java.util.LinkedHashMap;

import retrofit2.Retrofit;

/**
 * Request for the yaoqingma call, sending command, token and invite_code.
 */
public class YaoQingMaPostApi extends BaseApi {

    private YaoQingMaPostApi.Params build;

    public void setBuild(YaoQingMaPostApi.Params build) {
        this.build = build;
    }

    public YaoQingMaPostApi.Params getBuild() {
        return build;
    }

    public YaoQingMaPostApi(HttpOnNextListener listener, RxAppCompatActivity rxAppCompatActivity) {
        super(listener, rxAppCompatActivity);
    }

    @Override
    public Observable getObservable(Retrofit retrofit) {
        HttpPostService service = retrofit.create(HttpPostService.class);
        // setBuild must be given a non-null Params first. The entries reach getSign in
        // first-insertion order.
        return service.yaoqingma(getSign(build.mParamsMap));
    }

    public static final class Params {
        private LinkedHashMap<String, String> mParamsMap;

        private Params(LinkedHashMap<String, String> paramsMap) {
            mParamsMap = paramsMap;
        }

        public static class Builder {
            private LinkedHashMap<String, String> params = new LinkedHashMap<>();

            public YaoQingMaPostApi.Params.Builder command(String plat) {
                params.put("command", plat);
                return this;
            }
            public YaoQingMaPostApi.Params.Builder token(String token) {
                params.put("token", token);
                return this;
            }
            /**
             * The code is stored as given. Calling this again replaces the earlier value without
             * moving the key.
             */
            public YaoQingMaPostApi.Params.Builder invite_code(String invite_code) {
                params.put("invite_code", invite_code);
                return this;
            }
            /**
             * A key that was never set has no entry. The Params keeps a live reference to this
             * builder's map.
             */
            public YaoQingMaPostApi.Params build() {
                return new YaoQingMaPostApi.Params(params);
            }
        }
    }
}
