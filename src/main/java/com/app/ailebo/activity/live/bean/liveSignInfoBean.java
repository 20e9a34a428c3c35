/*
 * Mutable data holder with four int fields and one String field, each read and written through a
 * plain getter and setter. Nothing is validated or derived, so the ints read 0 and liveType reads
 * null until their setters are called.
 */
package com.app.ailebo.activity.live.bean;

public class liveSignInfoBean {

    private int duration;
    private int liveSignAmount;
    /**
     * Stays null until setLiveType runs, so readers must handle null.
     */
    private String liveType;
    private int signTotalTimes;
    private int times;

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public int getLiveSignAmount() {
        return liveSignAmount;
    }

    public void setLiveSignAmount(int liveSignAmount) {
        this.liveSignAmount = liveSignAmount;
    }

    public String getLiveType() {
        return liveType;
    }

    public void setLiveType(String liveType) {
        this.liveType = liveType;
    }

    public int getSignTotalTimes() {
        return signTotalTimes;
    }

    public void setSignTotalTimes(int signTotalTimes) {
        this.signTotalTimes = signTotalTimes;
    }

    public int getTimes() {
        return times;
    }

    public void setTimes(int times) {
        this.times = times;
    }
}
