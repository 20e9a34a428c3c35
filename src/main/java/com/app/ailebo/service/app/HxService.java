/*
 * Declares two Retrofit form POSTs under hx/ that send the token, a Long zhuboId and a chatroomId,
 * and parse each reply into a raw BaseResultEntity with no typed payload.
 */
package com.app.ailebo.service.app;

import com.dortania.netdata.Api.BaseResultEntity;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface HxService {
    @FormUrlEncoded
    @POST("hx/parise")
    Call<BaseResultEntity> parise(
            @Field("token") String token,
            @Field("zhuboId") Long zhuboId,
            @Field("chatroomId") String chatroomId
    );

    @FormUrlEncoded
    @POST("hx/share")
    Call<BaseResultEntity> share(
            @Field("token") String token,
            @Field("zhuboId") Long zhuboId,
            @Field("chatroomId") String chatroomId
    );
}
