package com.qiniu.pili.droid.shortvideo;

/** Stand-in for PLShortVideo's PLFocusListener (the stand-in camera has no focus to report). */
public interface PLFocusListener {
    void onManualFocusStart(boolean result);

    void onManualFocusStop(boolean result);

    void onManualFocusCancel();

    void onAutoFocusStart();

    void onAutoFocusStop();
}
