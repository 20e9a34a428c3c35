/*
 * Declares Retrofit form POSTs for gifts: giftTemplate fetches a list of gift templates for the
 * token, and give sends a giftId together with zhuboId and chatroomId and returns an untyped
 * BaseResultEntity.
 */
package com.app.ailebo.service.reward;

import com.app.ailebo.pojo.GiftTemplateResponse;
import com.dortania.netdata.Api.BaseResultEntity;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface GiftService {
    @FormUrlEncoded
    @POST("gift/template")
    Call<BaseResultEntity<List<GiftTemplateResponse>>> giftTemplate(
            @Field("token") String token
    );

    @FormUrlEncoded
    @POST("gift/give")
    Call<BaseResultEntity> give(
            @Field("token") String token,
            @Field("zhuboId") String zhuboId,
            @Field("chatroomId") String chatroomId,
            @Field("giftId") String giftId
    );
}
