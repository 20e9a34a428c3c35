/*
 * Unchecked exception that marks a failed or missing connection, carrying only a message.
 */
package com.dortania.netdata.exception;

/**
 * <p>类描述：为了无网络 或者断网 明确错误原因</p>
 */
public class HttpConnectException extends RuntimeException {

    public HttpConnectException(String message) {
        super(message);
    }
}
