package com.dortania.netdata.download;

import com.dortania.netdata.listener.HttpDownOnNextListener;

/**
 * 下载数据: what HttpDownManager needs to download url into savePath, and to resume it after
 * a pause (readLength bytes already written out of countLength).
 */
public class DownInfo {
    /*下载url*/
    private String url;
    /*存储位置*/
    private String savePath;
    /*是否回调进度*/
    private boolean updateProgress;
    /*回调监听*/
    private HttpDownOnNextListener listener;
    /*已下载长度*/
    private long readLength;
    /*文件总长度*/
    private long countLength;

    public DownInfo(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }

    public String getSavePath() {
        return savePath;
    }

    public void setSavePath(String savePath) {
        this.savePath = savePath;
    }

    public boolean isUpdateProgress() {
        return updateProgress;
    }

    public void setUpdateProgress(boolean updateProgress) {
        this.updateProgress = updateProgress;
    }

    public HttpDownOnNextListener getListener() {
        return listener;
    }

    public void setListener(HttpDownOnNextListener listener) {
        this.listener = listener;
    }

    public long getReadLength() {
        return readLength;
    }

    public void setReadLength(long readLength) {
        this.readLength = readLength;
    }

    public long getCountLength() {
        return countLength;
    }

    public void setCountLength(long countLength) {
        this.countLength = countLength;
    }
}
