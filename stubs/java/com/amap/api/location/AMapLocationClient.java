/*
 * Stand-in for the AMap location SDK (com.amap.api.location), which no registry here serves.
 * Own code, written from the app's calls.
 *
 * A device stand-in: the place is read from the system property "ailebo.location", written as
 *     adCode,city[,province]          e.g.  440305,深圳市,广东省
 * startLocation() reports it to the listener on the main thread (once, or every interval until
 * stopLocation() unless the option says onceLocation). When the property is not set or has no
 * adCode the listener gets a failed result (getErrorCode() = ERROR_CODE_FAILURE_LOCATION).
 */
package com.amap.api.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class AMapLocationClient {

    public static final String PROPERTY = "ailebo.location";

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private AMapLocationClientOption mOption = new AMapLocationClientOption();
    private AMapLocationListener mListener;
    private boolean mStarted;

    private final Runnable mReport = new Runnable() {
        @Override
        public void run() {
            if (!mStarted) {
                return;
            }
            if (mOption.isOnceLocation()) {
                mStarted = false;
            } else {
                mHandler.postDelayed(this, Math.max(1000, mOption.getInterval()));
            }
            if (mListener != null) {
                mListener.onLocationChanged(read());
            }
        }
    };

    public AMapLocationClient(Context context) {
    }

    public void setLocationOption(AMapLocationClientOption option) {
        mOption = option == null ? new AMapLocationClientOption() : option;
    }

    public void setLocationListener(AMapLocationListener listener) {
        mListener = listener;
    }

    public void unRegisterLocationListener(AMapLocationListener listener) {
        if (mListener == listener) {
            mListener = null;
        }
    }

    public void startLocation() {
        mHandler.removeCallbacks(mReport);
        mStarted = true;
        mHandler.post(mReport);
    }

    public void stopLocation() {
        mStarted = false;
        mHandler.removeCallbacks(mReport);
    }

    public void onDestroy() {
        stopLocation();
        mListener = null;
    }

    private static AMapLocation read() {
        AMapLocation location = new AMapLocation("lbs");
        String value = System.getProperty(PROPERTY);
        String[] parts = value == null ? new String[0] : value.split(",", -1);
        if (parts.length == 0 || parts[0].trim().isEmpty()) {
            location.setErrorCode(AMapLocation.ERROR_CODE_FAILURE_LOCATION);
            location.setErrorInfo("定位失败: system property " + PROPERTY + " is not set (adCode,city[,province])");
            return location;
        }
        location.setAdCode(parts[0].trim());
        location.setCity(parts.length > 1 ? parts[1].trim() : "");
        location.setProvince(parts.length > 2 ? parts[2].trim() : "");
        return location;
    }
}
