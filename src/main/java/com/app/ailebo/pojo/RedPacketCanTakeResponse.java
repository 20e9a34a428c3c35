/*
 * Describes one red packet a user may try to grab: its id, time window, sender name and icon, coin
 * amount, multiplier flag and status code. Every field except the Long id is a String and is read
 * and written through plain accessors. Lombok's @ToString prints every field. Equality and hashing
 * are hand-written over the same six fields and leave the flag and status out.
 */
package com.app.ailebo.pojo;

import java.util.Objects;

import lombok.ToString;

/**
 * 参与抢红包实体返回
 */
@ToString
public class RedPacketCanTakeResponse {

   /**
    * 红包Id
    */
   private Long   redpacketId;

   /**
    * 开始时间
    */
   private String beginTime;

   /**
    * 结束时间
    */
   private String endTime;

   /**
    * 发放红包的主播姓名
    */
   private String sendPacketUserName;

   /**
    * 发放红包的主播头像
    */
   private String sendPacketUserIcon;

   /**
    * 红包金额
    */
   private String coinCnt;

   /**
    * 是否倍增活动的标志(Y-是;N-不是)
    */
   private String multipleFlag;

   /**
    * 当前红包的状态（1-待开抢；2-正在抢；3-fans不能抢；4-fans余额不够；5-主播无Fans团；6-fans没加入；7-没有红包；8-当前用户已抢；9-抢完了）
    */
   private String redpacketStatus;

    /**
     * The setters copy values unchecked, and the times stay strings, so nothing here checks that
     * beginTime comes before endTime.
     */
    public void setBeginTime(String beginTime) {
        this.beginTime = beginTime;
    }

    public void setCoinCnt(String coinCnt) {
        this.coinCnt = coinCnt;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setMultipleFlag(String multipleFlag) {
        this.multipleFlag = multipleFlag;
    }

    public void setRedpacketId(Long redpacketId) {
        this.redpacketId = redpacketId;
    }

    public void setRedpacketStatus(String redpacketStatus) {
        this.redpacketStatus = redpacketStatus;
    }

    public void setSendPacketUserIcon(String sendPacketUserIcon) {
        this.sendPacketUserIcon = sendPacketUserIcon;
    }

    public void setSendPacketUserName(String sendPacketUserName) {
        this.sendPacketUserName = sendPacketUserName;
    }

    public Long getRedpacketId() {
        return redpacketId;
    }

    public String getBeginTime() {
        return beginTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getSendPacketUserName() {
        return sendPacketUserName;
    }

    public String getSendPacketUserIcon() {
        return sendPacketUserIcon;
    }

    public String getCoinCnt() {
        return coinCnt;
    }

    public String getMultipleFlag() {
        return multipleFlag;
    }

    public String getRedpacketStatus() {
        return redpacketStatus;
    }

    // multipleFlag and redpacketStatus are not part of equality
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // Using getClass instead of instanceof means a subclass instance never equals a base
        // instance, which keeps equals symmetric.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        RedPacketCanTakeResponse that = (RedPacketCanTakeResponse) o;
        // Objects.equals treats two nulls as equal. For example, two responses with the same id,
        // times, sender and coins, one with status "1" and one with "9", compare equal.
        return Objects.equals(redpacketId, that.redpacketId)
                && Objects.equals(beginTime, that.beginTime)
                && Objects.equals(endTime, that.endTime)
                && Objects.equals(sendPacketUserName, that.sendPacketUserName)
                && Objects.equals(sendPacketUserIcon, that.sendPacketUserIcon)
                && Objects.equals(coinCnt, that.coinCnt);
    }

    @Override
    public int hashCode() {
        // Hashes exactly the six fields that equals compares, so equal objects share a hash code.
        // A HashSet given two responses that differ only in status keeps the first one added.
        return Objects.hash(redpacketId, beginTime, endTime, sendPacketUserName, sendPacketUserIcon, coinCnt);
    }
}
