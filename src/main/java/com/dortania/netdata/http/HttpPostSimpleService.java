/*
 * Declares one Retrofit form-encoded POST that sends its map as form fields, with a response whose
 * payload is another BaseResultEntity.
 */
package com.dortania.netdata.http;

import com.dortania.netdata.Api.BaseResultEntity;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface HttpPostSimpleService {

    /**
     * 上传devicetoken
     */
    @FormUrlEncoded
    @POST("user/ym/devicetoken")
    Observable<BaseResultEntity<BaseResultEntity>>
    deviceToken(@FieldMap Map<String, String> map);
}
