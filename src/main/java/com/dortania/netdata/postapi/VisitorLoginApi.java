package com.dortania.netdata.postapi;

import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;
import com.dortania.netdata.Api.BaseApi;
import com.dortania.netdata.http.HttpPostService;
import com.dortania.netdata.listener.HttpOnNextListener;

import io.reactivex.Observable;

import java.util.LinkedHashMap;

import retrofit2.Retrofit;

/**
 * Request for the visitorLogin call. This is the only request here with no token key.
 */
public class VisitorLoginApi extends BaseApi {

    private Params build;

    public void setBuild(Params build) {
        this.build = build;
    }

    public Params getBuild() {
        return build;
    }

    public VisitorLoginApi(HttpOnNextListener listener, RxAppCompatActivity rxAppCompatActivity) {
        super(listener, rxAppCompatActivity);
    }

    @Override
    public Observable getObservable(Retrofit retrofit) {
        HttpPostService service = retrofit.create(HttpPostService.class);
        // A null build throws NullPointerException here.
        return service.visitorLogin(getSign(build.mParamsMap));
    }

    public static final class Params {
        private LinkedHashMap<String, String> mParamsMap;

        private Params(LinkedHashMap<String, String> paramsMap) {
            mParamsMap = paramsMap;
        }

        public static class Builder {
            private LinkedHashMap<String, String> params = new LinkedHashMap<>();

            /**
             * deviceCode is the only key. Without this call, the map reaches getSign empty.
             */
            public VisitorLoginApi.Params.Builder deviceCode(String deviceCode) {
                params.put("deviceCode", deviceCode);
                return this;
            }

            /**
             * The builder's map is shared with the returned Params rather than copied.
             */
            public VisitorLoginApi.Params build() {
                return new VisitorLoginApi.Params(params);
            }
        }
    }


}
