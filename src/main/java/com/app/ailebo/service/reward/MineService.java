/*
 * Declares a single Retrofit form POST that sends the token to mine/totalInfo and parses the reply
 * into a MineInfoResponse.
 */
package com.app.ailebo.service.reward;

import com.app.ailebo.pojo.MineInfoResponse;
import com.dortania.netdata.Api.BaseResultEntity;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface MineService {

    @FormUrlEncoded
    @POST("mine/totalInfo")
    Call<BaseResultEntity<MineInfoResponse>> totalInfo(
            @Field("token") String token

    );

}
