package com.app.ailebo.activity.video;

import com.app.ailebo.base.MyApp;

/**
 * The app's Application under Robolectric: Fresco's SoLoader needs a native library folder, which
 * the host has none of (an empty folder stands in); the rest is MyApp as it is.
 */
public class PlayerTestApp extends MyApp {
    @Override
    public void onCreate() {
        getApplicationInfo().nativeLibraryDir = getCacheDir().getAbsolutePath();
        super.onCreate();
    }
}
