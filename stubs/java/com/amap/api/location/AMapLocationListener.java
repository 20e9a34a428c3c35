/*
 * Stand-in for the AMap location SDK (com.amap.api.location), which no registry here serves: gets
 * each location result, failures included (see AMapLocation.getErrorCode).
 * Own code, written from the app's calls.
 */
package com.amap.api.location;

public interface AMapLocationListener {
    void onLocationChanged(AMapLocation location);
}
