/*
 * Keeps the text of a message body, which getMessage returns and toString quotes.
 */
package com.hyphenate.chat;

/** Stand-in for the Hyphenate chat SDK's EMTextMessageBody. */
public class EMTextMessageBody extends EMMessageBody {
    private final String mMessage;

    public EMTextMessageBody(String message) {
        mMessage = message;
    }

    public String getMessage() {
        return mMessage;
    }

    @Override
    public String toString() {
        return "txt:\"" + mMessage + "\"";
    }
}
