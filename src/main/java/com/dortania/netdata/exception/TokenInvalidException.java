/*
 * Unchecked exception signalling an invalid token, carrying only a message.
 */
package com.dortania.netdata.exception;

/**
 * token失效时的异常
 */
public class TokenInvalidException extends RuntimeException {
    public TokenInvalidException(String message) {
        super(message);
    }
}
