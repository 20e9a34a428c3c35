package com.dortania.netdata.postapi;

import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;
import com.dortania.netdata.Api.BaseApi;
import com.dortania.netdata.http.HttpPostService;
import com.dortania.netdata.listener.HttpOnNextListener;

import io.reactivex.Observable;

import java.util.LinkedHashMap;

import retrofit2.Retrofit;

/**
 * Request for the useredit call. The type and content are sent as plain string pairs.
 */
public class UserEditPostApi extends BaseApi {

    private UserEditPostApi.Params build;

    public void setBuild(UserEditPostApi.Params build) {
        this.build = build;
    }

    public UserEditPostApi.Params getBuild() {
        return build;
    }

    public UserEditPostApi(HttpOnNextListener listener, RxAppCompatActivity rxAppCompatActivity) {
        super(listener, rxAppCompatActivity);
    }

    @Override
    public Observable getObservable(Retrofit retrofit) {
        HttpPostService service = retrofit.create(HttpPostService.class);
        // A null build throws NullPointerException here. getSign receives the entries in
        // first-insertion order.
        return service.useredit(getSign(build.mParamsMap));
    }

    public static final class Params {
        private LinkedHashMap<String, String> mParamsMap;

        private Params(LinkedHashMap<String, String> paramsMap) {
            mParamsMap = paramsMap;
        }

        public static class Builder {
            private LinkedHashMap<String, String> params = new LinkedHashMap<>();

            public UserEditPostApi.Params.Builder command(String plat) {
                params.put("command", plat);
                return this;
            }

            public UserEditPostApi.Params.Builder token(String token) {
                params.put("token", token);
                return this;
            }
            /**
             * type and content are stored exactly as given, with no check of their value or of how
             * they pair up.
             */
            public UserEditPostApi.Params.Builder type(String type) {
                params.put("type", type);
                return this;
            }
            public UserEditPostApi.Params.Builder content(String content) {
                params.put("content", content);
                return this;
            }

            /**
             * A key that was never set is left out of the map. The Params shares this builder's
             * map instead of copying it.
             */
            public UserEditPostApi.Params build() {
                return new UserEditPostApi.Params(params);
            }
        }
    }


}
