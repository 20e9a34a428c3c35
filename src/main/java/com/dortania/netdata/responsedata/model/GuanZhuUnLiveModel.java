/*
 * Holds three text values for one entry: user_id, nickname and icon. Lombok supplies the getters,
 * while the hand-written setters, equals, hashCode and toString read the fields in that same
 * order.
 */
package com.dortania.netdata.responsedata.model;

import lombok.Data;

@Data
public class GuanZhuUnLiveModel {

    String user_id;
    String nickname;
    String icon;

    /**
     * Lets a subclass decline equality with this class, so equals stays symmetric.
     */
    protected boolean canEqual(final Object other) {
        return other instanceof GuanZhuUnLiveModel;
    }

    @Override
    public boolean equals(final Object o) {
        if (o == this) return true;
        if (!(o instanceof GuanZhuUnLiveModel)) return false;
        final GuanZhuUnLiveModel other = (GuanZhuUnLiveModel) o;
        if (!other.canEqual((Object) this)) return false;
        // Fields are compared null-safely: two nulls match, and a null against a value does not.
        final Object this$user_id = this.getUser_id();
        final Object other$user_id = other.getUser_id();
        if (this$user_id == null ? other$user_id != null : !this$user_id.equals(other$user_id)) return false;
        final Object this$nickname = this.getNickname();
        final Object other$nickname = other.getNickname();
        if (this$nickname == null ? other$nickname != null : !this$nickname.equals(other$nickname)) return false;
        final Object this$icon = this.getIcon();
        final Object other$icon = other.getIcon();
        if (this$icon == null ? other$icon != null : !this$icon.equals(other$icon)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        // With all three fields null: 1*59+43=102, then 102*59+43=6061, then 6061*59+43=357642.
        final int PRIME = 59;
        int result = 1;
        final Object $user_id = this.getUser_id();
        result = result * PRIME + ($user_id == null ? 43 : $user_id.hashCode());
        final Object $nickname = this.getNickname();
        result = result * PRIME + ($nickname == null ? 43 : $nickname.hashCode());
        final Object $icon = this.getIcon();
        result = result * PRIME + ($icon == null ? 43 : $icon.hashCode());
        return result;
    }

    public void setIcon(final String icon) {
        this.icon = icon;
    }

    public void setNickname(final String nickname) {
        this.nickname = nickname;
    }

    /**
     * Stores the value unchecked; null and empty strings are both accepted.
     */
    public void setUser_id(final String user_id) {
        this.user_id = user_id;
    }

    @Override
    public String toString() {
        return "GuanZhuUnLiveModel(user_id=" + this.getUser_id() + ", nickname=" + this.getNickname() + ", icon=" + this.getIcon() + ")";
    }
}
