/*
 * Holds four Strings about a user and one LiveRoomData object, and can be written with standard
 * Java serialization. Setters store values and getters return them unchanged. equals, hashCode and
 * toString walk the same five fields in the same order, so equality on data defers to
 * LiveRoomData's own equals.
 */
package com.dortania.netdata.responsedata;

import com.dortania.netdata.responsedata.model.LiveRoomData;

import java.io.Serializable;

/**
 * Implementing Serializable makes default serialization write every non-transient field here,
 * including data. Writing fails with NotSerializableException if the runtime object in data is not
 * itself serializable.
 */
public class LiveRoomInfoData implements Serializable {

    String user_id;
    String user_nickname;
    String user_icon;
    String fans_flag;
    /**
     * data is a nested object, so this class's equals and hashCode depend on how LiveRoomData
     * defines its own.
     */
    LiveRoomData data;

    protected boolean canEqual(Object other) {
        return other instanceof LiveRoomInfoData;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof LiveRoomInfoData)) return false;
        final LiveRoomInfoData other = (LiveRoomInfoData) o;
        // canEqual is asked of other, so a subclass rejecting this type makes equality fail both
        // ways.
        if (!other.canEqual((Object) this)) return false;
        final Object this$user_id = this.getUser_id();
        final Object other$user_id = other.getUser_id();
        if (this$user_id == null ? other$user_id != null : !this$user_id.equals(other$user_id))
            return false;
        final Object this$user_nickname = this.getUser_nickname();
        final Object other$user_nickname = other.getUser_nickname();
        if (this$user_nickname == null ? other$user_nickname != null : !this$user_nickname.equals(other$user_nickname))
            return false;
        final Object this$user_icon = this.getUser_icon();
        final Object other$user_icon = other.getUser_icon();
        if (this$user_icon == null ? other$user_icon != null : !this$user_icon.equals(other$user_icon))
            return false;
        final Object this$fans_flag = this.getFans_flag();
        final Object other$fans_flag = other.getFans_flag();
        if (this$fans_flag == null ? other$fans_flag != null : !this$fans_flag.equals(other$fans_flag))
            return false;
        final Object this$data = this.getData();
        final Object other$data = other.getData();
        // Reached only when all four Strings already matched. A null data on one side and a value
        // on the other is unequal.
        if (this$data == null ? other$data != null : !this$data.equals(other$data))
            return false;
        return true;
    }

    @Override
    public int hashCode() {
        // With all five fields null, the result runs 1, 102, 6061, 357642, 21100921, 1244954382,
        // still inside int range. Larger intermediates simply wrap.
        final int PRIME = 59;
        int result = 1;
        final Object $user_id = this.getUser_id();
        result = result * PRIME + ($user_id == null ? 43 : $user_id.hashCode());
        final Object $user_nickname = this.getUser_nickname();
        result = result * PRIME + ($user_nickname == null ? 43 : $user_nickname.hashCode());
        final Object $user_icon = this.getUser_icon();
        result = result * PRIME + ($user_icon == null ? 43 : $user_icon.hashCode());
        final Object $fans_flag = this.getFans_flag();
        result = result * PRIME + ($fans_flag == null ? 43 : $fans_flag.hashCode());
        final Object $data = this.getData();
        result = result * PRIME + ($data == null ? 43 : $data.hashCode());
        return result;
    }

    /**
     * Stores the reference as given, so later changes to that LiveRoomData object also change this
     * object's hashCode.
     */
    public void setData(LiveRoomData data) {
        this.data = data;
    }

    public void setFans_flag(String fans_flag) {
        this.fans_flag = fans_flag;
    }

    public void setUser_icon(String user_icon) {
        this.user_icon = user_icon;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public void setUser_nickname(String user_nickname) {
        this.user_nickname = user_nickname;
    }

    @Override
    public String toString() {
        // data is printed through its own toString, and a null field appears as null.
        return "LiveRoomInfoData(user_id=" + this.getUser_id() + ", user_nickname=" + this.getUser_nickname() + ", user_icon=" + this.getUser_icon() + ", fans_flag=" + this.getFans_flag() + ", data=" + this.getData() + ")";
    }

    public String getUser_id() {
        return this.user_id;
    }

    public String getUser_nickname() {
        return this.user_nickname;
    }

    public String getUser_icon() {
        return this.user_icon;
    }

    public String getFans_flag() {
        return this.fans_flag;
    }

    public LiveRoomData getData() {
        return this.data;
    }
}
