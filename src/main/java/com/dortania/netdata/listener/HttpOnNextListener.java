/*
 * Base class for request callbacks in which only onNext(T) is abstract. Every other hook is an
 * empty default that a subclass overrides only when it needs it: the mode and Observable variants
 * of onNext, cancel, cached data, start with the ProgressObserver, and error with a code.
 */
package com.dortania.netdata.listener;

import com.dortania.netdata.subscribers.ProgressObserver;

import io.reactivex.Observable;

public abstract class HttpOnNextListener<T>{

    public abstract void onNext(T t);

    public void onNext(T response,int mode){

    }

    public void onNext(Observable observable){
        return;
    }


    public void onCancel(){

    }
    /**
     * 本地缓存数据回调
     * @param oldInf
     *
     */
    public void onCacheNext(String oldInf){

    }
    /**
     * 获取subscriber的方法
     * @param subscriber
     *
     */
    public void onStart(ProgressObserver subscriber){

    }

    /**
     * 请求失败回调
     */
    public void onError(int code, Throwable e) {
        return;
    }
}
