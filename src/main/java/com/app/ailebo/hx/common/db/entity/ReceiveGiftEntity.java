package com.app.ailebo.hx.common.db.entity;

import android.arch.persistence.room.Entity;
import android.support.annotation.NonNull;

/**
 * 聊天室收到的礼物记录（表 em_receive_gift）
 * from = 送礼人, to = 聊天室id, gift_id / gift_num = 礼物及数量, timestamp = 收到的时间
 * (主键: timestamp + from + to, so same-millisecond gifts of other senders or rooms are all kept)
 */
@Entity(tableName = "em_receive_gift", primaryKeys = {"timestamp", "from", "to"})
public class ReceiveGiftEntity {
    @NonNull
    private String from;
    @NonNull
    private String to;
    private String gift_id;
    private int gift_num;
    private long timestamp;

    public String getFrom() {
        return from;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public String getTo() {
        return to;
    }

    public void setTo(String to) {
        this.to = to;
    }

    public String getGift_id() {
        return gift_id;
    }

    public void setGift_id(String gift_id) {
        this.gift_id = gift_id;
    }

    public int getGift_num() {
        return gift_num;
    }

    public void setGift_num(int gift_num) {
        this.gift_num = gift_num;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }
}
