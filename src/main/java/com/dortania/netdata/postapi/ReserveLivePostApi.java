/*
 * Gathers the fields sent through HttpPostService.reserveLive and returns the resulting
 * Observable. getObservable builds the Retrofit proxy and passes the stored map through the
 * inherited getSign first. Unlike most builders here, this one offers no command setter. The map
 * therefore carries only the keys whose setters the caller actually invoked. Params must be built
 * and stored with setBuild before getObservable is called.
 */
package com.dortania.netdata.postapi;

import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;
import com.dortania.netdata.Api.BaseApi;
import com.dortania.netdata.http.HttpPostService;
import com.dortania.netdata.listener.HttpOnNextListener;

import io.reactivex.Observable;

import java.util.LinkedHashMap;

import retrofit2.Retrofit;

public class ReserveLivePostApi extends BaseApi{
    /**
     * Null until setBuild is called. getObservable dereferences it without a check, which throws a
     * NullPointerException if setBuild was skipped.
     */
    private Params build;

    public void setBuild(Params build) {
        this.build = build;
    }

    public Params getBuild() {
        return build;
    }

    public ReserveLivePostApi(HttpOnNextListener listener, RxAppCompatActivity rxAppCompatActivity) {
        super(listener, rxAppCompatActivity);
    }

    @Override
    public Observable getObservable(Retrofit retrofit) {
        HttpPostService service = retrofit.create(HttpPostService.class);
        return service.reserveLive(getSign(build.mParamsMap));
    }

    public static final class Params{
        private LinkedHashMap<String, String> mParamsMap;

        /**
         * The Builder's map is kept by reference, so later setter calls on the same Builder alter
         * this Params.
         */
        private Params(LinkedHashMap<String, String> paramsMap) {
            mParamsMap = paramsMap;
        }

        public static class Builder {
            /**
             * Keys appear in the order their setters were first called. A repeated setter
             * overwrites the value but keeps its position.
             */
            private LinkedHashMap<String, String> params = new LinkedHashMap<>();

            public Builder areacode(String areacode) {
                params.put("areacode", areacode);
                return this;
            }

            public Builder token(String token) {
                params.put("token", token);
                return this;
            }

            /**
             * The key sent is "title", even though the argument is named title_name.
             */
            public Builder title(String title_name) {
                params.put("title", title_name);
                return this;
            }

            public Builder password(String password) {
                params.put("password", password);
                return this;
            }

            public Builder columnId(String columnId) {
                params.put("columnId", columnId);
                return this;
            }

            public Builder rule(String rule) {
                params.put("rule", rule);
                return this;
            }

            /**
             * Stored exactly as passed. No parsing or formatting happens here, so the caller
             * supplies the string in whatever form the server expects.
             */
            public Builder startTime(String startTime) {
                params.put("startTime", startTime);
                return this;
            }

            public Builder userId(String userId) {
                params.put("userId", userId);
                return this;
            }

            /**
             * locationCode and locationLabel are separate keys. Setting one does not set the
             * other.
             */
            public Builder locationCode(String locationCode) {
                params.put("locationCode", locationCode);
                return this;
            }

            public Builder locationLabel(String locationLabel) {
                params.put("locationLabel", locationLabel);
                return this;
            }


            public Params build() {
                return new Params(params);
            }
        }
    }

}
