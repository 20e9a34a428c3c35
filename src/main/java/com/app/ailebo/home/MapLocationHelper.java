package com.app.ailebo.home;

import android.content.Context;
import android.util.Log;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationListener;

/**
 * 高德定位：定位一次，成功后把结果交给 LocationCallBack
 */
public class MapLocationHelper implements AMapLocationListener {

    private LocationCallBack mCallBack;
    private AMapLocationClient mLocationClient;

    public MapLocationHelper(Context context, LocationCallBack callBack) {
        this.mCallBack = callBack;
        mLocationClient = new AMapLocationClient(context.getApplicationContext());
        mLocationClient.setLocationListener(this);
    }

    /**
     * 开始定位
     */
    public void startMapLocation() {
        mLocationClient.startLocation();
    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        if (aMapLocation == null) {
            return;
        }
        if (aMapLocation.getErrorCode() == 0) {
            //定位成功，只定位一次
            mLocationClient.stopLocation();
            mLocationClient.onDestroy();
            if (mCallBack != null) {
                mCallBack.onCallLocationSuc(aMapLocation);
            }
        } else {
            Log.e("高德定位", "定位失败,错误码:" + aMapLocation.getErrorCode());
            mLocationClient.stopLocation();
            mLocationClient.onDestroy();
        }
    }

    public interface LocationCallBack {
        void onCallLocationSuc(AMapLocation map);
    }
}
