/*
 * Declares Retrofit form POSTs for coins: coinTemplate fetches the templates for an int type, and
 * coinOrder submits a payType and coinTemplateId and returns a CoinOrderResponse.
 */
package com.app.ailebo.service.reward;

import com.app.ailebo.pojo.CoinOrderResponse;
import com.app.ailebo.pojo.CoinTemplateResponse;
import com.dortania.netdata.Api.BaseResultEntity;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface RewardService {
    //金额打赏列表
    @FormUrlEncoded
    @POST("coin/template")
    Call<BaseResultEntity<List<CoinTemplateResponse>>> coinTemplate(
            @Field("token") String token,
            @Field("type") int type
    );
    //发起支付
    @FormUrlEncoded
    @POST("coin/order")
    Call<BaseResultEntity<CoinOrderResponse>> coinOrder(
            @Field("token") String token,
            @Field("payType") String payType,
            @Field("coinTemplateId") String coinTemplateId
    );
}
