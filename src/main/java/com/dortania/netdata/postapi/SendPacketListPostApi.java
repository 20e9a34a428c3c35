/*
 * Builds a paged request keyed by chatroomId and sends it through
 * HttpPostService.sendRedPacketList. Before the call, getObservable passes the parameter map
 * through the inherited getSign. Callers fill a Params.Builder, call build(), pass the result to
 * setBuild, and only then let getObservable run.
 */
package com.dortania.netdata.postapi;

import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;
import com.dortania.netdata.Api.BaseApi;
import com.dortania.netdata.http.HttpPostService;
import com.dortania.netdata.listener.HttpOnNextListener;

import io.reactivex.Observable;

import java.util.LinkedHashMap;

import retrofit2.Retrofit;

public class SendPacketListPostApi extends BaseApi{
    /**
     * Null until setBuild is called. getObservable reads build.mParamsMap, so calling it first
     * throws a NullPointerException.
     */
    private Params build;

    public void setBuild(Params build) {
        this.build = build;
    }

    public Params getBuild() {
        return build;
    }

    public SendPacketListPostApi(HttpOnNextListener listener, RxAppCompatActivity rxAppCompatActivity) {
        super(listener, rxAppCompatActivity);
    }

    @Override
    public Observable getObservable(Retrofit retrofit) {
        HttpPostService service = retrofit.create(HttpPostService.class);
        return service.sendRedPacketList(getSign(build.mParamsMap));
    }

    public static final class Params{
        private LinkedHashMap<String, String> mParamsMap;

        private Params(LinkedHashMap<String, String> paramsMap) {
            // The Builder's map is stored by reference. Setter calls made after build() still
            // change what gets sent.
            mParamsMap = paramsMap;
        }

        public static class Builder {
            /**
             * Keys keep the order their setters were first called. Calling a setter again replaces
             * the value without moving the key.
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

            public Builder page(int page) {
                // The int page is stored as decimal text, so page 3 becomes "3".
                params.put("page", "" + page);
                return this;
            }

            public Builder chatroomId(String chatroomId) {
                params.put("chatroomId", chatroomId);
                return this;
            }

            public Params build() {
                return new Params(params);
            }
        }
    }
}
