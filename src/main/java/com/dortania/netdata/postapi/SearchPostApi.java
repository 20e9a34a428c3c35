/*
 * Builds a search request map from command, token, search_str and page, and sends it through
 * HttpPostService.search. Before the call, getObservable passes the map through the inherited
 * getSign. The required order is: fill a Params.Builder, call build(), hand the result to
 * setBuild, then let getObservable run.
 */
package com.dortania.netdata.postapi;

import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;
import com.dortania.netdata.Api.BaseApi;
import com.dortania.netdata.http.HttpPostService;
import com.dortania.netdata.listener.HttpOnNextListener;

import io.reactivex.Observable;

import java.util.LinkedHashMap;

import retrofit2.Retrofit;

public class SearchPostApi extends BaseApi {
    /**
     * Null until setBuild is called. getObservable reads build.mParamsMap, so a missing setBuild
     * throws a NullPointerException.
     */
    private Params build;

    public void setBuild(Params build) {
        this.build = build;
    }

    public Params getBuild() {
        return build;
    }

    public SearchPostApi(HttpOnNextListener listener, RxAppCompatActivity rxAppCompatActivity) {
        super(listener, rxAppCompatActivity);
    }

    @Override
    public Observable getObservable(Retrofit retrofit) {
        HttpPostService service = retrofit.create(HttpPostService.class);
        return service.search(getSign(build.mParamsMap));
    }

    public static final class Params {
        private LinkedHashMap<String, String> mParamsMap;

        private Params(LinkedHashMap<String, String> paramsMap) {
            // The map passed in is the Builder's own, not a copy, so later setter calls still show
            // up here.
            mParamsMap = paramsMap;
        }

        public static class Builder {
            /**
             * Insertion order follows the first call of each setter. A repeated call updates the
             * value in place.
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

            public Builder search_str(String search_str) {
                params.put("search_str", search_str);
                return this;
            }

            public Builder page(int page) {
                // The int is converted to decimal text: page 1 becomes "1" and page -1 becomes
                // "-1", with no range check.
                params.put("page", "" + page);
                return this;
            }

            public Params build() {
                return new Params(params);
            }
        }
    }
}
