/*
 * Unchecked exception that carries an integer business error code alongside its message.
 */
package com.dortania.netdata.exception;

/**
 * 为了支持业务错误,自定义的业务异常
 */
public class BusinessException extends RuntimeException {
    /**
     * Fixed at construction, since no setter exists.
     */
    private int mCode;

    public BusinessException(String message, int errorCode) {
        super(message);
        this.mCode = errorCode;
    }

    public int getCode() {
        return mCode;
    }
}
