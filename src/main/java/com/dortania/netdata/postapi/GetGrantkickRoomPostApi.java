/*
 * Collects the parameters for the kickRoom request and turns them into an RxJava Observable. A
 * caller fills Params through Params.Builder and stores the result with setBuild. The base class
 * then calls getObservable with a Retrofit instance, which signs the map with getSign and hands it
 * to HttpPostService.kickRoom. setBuild must come first, because reading build.mParamsMap on a
 * null build throws NullPointerException.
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
 * (添加有权限踢直播间用户)
 */

public class GetGrantkickRoomPostApi extends BaseApi {
    /**
     * Parameters for the next request; null until setBuild is called.
     */
    private Params build;

    public void setBuild(Params build) {
        this.build = build;
    }

    public Params getBuild() {
        return build;
    }

    public GetGrantkickRoomPostApi(HttpOnNextListener listener, RxAppCompatActivity rxAppCompatActivity) {
        super(listener, rxAppCompatActivity);
    }

    @Override
    public Observable getObservable(Retrofit retrofit) {
        HttpPostService service = retrofit.create(HttpPostService.class);
        // Retrofit builds the service proxy on each call. The signed result of the parameter map
        // is what kickRoom receives.
        return service.kickRoom(getSign(build.mParamsMap));
    }

    public static final class Params {
        private LinkedHashMap<String, String> mParamsMap;

        private Params(LinkedHashMap<String, String> paramsMap) {
            this.mParamsMap = paramsMap;
        }

        public static class Builder {
            /**
             * A LinkedHashMap keeps keys in first-insertion order. For example,
             * token("a").command("b").token("c") gives token=c then command=b, because a repeated
             * key replaces its value in place.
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

            public Builder liveKey(String liveKey) {
                params.put("liveKey", liveKey);
                return this;
            }
            public Builder kickUserId(String kickUserId) {
                params.put("kickUserId", kickUserId);
                return this;
            }


            public Params build() {
                // The new Params keeps a reference to this same map, so setter calls made on the
                // builder after build() still change that Params.
                return new Params(params);
            }

        }
    }
}
