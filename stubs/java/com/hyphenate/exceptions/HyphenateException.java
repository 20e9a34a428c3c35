package com.hyphenate.exceptions;

/** Stand-in for the Hyphenate chat SDK's HyphenateException (e.g. a missing message attribute). */
public class HyphenateException extends Exception {
    private final int mErrorCode;

    public HyphenateException(int errorCode, String description) {
        super(description);
        mErrorCode = errorCode;
    }

    public int getErrorCode() {
        return mErrorCode;
    }

    public String getDescription() {
        return getMessage();
    }
}
