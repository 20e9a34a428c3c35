/*
 * Collects the many optional fields of the getliveurl request into an ordered map, signs it with
 * getSign, and returns the HttpPostService Observable. A caller chains only the Params.Builder
 * setters it needs, calls build, then setBuild, and the base class later calls getObservable with
 * its Retrofit instance. Keys appear in the order their setters were first called, and keys never
 * set are simply absent. setBuild has to happen first, because a null build makes getObservable
 * throw NullPointerException.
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
 * (获取直播流)
 */

public class GetLiveUrlPostApi extends BaseApi {
    /**
     * Null until setBuild; getObservable reads it without a check.
     */
    private Params build;

    public void setBuild(Params build) {
        this.build = build;
    }

    public Params getBuild() {
        return build;
    }

    public GetLiveUrlPostApi(HttpOnNextListener listener, RxAppCompatActivity rxAppCompatActivity) {
        super(listener, rxAppCompatActivity);
    }

    @Override
    public Observable getObservable(Retrofit retrofit) {
        HttpPostService service = retrofit.create(HttpPostService.class);
        // Whatever the builder map holds when this runs is what gets signed.
        return service.getliveurl(getSign(build.mParamsMap));
    }

    public static final class Params {
        private LinkedHashMap<String, String> mParamsMap;

        private Params(LinkedHashMap<String, String> paramsMap) {
            this.mParamsMap = paramsMap;
        }

        public static class Builder {
            /**
             * One shared LinkedHashMap for every setter below. A repeated call replaces the value
             * but keeps the key's original position.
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
            public Builder title_name(String title_name) {
                params.put("title_name", title_name);
                return this;
            }
            public Builder room_password(String room_password) {
                // Stored as plain text under room_password and passed to getSign unchanged.
                params.put("room_password", room_password);
                return this;
            }
            public Builder column_id(String column_id) {
                params.put("column_id", column_id);
                return this;
            }
            public Builder rule(String rule) {
                params.put("rule", rule);
                return this;
            }
            public Builder areacode(String areacode) {
                // areacode and locationCode, set below, go under separate keys, so setting one
                // does not fill the other.
                params.put("areacode", areacode);
                return this;
            } public Builder preliveId(String preliveId) {
                params.put("preliveId", preliveId);
                return this;
            }

            public Builder coverUrl(String coverUrl) {
                // A null coverUrl is stored as a null value rather than being left out.
                params.put("coverUrl",coverUrl);
                return this;
            }

            public Builder locationCode(String locationCode) {
                params.put("locationCode",locationCode);
                return this;
            }

            public Builder locationLabel(String locationLabel) {
                params.put("locationLabel",locationLabel);
                return this;
            }

            public Builder landscapeFlag(int landscapeFlag) {
                // The int is turned into its decimal string by concatenation, for example 1
                // becomes "1" and 0 becomes "0". No range is enforced.
                params.put("landscapeFlag",""+landscapeFlag);
                return this;
            }

            public Params build() {
                // No field is required; an empty builder yields an empty map.
                return new Params(params);
            }

        }
    }
}
