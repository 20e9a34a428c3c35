/*
 * Stand-in for TakePhoto (com.jph.takephoto:takephoto_library), which no registry here serves:
 * one TakePhoto call held back until its permissions are answered (the TakePhoto object, the
 * method and its arguments). Own code, written from the app's calls.
 */
package com.jph.takephoto.model;

import java.lang.reflect.Method;

public class InvokeParam {
    private final Object proxy;
    private final Method method;
    private final Object[] args;

    public InvokeParam(Object proxy, Method method, Object[] args) {
        this.proxy = proxy;
        this.method = method;
        this.args = args;
    }

    /** the TakePhoto object the call goes to */
    public Object getProxy() {
        return proxy;
    }

    public Method getMethod() {
        return method;
    }

    public Object[] getArgs() {
        return args;
    }
}
