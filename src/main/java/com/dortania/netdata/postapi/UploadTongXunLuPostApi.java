package com.dortania.netdata.postapi;

import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;
import com.dortania.netdata.Api.BaseApi;
import com.dortania.netdata.http.HttpPostService;
import com.dortania.netdata.listener.HttpOnNextListener;

import io.reactivex.Observable;

import java.util.LinkedHashMap;

import retrofit2.Retrofit;

/**
 * Request for the uoloadTongXunLu call, sending command, token and phonebook.
 */
public class UploadTongXunLuPostApi extends BaseApi {

    private UploadTongXunLuPostApi.Params build;

    public void setBuild(UploadTongXunLuPostApi.Params build) {
        this.build = build;
    }

    public UploadTongXunLuPostApi.Params getBuild() {
        return build;
    }

    public UploadTongXunLuPostApi(HttpOnNextListener listener, RxAppCompatActivity rxAppCompatActivity) {
        super(listener, rxAppCompatActivity);
    }

    @Override
    public Observable getObservable(Retrofit retrofit) {
        HttpPostService service = retrofit.create(HttpPostService.class);
        // This needs setBuild with a non-null Params first. The entry order follows the first call
        // of each setter.
        return service.uoloadTongXunLu(getSign(build.mParamsMap));
    }

    public static final class Params {
        private LinkedHashMap<String, String> mParamsMap;

        private Params(LinkedHashMap<String, String> paramsMap) {
            mParamsMap = paramsMap;
        }

        public static class Builder {
            private LinkedHashMap<String, String> params = new LinkedHashMap<>();

            public UploadTongXunLuPostApi.Params.Builder command(String plat) {
                params.put("command", plat);
                return this;
            }
            public UploadTongXunLuPostApi.Params.Builder token(String token) {
                params.put("token", token);
                return this;
            }
            /**
             * The whole phonebook is passed as one string value. Its format is left to the caller.
             */
            public UploadTongXunLuPostApi.Params.Builder phonebook(String phonebook) {
                params.put("phonebook", phonebook);
                return this;
            }
            /**
             * No copy is made here, so using this builder after build() also changes the returned
             * Params.
             */
            public UploadTongXunLuPostApi.Params build() {
                return new UploadTongXunLuPostApi.Params(params);
            }
        }
    }


}
