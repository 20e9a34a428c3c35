/*
 * Builds the getLiveClassify request from command, token and type, signing the map with getSign
 * before handing it to HttpPostService. The flow is Params.Builder, then build, then setBuild,
 * then getObservable, which the base class invokes with Retrofit. Skipping setBuild makes the
 * build.mParamsMap read throw NullPointerException.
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
 * (获取直播分类)
 */

public class GetLiveClassifyPostApi extends BaseApi {
    /**
     * Holds the last Params passed to setBuild; replacing it changes what the next getObservable
     * call sends.
     */
    private Params build;

    public void setBuild(Params build) {
        this.build = build;
    }

    public Params getBuild() {
        return build;
    }

    public GetLiveClassifyPostApi(HttpOnNextListener listener, RxAppCompatActivity rxAppCompatActivity) {
        super(listener, rxAppCompatActivity);
    }

    @Override
    public Observable getObservable(Retrofit retrofit) {
        HttpPostService service = retrofit.create(HttpPostService.class);
        // Signing happens at Observable creation time, using whatever the map holds at that
        // moment.
        return service.getLiveClassify(getSign(build.mParamsMap));
    }

    public static final class Params {
        private LinkedHashMap<String, String> mParamsMap;

        private Params(LinkedHashMap<String, String> paramsMap) {
            this.mParamsMap = paramsMap;
        }

        public static class Builder {
            /**
             * Ordered map: for example, type("1").command("c") puts type before command when
             * getSign reads it.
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
            public Builder type(String type) {
                params.put("type", type);
                return this;
            }

            public Params build() {
                // The map is handed over by reference, not copied.
                return new Params(params);
            }

        }
    }
}
