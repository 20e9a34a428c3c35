package com.dortania.netdata.postapi;

import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;
import com.dortania.netdata.Api.BaseApi;
import com.dortania.netdata.http.HttpPostService;
import com.dortania.netdata.listener.HttpOnNextListener;

import io.reactivex.Observable;

import java.util.LinkedHashMap;

import retrofit2.Retrofit;

/**
 * Request for the tongXunLuList call.
 */
public class TongXunLuListPostApi extends BaseApi {

    private TongXunLuListPostApi.Params build;

    public void setBuild(TongXunLuListPostApi.Params build) {
        this.build = build;
    }

    public TongXunLuListPostApi.Params getBuild() {
        return build;
    }

    public TongXunLuListPostApi(HttpOnNextListener listener, RxAppCompatActivity rxAppCompatActivity) {
        super(listener, rxAppCompatActivity);
    }

    @Override
    public Observable getObservable(Retrofit retrofit) {
        HttpPostService service = retrofit.create(HttpPostService.class);
        // This requires setBuild with a non-null Params first. Otherwise build.mParamsMap throws
        // NullPointerException.
        return service.tongXunLuList(getSign(build.mParamsMap));
    }

    public static final class Params {
        private LinkedHashMap<String, String> mParamsMap;

        private Params(LinkedHashMap<String, String> paramsMap) {
            mParamsMap = paramsMap;
        }

        public static class Builder {
            private LinkedHashMap<String, String> params = new LinkedHashMap<>();

            public TongXunLuListPostApi.Params.Builder command(String plat) {
                params.put("command", plat);
                return this;
            }

            public TongXunLuListPostApi.Params.Builder token(String token) {
                params.put("token", token);
                return this;
            }

            /**
             * The int is turned into its decimal text, so 3 becomes "3" and -1 becomes "-1". No
             * range check is made.
             */
            public TongXunLuListPostApi.Params.Builder page(int page) {
                params.put("page", "" + page);
                return this;
            }

            /**
             * The builder's map goes in uncopied, so later setter calls still affect the returned
             * Params.
             */
            public TongXunLuListPostApi.Params build() {
                return new TongXunLuListPostApi.Params(params);
            }
        }
    }


}
