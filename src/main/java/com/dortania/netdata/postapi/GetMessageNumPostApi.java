/*
 * Prepares the getMessageNum request, whose map carries only command and token. The caller creates
 * Params with Params.Builder and stores it with setBuild. When the base class calls getObservable,
 * the map is signed by getSign and given to HttpPostService.getMessageNum. Calling getObservable
 * while build is null throws NullPointerException.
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
 *
 * (获取私信未读数)
 */

public class GetMessageNumPostApi extends BaseApi {
    /**
     * Replaced on every setBuild. The latest Params is the one the next request uses.
     */
    private Params build;

    public void setBuild(Params build) {
        this.build = build;
    }

    public Params getBuild() {
        return build;
    }

    public GetMessageNumPostApi(HttpOnNextListener listener, RxAppCompatActivity rxAppCompatActivity) {
        super(listener, rxAppCompatActivity);
    }

    @Override
    public Observable getObservable(Retrofit retrofit) {
        HttpPostService service = retrofit.create(HttpPostService.class);
        // Signing runs here, at Observable creation, on the map's current contents.
        return service.getMessageNum(getSign(build.mParamsMap));
    }

    public static final class Params {
        private LinkedHashMap<String, String> mParamsMap;

        private Params(LinkedHashMap<String, String> paramsMap) {
            this.mParamsMap = paramsMap;
        }

        public static class Builder {
            /**
             * Insertion-ordered. If token is set before command, token comes first when getSign
             * reads the map.
             */
            private LinkedHashMap<String, String> params = new LinkedHashMap<>();

            public Builder command(String plat) {
                params.put("command", plat);
                return this;
            }

            public Builder token(String token) {
                params.put("token", token);
                return this;
            }



            public Params build() {
                // The built Params wraps this map directly; no copy is made.
                return new Params(params);
            }

        }
    }
}
