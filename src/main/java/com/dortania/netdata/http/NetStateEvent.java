/*
 * Holds a single network-availability flag; the field is public, so code can bypass the setter and
 * getter.
 */
package com.dortania.netdata.http;

public class NetStateEvent   {
    /**
     * 网络状态
     */
    public boolean isNetworkAvailable;

    /**
     * 设置网络状态
     * @param networkAvailable
     */
    public void setNetworkAvailable(boolean networkAvailable) {
        this.isNetworkAvailable = networkAvailable;
    }

    /**
     * 获取网络状态
     * @return
     */
    public boolean isNetworkAvailable() {
        return isNetworkAvailable;
    }
}
