/*
 * Checks whether a Retrofit response succeeded at HTTP level with outer code 1, and tells an inner
 * result code of "1" (ok) apart from "0" (ok1).
 */
package com.app.ailebo.util;

import com.dortania.netdata.Api.BaseResultEntity;

import retrofit2.Response;

public class CallUtil {

    /**
     * The && order checks null and HTTP failure before body() is read. "1".equals keeps a null
     * inner code false instead of throwing.
     */
    public static <T> boolean ok(Response<BaseResultEntity<T>> response) {
        return response != null
                && response.isSuccessful()
                && response.body().getCode() == 1
                && "1".equals(response.body().getResult().getCode());
    }

    public static <T> boolean ok1(Response<BaseResultEntity<T>> response) {
        return response != null
                && response.isSuccessful()
                && response.body().getCode() == 1
                && "0".equals(response.body().getResult().getCode());
    }

}
