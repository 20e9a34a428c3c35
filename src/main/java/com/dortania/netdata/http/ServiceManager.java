package com.dortania.netdata.http;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 创建 Retrofit 服务 (com.app.ailebo.service.*): their methods return retrofit2.Call whose bodies
 * are BaseResultEntity, parsed with Gson. Callbacks run on the main thread (the callers touch views).
 */
public class ServiceManager {
    private static final OkHttpClient CLIENT = new OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(15, TimeUnit.SECONDS)
            .build();

    public static <T> T createService(Class<T> service, String baseUrl) {
        Retrofit retrofit = new Retrofit.Builder()
                .client(CLIENT)
                .callbackExecutor(command -> new Handler(Looper.getMainLooper()).post(command))
                .baseUrl(ServerUrl.rewrite(baseUrl))
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
        return retrofit.create(service);
    }
}
