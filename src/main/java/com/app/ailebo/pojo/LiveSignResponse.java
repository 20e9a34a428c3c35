/*
 * Mutable bean carrying live sign-in state: remaining and elapsed seconds, sign counts, the reward
 * configuration string and the live type. Each field has its own getter and setter with no
 * validation and no derived values.
 */
package com.app.ailebo.pojo;

public class LiveSignResponse {
    // 主播还可以签到的直播时间（单位秒）
    private int duration;

    // 最后一次签到次数（0-普通签到；1-第一次终极签到；2-第二次终极签到）
    private String lastSignFlag;

    // 直播签到流程的赠送配置
    private String liveSignAmount;

    // 直播类型（2CE-直播录播一条线；其他直播类型为字典代码里面的DATA编码）
    private String liveType;
    // 当前直播签到流程的已签到次数（取值1-3）
    private int signTotalTimes;
    // 派对直播当前已经直播的时间，单位秒
    private int times;

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public String getLastSignFlag() {
        return lastSignFlag;
    }

    /**
     * The flag is held as a String, so "0", "1" and "2" must be compared as text, not as numbers.
     */
    public void setLastSignFlag(String lastSignFlag) {
        this.lastSignFlag = lastSignFlag;
    }

    public String getLiveSignAmount() {
        return liveSignAmount;
    }

    public void setLiveSignAmount(String liveSignAmount) {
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

    /**
     * Stores the count as given; nothing here enforces the 1-3 range from the field comment.
     */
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
