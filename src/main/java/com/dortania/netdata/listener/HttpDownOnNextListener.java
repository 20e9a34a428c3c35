/*
 * Base class for download callbacks: subclasses must supply start, item, completion and progress
 * handling, while stop, error and pause default to doing nothing.
 */
package com.dortania.netdata.listener;

public abstract class HttpDownOnNextListener<T>{
    public abstract void onNext(T t);
    public void onStop(){

    }
    public abstract void onStart();
    public abstract void onComplete();

    public abstract void updateProgress(long readLength, long countLength);
    public void onError(Throwable e){

    }
    public void onPuase(){

    }
}
