/*
 * Carries one entry of seven text fields: nickname, icon, resume, fans_flag, room_id, user_id and
 * watch_time. Lombok's @Data provides the getters, and the setters, equals, hashCode and toString
 * written here take the place of Lombok's own; all of them go through the getters in field order.
 */
package com.dortania.netdata.responsedata.model;

import lombok.Data;

@Data
public class GuanZhongListModel {

    String nickname;
    String icon;
    String resume;
    /**
     * Every field, flags, ids and time included, is a String, so equality is exact text: "1" and
     * "01" differ, as do the same moment written in two formats.
     */
    String fans_flag;
    String room_id;
    String user_id;
    String watch_time;

    /**
     * equals calls this on the other object, so a subclass overriding it can decline equality and
     * keep the comparison symmetric.
     */
    protected boolean canEqual(final Object other) {
        return other instanceof GuanZhongListModel;
    }

    @Override
    public boolean equals(final Object o) {
        if (o == this) return true;
        // A null argument fails this instanceof test and returns false.
        if (!(o instanceof GuanZhongListModel)) return false;
        final GuanZhongListModel other = (GuanZhongListModel) o;
        if (!other.canEqual((Object) this)) return false;
        final Object this$nickname = this.getNickname();
        final Object other$nickname = other.getNickname();
        // Each check treats two nulls as equal, fails on null against non-null, and otherwise uses
        // String.equals; the first mismatch ends the method.
        if (this$nickname == null ? other$nickname != null : !this$nickname.equals(other$nickname)) return false;
        final Object this$icon = this.getIcon();
        final Object other$icon = other.getIcon();
        if (this$icon == null ? other$icon != null : !this$icon.equals(other$icon)) return false;
        final Object this$resume = this.getResume();
        final Object other$resume = other.getResume();
        if (this$resume == null ? other$resume != null : !this$resume.equals(other$resume)) return false;
        final Object this$fans_flag = this.getFans_flag();
        final Object other$fans_flag = other.getFans_flag();
        if (this$fans_flag == null ? other$fans_flag != null : !this$fans_flag.equals(other$fans_flag)) return false;
        final Object this$room_id = this.getRoom_id();
        final Object other$room_id = other.getRoom_id();
        if (this$room_id == null ? other$room_id != null : !this$room_id.equals(other$room_id)) return false;
        final Object this$user_id = this.getUser_id();
        final Object other$user_id = other.getUser_id();
        if (this$user_id == null ? other$user_id != null : !this$user_id.equals(other$user_id)) return false;
        final Object this$watch_time = this.getWatch_time();
        final Object other$watch_time = other.getWatch_time();
        if (this$watch_time == null ? other$watch_time != null : !this$watch_time.equals(other$watch_time))
            return false;
        return true;
    }

    @Override
    public int hashCode() {
        // With all seven fields null, the hash runs seven rounds of result*59+43 from 1; the first
        // two rounds give 102 and 6061.
        final int PRIME = 59;
        int result = 1;
        final Object $nickname = this.getNickname();
        result = result * PRIME + ($nickname == null ? 43 : $nickname.hashCode());
        final Object $icon = this.getIcon();
        result = result * PRIME + ($icon == null ? 43 : $icon.hashCode());
        final Object $resume = this.getResume();
        result = result * PRIME + ($resume == null ? 43 : $resume.hashCode());
        final Object $fans_flag = this.getFans_flag();
        result = result * PRIME + ($fans_flag == null ? 43 : $fans_flag.hashCode());
        final Object $room_id = this.getRoom_id();
        result = result * PRIME + ($room_id == null ? 43 : $room_id.hashCode());
        final Object $user_id = this.getUser_id();
        result = result * PRIME + ($user_id == null ? 43 : $user_id.hashCode());
        final Object $watch_time = this.getWatch_time();
        result = result * PRIME + ($watch_time == null ? 43 : $watch_time.hashCode());
        // Since setters change fields that feed this hash, an instance must not be modified while
        // it is held in a hash-based collection.
        return result;
    }

    /**
     * Accessor names keep the field's underscore, as in setFans_flag and getFans_flag, because
     * they are built from the field name as written.
     */
    public void setFans_flag(final String fans_flag) {
        this.fans_flag = fans_flag;
    }

    public void setIcon(final String icon) {
        this.icon = icon;
    }

    public void setNickname(final String nickname) {
        this.nickname = nickname;
    }

    public void setResume(final String resume) {
        this.resume = resume;
    }

    public void setRoom_id(final String room_id) {
        this.room_id = room_id;
    }

    public void setUser_id(final String user_id) {
        this.user_id = user_id;
    }

    public void setWatch_time(final String watch_time) {
        this.watch_time = watch_time;
    }

    @Override
    public String toString() {
        // A null field prints as "null", in the same order the fields are declared.
        return "GuanZhongListModel(nickname=" + this.getNickname() + ", icon=" + this.getIcon() + ", resume=" + this.getResume() + ", fans_flag=" + this.getFans_flag() + ", room_id=" + this.getRoom_id() + ", user_id=" + this.getUser_id() + ", watch_time=" + this.getWatch_time() + ")";
    }
}
