/*
 * Declares Retrofit form POSTs for red packets: fetching templates, giving a packet into a
 * chatroom, listing the packets that can be taken in a chatroom, taking one by id, and paging
 * through a packet's list. Every call sends the token, and each reply arrives wrapped in
 * BaseResultEntity.
 */
package com.app.ailebo.service.reward;

import com.app.ailebo.pojo.RedPacketCanTakeResponse;
import com.app.ailebo.pojo.RedPacketTemplateResponse;
import com.app.ailebo.pojo.RedpacketTakeListResponse;
import com.app.ailebo.pojo.RedpacketTakeResponse;
import com.dortania.netdata.Api.BaseResultEntity;

import java.math.BigDecimal;
import java.util.List;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface RedPacketService {
    @FormUrlEncoded
    @POST("redPacket/template")
    Call<BaseResultEntity<List<RedPacketTemplateResponse>>> template(
            @Field("token") String token
    );

    /**
     * Boxed Integer and BigDecimal arguments are written through their toString form, so a coinCnt
     * of new BigDecimal("1.50") is sent as 1.50, and a null argument is left out of the form.
     */
    @FormUrlEncoded
    @POST("redPacket/give")
    Call<BaseResultEntity> give(
            @Field("token") String token,
            @Field("chatroomId") String chatroomId,
            @Field("readyMinutes") Integer readyMinutes,
            @Field("multipleFlag") Integer multipleFlag,
            @Field("consumeCnt") Integer consumeCnt,
            @Field("coinCnt") BigDecimal coinCnt
    );
    @FormUrlEncoded
    @POST("redPacket/canTakeList")
    Call<BaseResultEntity<List<RedPacketCanTakeResponse>>> canTakeList(
            @Field("token") String token,
            @Field("chatroomId") String chatroomId
    );

    @FormUrlEncoded
    @POST("redPacket/take")
    Call<BaseResultEntity<RedpacketTakeResponse>> take(
            @Field("token") String token,
            @Field("redpacketId") Long redpacketId
    );
    /**
     * page and size are primitive ints, so they are always present in the form, unlike the
     * nullable redpacketId.
     */
    @FormUrlEncoded
    @POST("redPacket/list")
    Call<BaseResultEntity<RedpacketTakeListResponse>> list(
            @Field("token") String token,
            @Field("redpacketId") Long redpacketId,
            @Field("page") int page,
            @Field("size") int size
    );

}
