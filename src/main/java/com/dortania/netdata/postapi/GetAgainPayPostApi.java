/*
 * Prepares a repeat-payment request that, unlike the map-based requests, sends an AgainPayModel
 * object to HttpPostService.againPay as is, without passing it through getSign. The model must be
 * set with setAgainPayModel before getObservable is called.
 */
package com.dortania.netdata.postapi;

import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;
import com.dortania.netdata.Api.BaseApi;
import com.dortania.netdata.http.HttpPostService;
import com.dortania.netdata.listener.HttpOnNextListener;
import com.dortania.netdata.responsedata.model.AgainPayModel;

import io.reactivex.Observable;

import retrofit2.Retrofit;

public class GetAgainPayPostApi extends BaseApi {

    /**
     * Package-private and not set by the constructor, so it is null until setAgainPayModel runs.
     */
    AgainPayModel againPayModel;
    public GetAgainPayPostApi(HttpOnNextListener listener, RxAppCompatActivity rxAppCompatActivity) {
        super(listener, rxAppCompatActivity);
    }

    @Override
    public Observable getObservable(Retrofit retrofit) {
        HttpPostService iPagerApi = retrofit.create(HttpPostService.class);
        return iPagerApi.againPay(againPayModel);
    }

    public AgainPayModel getAgainPayModel() {
        return againPayModel;
    }

    public void setAgainPayModel(AgainPayModel againPayModel) {
        this.againPayModel = againPayModel;
    }
}
