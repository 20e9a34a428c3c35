package com.hyphenate.chat;

/** Stand-in for the Hyphenate chat SDK's EMMessageBody: what a message carries. */
public abstract class EMMessageBody {
}
