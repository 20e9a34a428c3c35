package com.dortania.netdata.postapi;

import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;
import com.dortania.netdata.Api.BaseApi;
import com.dortania.netdata.http.HttpPostService;
import com.dortania.netdata.listener.HttpOnNextListener;

import io.reactivex.Observable;

import java.util.LinkedHashMap;

import retrofit2.Retrofit;

/**
 * Request for the tixian call. Params is built from up to six string keys.
 */
public class TiXianPostApi extends BaseApi {

    private TiXianPostApi.Params build;

    public void setBuild(TiXianPostApi.Params build) {
        this.build = build;
    }

    public TiXianPostApi.Params getBuild() {
        return build;
    }

    public TiXianPostApi(HttpOnNextListener listener, RxAppCompatActivity rxAppCompatActivity) {
        super(listener, rxAppCompatActivity);
    }

    @Override
    public Observable getObservable(Retrofit retrofit) {
        HttpPostService service = retrofit.create(HttpPostService.class);
        // A null build throws NullPointerException here. Entries reach getSign in first-insertion
        // order, so the setter call order decides their order.
        return service.tixian(getSign(build.mParamsMap));
    }

    public static final class Params {
        private LinkedHashMap<String, String> mParamsMap;

        private Params(LinkedHashMap<String, String> paramsMap) {
            mParamsMap = paramsMap;
        }

        public static class Builder {
            private LinkedHashMap<String, String> params = new LinkedHashMap<>();

            /**
             * The argument is stored under "command". Each setter returns this so calls can be
             * chained.
             */
            public TiXianPostApi.Params.Builder command(String plat) {
                params.put("command", plat);
                return this;
            }

            public TiXianPostApi.Params.Builder token(String token) {
                params.put("token", token);
                return this;
            }
             public TiXianPostApi.Params.Builder openid(String openid) {
                params.put("openid", openid);
                return this;
            }
             public TiXianPostApi.Params.Builder cash(String cash) {
                params.put("cash", cash);
                return this;
            }
              public TiXianPostApi.Params.Builder branch_flag(String branch_flag) {
                params.put("branch_flag", branch_flag);
                return this;
            }
               /**
                * Setting a key again replaces its value and keeps its first position in the map.
                */
               public TiXianPostApi.Params.Builder change_id(String change_id) {
                params.put("change_id", change_id);
                return this;
            }

            /**
             * Setters that were skipped leave their key out entirely. The built Params keeps a
             * live reference to this builder's map.
             */
            public TiXianPostApi.Params build() {
                return new TiXianPostApi.Params(params);
            }
        }
    }


}
