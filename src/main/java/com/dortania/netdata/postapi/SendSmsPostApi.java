/*
 * Builds the sendSms request from command, token, live_key, sms_content and minute, and sends it
 * through HttpPostService.sendSms. Before sending, getObservable passes the map through the
 * inherited getSign. The order of use is fixed: fill a Params.Builder, call build(), store the
 * result with setBuild, then call getObservable.
 */
package com.dortania.netdata.postapi;

import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;
import com.dortania.netdata.Api.BaseApi;
import com.dortania.netdata.http.HttpPostService;
import com.dortania.netdata.listener.HttpOnNextListener;

import io.reactivex.Observable;

import java.util.LinkedHashMap;

import retrofit2.Retrofit;

public class SendSmsPostApi extends BaseApi{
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

    public SendSmsPostApi(HttpOnNextListener listener, RxAppCompatActivity rxAppCompatActivity) {
        super(listener, rxAppCompatActivity);
    }

    @Override
    public Observable getObservable(Retrofit retrofit) {
        HttpPostService service = retrofit.create(HttpPostService.class);
        return service.sendSms(getSign(build.mParamsMap));
    }

    public static final class  Params{
        private LinkedHashMap<String, String> mParamsMap;

        private Params(LinkedHashMap<String, String> paramsMap) {
            // Keeps the Builder's map by reference, so later setter calls on the same Builder
            // change what is sent.
            mParamsMap = paramsMap;
        }

        public static class Builder {
            /**
             * Keys stay in the order their setters were first called. A repeated call overwrites
             * the value in place.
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
            public Builder live_key(String live_key) {
                params.put("live_key", live_key);
                return this;
            }
            public Builder sms_content(String sms_content) {
                params.put("sms_content", sms_content);
                return this;
            }
            public Builder minute(int minute) {
                // The int is turned into decimal text: minute 5 is stored as "5". Zero and
                // negative values pass through unchecked.
                params.put("minute", "" + minute);
                return this;
            }

            public Params build() {
                return new Params(params);
            }
        }

    }

}
