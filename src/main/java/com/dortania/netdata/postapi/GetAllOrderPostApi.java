/*
 * Prepares a paged order-list request. The Builder records orderState, page, size and token,
 * setBuild keeps the Params, and getObservable sends the map, after getSign, to
 * HttpPostService.getAllOrder.
 */
package com.dortania.netdata.postapi;

import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;
import com.dortania.netdata.Api.BaseApi;
import com.dortania.netdata.http.HttpPostService;
import com.dortania.netdata.listener.HttpOnNextListener;

import io.reactivex.Observable;

import java.util.LinkedHashMap;

import retrofit2.Retrofit;

public class GetAllOrderPostApi extends BaseApi {
    private Params build;

    public void setBuild(Params build) {
        this.build = build;
    }

    public Params getBuild(){
        return build;
    }
    public GetAllOrderPostApi(HttpOnNextListener listener, RxAppCompatActivity rxAppCompatActivity) {
        super(listener, rxAppCompatActivity);
    }

    @Override
    public Observable getObservable(Retrofit retrofit) {
        HttpPostService iPagerApi = retrofit.create(HttpPostService.class);
        return iPagerApi.getAllOrder(getSign(build.mParamsMap));
    }

    public static final class Params{
        private LinkedHashMap<String, String> mParamsMap;

        private Params(LinkedHashMap<String, String> paramsMap) {
            mParamsMap = paramsMap;
        }

        public static class Builder {


            /**
             * Entries keep their insertion order, so calling orderState, page, size and token in
             * that sequence gives getSign the map in that order.
             */
            private LinkedHashMap<String, String> params = new LinkedHashMap<>();
            public Builder orderState(int orderState) {
                // Numbers are stored as decimal text; orderState(0) becomes "0".
                params.put("orderState", "" + orderState);
                return this;
            }
            public Builder page(int page) {
                // page and size take ints and are converted the same way, e.g. page(3) with
                // size(20) gives page="3" and size="20". No range check is made, so 0 or negative
                // values pass through.
                params.put("page", "" + page);
                return this;
            }
            public Builder size(int size) {
                params.put("size", "" + size);
                return this;
            }
            public Builder token(String token) {
                params.put("token", token);
                return this;
            }

            public Params build(){
                return new Params(params);
            }
        }
    }
}
