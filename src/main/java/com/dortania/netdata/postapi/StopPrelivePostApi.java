package com.dortania.netdata.postapi;

import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;
import com.dortania.netdata.Api.BaseApi;
import com.dortania.netdata.http.HttpPostService;
import com.dortania.netdata.listener.HttpOnNextListener;

import io.reactivex.Observable;

import java.util.LinkedHashMap;

import retrofit2.Retrofit;

/**
 * Request for the stopPrelive call. It takes the same keys as StartPrelivePostApi but hits a
 * different service method.
 */
public class StopPrelivePostApi extends BaseApi {

    private StopPrelivePostApi.Params build;

    public void setBuild(StopPrelivePostApi.Params build) {
        this.build = build;
    }

    public StopPrelivePostApi.Params getBuild() {
        return build;
    }

    public StopPrelivePostApi(HttpOnNextListener listener, RxAppCompatActivity rxAppCompatActivity) {
        super(listener, rxAppCompatActivity);
    }

    @Override
    public Observable getObservable(Retrofit retrofit) {
        HttpPostService service = retrofit.create(HttpPostService.class);
        // This throws NullPointerException if setBuild was never called or was given null.
        return service.stopPrelive(getSign(build.mParamsMap));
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
             * No copy is made here, so one Builder reused for a second build() shares its map with
             * the first Params.
             */
            public Params build() {
                return new Params(params);
            }
        }
    }


}
