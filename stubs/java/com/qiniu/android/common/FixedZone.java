/*
 * Stand-in for the Qiniu storage upload client (com.qiniu:qiniu-android-sdk), replaced as a whole
 * (see UploadManager): a fixed upload region. Own code, written from the app's calls.
 */
package com.qiniu.android.common;

public final class FixedZone extends Zone {

    /** 华北 */
    public static final FixedZone zone1 = new FixedZone("z1");

    private FixedZone(String name) {
        super(name);
    }
}
