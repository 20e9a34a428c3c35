/*
 * Prepares a follow request from command, token, follow_user_id and type, which the Builder
 * gathers into a Params that is set with setBuild. getObservable signs the map with getSign and
 * passes it to HttpPostService.follow, returning that Observable.
 */
package com.dortania.netdata.postapi;

import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;
import com.dortania.netdata.Api.BaseApi;
import com.dortania.netdata.http.HttpPostService;
import com.dortania.netdata.listener.HttpOnNextListener;

import io.reactivex.Observable;

import java.util.LinkedHashMap;

import retrofit2.Retrofit;

public class FollowPostApi extends BaseApi {
    private Params build;

    public void setBuild(Params build) {
        this.build = build;
    }

    public Params getBuild(){
        return build;
    }
    public FollowPostApi(HttpOnNextListener listener, RxAppCompatActivity rxAppCompatActivity) {
        super(listener, rxAppCompatActivity);
    }

    @Override
    public Observable getObservable(Retrofit retrofit) {
        HttpPostService iPagerApi = retrofit.create(HttpPostService.class);
        // Reads build directly, so setBuild with a built Params has to come first.
        return iPagerApi.follow(getSign(build.mParamsMap));
    }

    public static final class Params{
        /**
         * A LinkedHashMap keeps entries in the order the Builder methods were first called, which
         * is the order getSign receives them.
         */
        private LinkedHashMap<String, String> mParamsMap;

        private Params(LinkedHashMap<String, String> paramsMap) {
            mParamsMap = paramsMap;
        }

        public static class Builder {
            private LinkedHashMap<String, String>  params = new LinkedHashMap<>();

            public Builder command(String plat) {
                params.put("command", plat);
                return this;
            }

            public Builder token(String token) {
                params.put("token", token);
                return this;
            }

            public Builder follow_user_id(String follow_user_id) {
                params.put("follow_user_id", follow_user_id);
                return this;
            }

            public Builder type(int type) {
                // The int is turned into decimal text by concatenation, e.g. type(1) stores "1"
                // and type(-1) stores "-1".
                params.put("type", "" + type);
                return this;
            }


            public Params build(){
                return new Params(params);
            }
        }
    }
}
