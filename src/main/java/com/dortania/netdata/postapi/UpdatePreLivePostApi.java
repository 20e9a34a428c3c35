package com.dortania.netdata.postapi;

import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;
import com.dortania.netdata.Api.BaseApi;
import com.dortania.netdata.http.HttpPostService;
import com.dortania.netdata.listener.HttpOnNextListener;

import io.reactivex.Observable;

import java.util.LinkedHashMap;

import retrofit2.Retrofit;

/**
 * Request for the updPrelive call. Params carries up to fourteen optional string keys.
 */
public class UpdatePreLivePostApi extends BaseApi {


    private Params build;

    public void setBuild(Params build) {
        this.build = build;
    }

    public Params getBuild() {
        return build;
    }

    public UpdatePreLivePostApi(HttpOnNextListener listener, RxAppCompatActivity rxAppCompatActivity) {
        super( listener, rxAppCompatActivity);
    }

    @Override
    public Observable getObservable(Retrofit retrofit) {
        HttpPostService service = retrofit.create(HttpPostService.class);
        // A null build throws NullPointerException. The map order is the order in which each key
        // was first put, which may differ from the setter order below.
        return service.updPrelive(getSign(build.mParamsMap));
    }

    public static final class Params {
        private LinkedHashMap<String, String> mParamsMap;

        private Params(LinkedHashMap<String, String> paramsMap) {
            mParamsMap = paramsMap;
        }

        public static class Builder {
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
             * The value is stored under the key "title", not under the parameter's name.
             */
            public Builder title(String title_name) {
                params.put("title", title_name);
                return this;
            }
            /**
             * The value goes into the map as given. Nothing here encodes or hides it.
             */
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
            public Builder startTime(String startTime) {
                params.put("startTime", startTime);
                return this;
            }
            public Builder userId(String userId) {
                params.put("userId", userId);
                return this;
            }
            public Builder coverUrl(String coverUrl) {
                params.put("coverUrl", coverUrl);
                return this;
            }
            public Builder coverUploadFlag(String coverUploadFlag) {
                params.put("coverUploadFlag", coverUploadFlag);
                return this;
            }
            public Builder isSign(String isSign) {
                params.put("isSign", isSign);
                return this;
            }
            /**
             * The value is stored under "id". The other prelive requests use "preliveId" instead.
             */
            public Builder id(String preLiveId) {
                params.put("id", preLiveId);
                return this;
            }
            /**
             * Calling a setter again overwrites that key's value but keeps its original position
             * in the map.
             */
            public Builder locationCode(String locationCode) {
                params.put("locationCode", locationCode);
                return this;
            }
            public Builder locationLabel(String locationLabel) {
                params.put("locationLabel", locationLabel);
                return this;
            }


            /**
             * Keys whose setters were skipped have no entry. The same map object is shared with
             * this builder, with no copy.
             */
            public UpdatePreLivePostApi.Params build() {
                return new UpdatePreLivePostApi.Params(params);
            }
        }
    }


}
