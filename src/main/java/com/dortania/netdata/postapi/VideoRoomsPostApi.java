package com.dortania.netdata.postapi;

import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;
import com.dortania.netdata.Api.BaseApi;
import com.dortania.netdata.http.HttpPostService;
import com.dortania.netdata.listener.HttpOnNextListener;

import io.reactivex.Observable;

import java.util.LinkedHashMap;

import retrofit2.Retrofit;

/**
 * Request for the VideoRooms call, filtered by column_id and areacode and paged by page.
 */
public class VideoRoomsPostApi extends BaseApi {

    private Params build;

    public void setBuild(Params build) {
        this.build = build;
    }

    public Params getBuild() {
        return build;
    }

    public VideoRoomsPostApi(HttpOnNextListener listener, RxAppCompatActivity rxAppCompatActivity) {
        super(listener, rxAppCompatActivity);
    }

    @Override
    public Observable getObservable(Retrofit retrofit) {
        HttpPostService service = retrofit.create(HttpPostService.class);
        // This needs a non-null build set through setBuild. The map order follows the first call
        // of each setter.
        return service.VideoRooms(getSign(build.mParamsMap));
    }

    public static final class Params {
        private LinkedHashMap<String, String> mParamsMap;

        private Params(LinkedHashMap<String, String> paramsMap) {
            mParamsMap = paramsMap;
        }

        public static class Builder {
            private LinkedHashMap<String, String> params = new LinkedHashMap<>();

            public Builder command(String plat) {
                params.put("command", plat);
                return this;
            }


            public Builder token(String token) {
                params.put("token", token);
                return this;
            }
            /**
             * The key is "column_id". UpdatePreLivePostApi sends "columnId".
             */
            public Builder column_id(String column_id) {
                params.put("column_id", column_id);
                return this;
            }
            public Builder areacode(String areacode) {
                params.put("areacode", areacode);
                return this;
            }
            /**
             * The page is taken as a string and stored unchecked.
             */
            public Builder page(String page) {
                params.put("page", page);
                return this;
            }


            /**
             * The map is not copied, so reusing this builder also changes earlier Params.
             */
            public Params build() {
                return new Params(params);
            }
        }
    }


}
