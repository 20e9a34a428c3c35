/*
 * Stand-in for TakePhoto (com.jph.takephoto:takephoto_library), which no registry here serves:
 * the activity that asks for permissions and starts the pick / capture screens.
 * Own code, written from the app's calls.
 */
package com.jph.takephoto.model;

import android.app.Activity;

public class TContextWrap {
    private final Activity activity;

    private TContextWrap(Activity activity) {
        this.activity = activity;
    }

    public static TContextWrap of(Activity activity) {
        return new TContextWrap(activity);
    }

    public Activity getActivity() {
        return activity;
    }
}
