/*
 * Runs BaseApi requests through Retrofit and RxJava. One lazily created instance holds a single
 * OkHttpClient with 15-second connect, read and write timeouts. Each doHttpDeal builds a Retrofit
 * on that client for the api's base URL, after ServerUrl.rewrite, and asks the api for its
 * Observable. It passes each emitted value through TokenFunc and subscribes a ProgressObserver
 * made from the same api. Because TokenFunc throws on a logout envelope, that answer reaches
 * ProgressObserver.onError as a TokenInvalidException instead of reaching onNext.
 */
package com.dortania.netdata.http;

import com.dortania.netdata.Api.BaseApi;
import com.dortania.netdata.Api.BaseResultEntity;
import com.dortania.netdata.exception.TokenInvalidException;
import com.dortania.netdata.subscribers.ProgressObserver;
import com.trello.rxlifecycle2.android.ActivityEvent;

import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * http交互处理类
 * doHttpDeal sends a BaseApi: the call runs on an IO thread, its answer comes back on the main
 * thread to the api's listener, and it ends with the activity (ActivityEvent.DESTROY).
 */
public class HttpManager {
    /**
     * Seconds, used for all three client timeouts.
     */
    private static final int DEFAULT_TIMEOUT = 15;
    /**
     * volatile lets the double-checked locking in getInstance publish a fully constructed instance
     * to other threads.
     */
    private volatile static HttpManager INSTANCE;
    private final OkHttpClient client;

    private HttpManager() {
        client = new OkHttpClient.Builder()
                .connectTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS)
                .readTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS)
                .writeTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS)
                .build();
    }

    //获取单例
    public static HttpManager getInstance() {
        if (INSTANCE == null) {
            synchronized (HttpManager.class) {
                // Checked again under the lock, so two threads that both saw null still create
                // only one instance.
                if (INSTANCE == null) {
                    INSTANCE = new HttpManager();
                }
            }
        }
        return INSTANCE;
    }

    /**
     * 处理http请求
     *
     * @param basePar 封装的请求数据
     */
    @SuppressWarnings("unchecked")
    public void doHttpDeal(BaseApi basePar) {
        // A new Retrofit is built on every call because each BaseApi can carry its own base URL;
        // the shared client keeps the timeouts and connection pool common to all requests.
        Retrofit retrofit = new Retrofit.Builder()
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .baseUrl(ServerUrl.rewrite(basePar.getBaseUrl()))
                .build();
        ProgressObserver subscriber = new ProgressObserver(basePar);
        // The map comes before subscribeOn/observeOn, so TokenFunc runs on the IO thread. Its
        // exception then travels down to onError, which is delivered on the main thread.
        Observable observable = basePar.getObservable(retrofit)
                /*token失效*/
                .map(new TokenFunc())
                /*生命周期管理*/
                .compose(basePar.getRxAppCompatActivity().bindUntilEvent(ActivityEvent.DESTROY))
                /*http请求线程*/
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                /*回调线程*/
                .observeOn(AndroidSchedulers.mainThread());
        // Subscribing starts the request. The observer's onSubscribe runs first, on this calling
        // thread, and shows the loading dialog before any answer arrives.
        observable.subscribe(subscriber);
    }

    /**
     * code 9997 (HttpCode.LOGINOUT): token失效, turned into a TokenInvalidException; every other
     * envelope passes through.
     */
    private static class TokenFunc implements Function<Object, Object> {
        @Override
        public Object apply(Object o) {
            // Only a BaseResultEntity whose code is LOGINOUT is caught here; any other value,
            // including other codes, is returned unchanged.
            if (o instanceof BaseResultEntity && ((BaseResultEntity) o).getCode() == HttpCode.LOGINOUT) {
                BaseResultEntity entity = (BaseResultEntity) o;
                String message = entity.getMessage();
                // The inner result's message wins over the envelope's. With envelope "a" and
                // result "b" the exception carries "b"; if both are null, the fixed text below is
                // used.
                if (entity.getResult() != null && entity.getResult().getMessage() != null) {
                    message = entity.getResult().getMessage();
                }
                throw new TokenInvalidException(message != null ? message : "登录失效,请重新登录");
            }
            return o;
        }
    }
}
