/*
 * Declares Retrofit endpoints, each a form-encoded POST to a path relative to the base URL of the
 * Retrofit instance that builds this interface. Every method sends the session token as a form
 * field, plus ids such as liveId, liveKey or zhuboId, and each response body is converted into a
 * BaseResultEntity that carries the typed payload. Nothing is sent until the returned Call is
 * executed or enqueued, and each Call can run only once.
 */
package com.app.ailebo.service.app;

import com.app.ailebo.activity.live.bean.JsonDq;
import com.app.ailebo.activity.live.bean.liveSignInfoBean;
import com.app.ailebo.pojo.ListMsgResponse;
import com.app.ailebo.pojo.LiveInfoResponse;
import com.app.ailebo.pojo.LiveSignResponse;
import com.app.ailebo.pojo.ZhuboFanInfoResponse;
import com.app.ailebo.pojo.aDdMsgTemplateResponse;
import com.dortania.netdata.Api.BaseResultEntity;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface FanService {
    @FormUrlEncoded
    @POST("user/addLocationCode")
    Call<BaseResultEntity<String>> addLocationCode(
            @Field("token") String token,
            @Field("locationCode") String locationCode
    );

    /**
     * liveSign and liveSignInfo send the same token and liveId pair but parse their replies into
     * different payload types.
     */
    @FormUrlEncoded
    @POST("liveSign")
    Call<BaseResultEntity<LiveSignResponse>> liveSign(
            @Field("token") String token,
            @Field("liveId") String liveId
    );

    @FormUrlEncoded
    @POST("liveSignInfo")
    Call<BaseResultEntity<liveSignInfoBean>> liveSignInfo(
            @Field("token") String token,
            @Field("liveId") String liveId
    );

    /**
     * toSign names the live session by liveKey rather than liveId, and its payload is a plain
     * String.
     */
    @FormUrlEncoded
    @POST("toSign")
    Call<BaseResultEntity<String>> toSign(
            @Field("token") String token,
            @Field("liveKey") String liveKey
    );

    @FormUrlEncoded
    @POST("live/zhuboFanInfo")
    Call<BaseResultEntity<ZhuboFanInfoResponse>> zhuboFanInfo(
            @Field("token") String token,
            @Field("zhuboId") String zhuboId
    );

    @FormUrlEncoded
    @POST("live/listMsgTemplate")
    Call<BaseResultEntity<List<ListMsgResponse>>> listMsgTemplate(
            @Field("token") String token,
            @Field("liveKey") String liveKey
    );

    @FormUrlEncoded
    @POST("live/fanJoin")
    Call<BaseResultEntity<String>> fanJoin(
            @Field("token") String token,
            @Field("zhuboId") String zhuboId,
            @Field("liveKey") String liveKey
    );

    @FormUrlEncoded
    @POST("live/sendLiveTemplateMsg")
    Call<BaseResultEntity<String>> sendLiveTemplateMsg(
            @Field("token") String token,
            @Field("liveKey") String liveKey,
            @Field("liveMsgTemplateId") String liveMsgTemplateId
    );

    /**
     * Token comes last here, and Retrofit writes form fields in parameter order, so this body
     * begins with label, liveKey and msg.
     */
    @FormUrlEncoded
    @POST("live/addMsgTemplate")
    Call<BaseResultEntity<aDdMsgTemplateResponse>> addMsgTemplate(
            @Field("label") String label,
            @Field("liveKey") String liveKey,
            @Field("msg") String msg,
            @Field("token") String token
    );

    /**
     * The template is named by templateId here, while sendLiveTemplateMsg sends it as
     * liveMsgTemplateId.
     */
    @FormUrlEncoded
    @POST("live/removeMsgTemplate")
    Call<BaseResultEntity<String>> removeMsgTemplate(
            @Field("token") String token,
            @Field("liveKey") String liveKey,
            @Field("templateId") String templateId
    );

    /**
     * liveInfo and areaJson send only the token, with no session or target id.
     */
    @FormUrlEncoded
    @POST("live/liveInfo")
    Call<BaseResultEntity<LiveInfoResponse>> liveInfo(
            @Field("token") String token
    );

    @FormUrlEncoded
    @POST("live/areaJson")
    Call<BaseResultEntity<JsonDq>> areaJson(
            @Field("token") String token
    );
}
