package com.dortania.netdata.Api;

import com.dortania.netdata.listener.HttpOnNextListener;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import java.util.LinkedHashMap;
import java.util.Map;

import io.reactivex.Observable;
import retrofit2.Retrofit;

/**
 * 请求数据统一封装类
 * Every PostApi extends this: it keeps the listener, the activity whose lifecycle bounds the
 * request, the base URL and whether the loading dialog is shown. HttpManager.doHttpDeal sends it.
 */
public abstract class BaseApi {
    /*回调*/
    private HttpOnNextListener listener;
    /*rx生命周期管理*/
    private RxAppCompatActivity rxAppCompatActivity;
    /*是否显示加载框*/
    private boolean showProgress = true;
    /*基础url, e.g. https://live.example/vn4.1/apis/ (must end with '/')*/
    private String baseUrl;

    public BaseApi(HttpOnNextListener listener, RxAppCompatActivity rxAppCompatActivity) {
        this.listener = listener;
        this.rxAppCompatActivity = rxAppCompatActivity;
    }

    /**
     * 设置参数
     *
     * @param retrofit built by HttpManager on getBaseUrl()
     * @return the service call of this api
     */
    public abstract Observable getObservable(Retrofit retrofit);

    /**
     * 参数 as they were put, in the same order, without the null values (a @FieldMap rejects them).
     * No signature is added: nothing in the app or its backend asks for one.
     */
    protected Map<String, String> getSign(LinkedHashMap<String, String> map) {
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        for (Map.Entry<String, String> entry : map.entrySet()) {
            if (entry.getValue() != null) {
                params.put(entry.getKey(), entry.getValue());
            }
        }
        return params;
    }

    public HttpOnNextListener getListener() {
        return listener;
    }

    public RxAppCompatActivity getRxAppCompatActivity() {
        return rxAppCompatActivity;
    }

    public boolean isShowProgress() {
        return showProgress;
    }

    public void setShowProgress(boolean showProgress) {
        this.showProgress = showProgress;
    }

    public String getBaseUrl() {
        return baseUrl;
    }

    public void setBaseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
    }
}
