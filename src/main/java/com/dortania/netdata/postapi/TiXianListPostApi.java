package com.dortania.netdata.postapi;

import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;
import com.dortania.netdata.Api.BaseApi;
import com.dortania.netdata.http.HttpPostService;
import com.dortania.netdata.listener.HttpOnNextListener;

import io.reactivex.Observable;

import java.util.LinkedHashMap;

import retrofit2.Retrofit;

/**
 * Request for the tixian_list call, with the command, page and token keys.
 */
public class TiXianListPostApi extends BaseApi {

    private TiXianListPostApi.Params build;

    public void setBuild(TiXianListPostApi.Params build) {
        this.build = build;
    }

    public TiXianListPostApi.Params getBuild() {
        return build;
    }

    public TiXianListPostApi(HttpOnNextListener listener, RxAppCompatActivity rxAppCompatActivity) {
        super(listener, rxAppCompatActivity);
    }

    @Override
    public Observable getObservable(Retrofit retrofit) {
        HttpPostService service = retrofit.create(HttpPostService.class);
        // This needs a non-null build. The entry order follows the first call of each setter.
        return service.tixian_list(getSign(build.mParamsMap));
    }

    public static final class Params {
        private LinkedHashMap<String, String> mParamsMap;

        private Params(LinkedHashMap<String, String> paramsMap) {
            mParamsMap = paramsMap;
        }

        public static class Builder {
            private LinkedHashMap<String, String> params = new LinkedHashMap<>();

            public TiXianListPostApi.Params.Builder command(String plat) {
                params.put("command", plat);
                return this;
            }

            /**
             * The page is sent as a caller-supplied string, unlike TongXunLuListPostApi, which
             * takes an int.
             */
            public TiXianListPostApi.Params.Builder page(String page) {
                params.put("page", page);
                return this;
            }

            public TiXianListPostApi.Params.Builder token(String token) {
                params.put("token", token);
                return this;
            }

            /**
             * A key whose setter was never called has no entry at all. The map is shared with the
             * builder rather than copied.
             */
            public TiXianListPostApi.Params build() {
                return new TiXianListPostApi.Params(params);
            }
        }
    }


}
