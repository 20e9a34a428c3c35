package com.dortania.netdata.postapi;

import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;
import com.dortania.netdata.Api.BaseApi;
import com.dortania.netdata.http.HttpPostService;
import com.dortania.netdata.listener.HttpOnNextListener;

import io.reactivex.Observable;

import java.util.LinkedHashMap;

import retrofit2.Retrofit;

/**
 * Request for the startPrelive call. setBuild must be given a Params before getObservable runs.
 */
public class StartPrelivePostApi extends BaseApi {

    private StartPrelivePostApi.Params build;

    public void setBuild(StartPrelivePostApi.Params build) {
        this.build = build;
    }

    public StartPrelivePostApi.Params getBuild() {
        return build;
    }

    public StartPrelivePostApi(HttpOnNextListener listener, RxAppCompatActivity rxAppCompatActivity) {
        super(listener, rxAppCompatActivity);
    }

    @Override
    public Observable getObservable(Retrofit retrofit) {
        HttpPostService service = retrofit.create(HttpPostService.class);
        // A null build throws NullPointerException here. The map entries reach getSign in the
        // order the Builder setters were first called.
        return service.startPrelive(getSign(build.mParamsMap));
    }

    public static final class Params {
        private LinkedHashMap<String, String> mParamsMap;

        private Params(LinkedHashMap<String, String> paramsMap) {
            mParamsMap = paramsMap;
        }

        public static class Builder {
            private LinkedHashMap<String, String> params = new LinkedHashMap<>();


            public Builder preliveId(String preliveId) {
                params.put("preliveId", preliveId);
                return this;
            }

            public Builder token(String token) {
                params.put("token", token);
                return this;
            }


            /**
             * The builder's map is handed over without a copy, so setter calls after build() also
             * change this Params.
             */
            public Params build() {
                return new Params(params);
            }
        }
    }


}
