package com.dortania.netdata.postapi;

import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;
import com.dortania.netdata.Api.BaseApi;
import com.dortania.netdata.http.HttpPostService;
import com.dortania.netdata.listener.HttpOnNextListener;

import io.reactivex.Observable;

import java.util.LinkedHashMap;

import retrofit2.Retrofit;

/**
 * Request for the videoLive call, keyed by preliveId and videoId.
 */
public class VideoLivePostApi extends BaseApi {

    private Params build;

    public void setBuild(Params build) {
        this.build = build;
    }

    public Params getBuild() {
        return build;
    }

    public VideoLivePostApi(HttpOnNextListener listener, RxAppCompatActivity rxAppCompatActivity) {
        super( listener, rxAppCompatActivity);
    }

    @Override
    public Observable getObservable(Retrofit retrofit) {
        HttpPostService service = retrofit.create(HttpPostService.class);
        // setBuild must be called with a non-null Params first. Otherwise build.mParamsMap throws
        // NullPointerException.
        return service.videoLive(getSign(build.mParamsMap));
    }

    public static final class Params {
        private LinkedHashMap<String, String> mParamsMap;

        private Params(LinkedHashMap<String, String> paramsMap) {
            mParamsMap = paramsMap;
        }

        public static class Builder {
            private LinkedHashMap<String, String> params = new LinkedHashMap<>();


            public Builder preliveId(String preliveId) {
                params.put("preliveId", preliveId);
                return this;
            }

            public Builder token(String token) {
                params.put("token", token);
                return this;
            }
            /**
             * The key here is spelled "videoId". VideoRoomInfoPostApi uses "video_id".
             */
            public Builder videoId(String videoId) {
                params.put("videoId", videoId);
                return this;
            }


            /**
             * The builder's map is passed without a copy, so later setter calls still change this
             * Params.
             */
            public Params build() {
                return new Params(params);
            }
        }
    }


}
