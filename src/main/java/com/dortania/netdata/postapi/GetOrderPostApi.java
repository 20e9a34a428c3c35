/*
 * Sends an OrderRequestModel to HttpPostService.getOrder as an RxJava Observable. Unlike the
 * map-based requests, the model is passed as-is, with no getSign step. The caller must call
 * setOrderRequestModel before the base class calls getObservable, or the service receives a null
 * model.
 */
package com.dortania.netdata.postapi;

import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;
import com.dortania.netdata.Api.BaseApi;
import com.dortania.netdata.http.HttpPostService;
import com.dortania.netdata.listener.HttpOnNextListener;
import com.dortania.netdata.responsedata.model.OrderRequestModel;

import io.reactivex.Observable;

import retrofit2.Retrofit;

/**
 * 获取订单信息
 */

public class GetOrderPostApi extends BaseApi {
   /**
    * Package-private and settable at any time. The value held when getObservable runs is the one
    * that gets sent.
    */
   OrderRequestModel orderRequestModel;

    public OrderRequestModel getOrderRequestModel() {
        return orderRequestModel;
    }

    public void setOrderRequestModel(OrderRequestModel orderRequestModel) {
        this.orderRequestModel = orderRequestModel;
    }

    public GetOrderPostApi(HttpOnNextListener listener, RxAppCompatActivity rxAppCompatActivity) {
        super(listener, rxAppCompatActivity);
    }

    @Override
    public Observable getObservable(Retrofit retrofit) {
        HttpPostService service = retrofit.create(HttpPostService.class);
        // The model object itself is handed to the service, not a signed parameter map.
        return service.getOrder(orderRequestModel);
    }


}
