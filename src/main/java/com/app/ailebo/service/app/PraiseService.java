/*
 * Declares one Retrofit form POST that fetches an Integer count for a liveKey; unlike the other
 * services, it sends no token.
 */
package com.app.ailebo.service.app;

import com.dortania.netdata.Api.BaseResultEntity;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface PraiseService {
    @FormUrlEncoded
    @POST("praise/count")
    Call<BaseResultEntity<Integer>> praiseCount(
            @Field("liveKey") String liveKey
    );

}
