/*
 * Holds six String values with setters, getters, and value-based equals, hashCode and toString.
 * Every field is private, so values enter and leave only through the accessors. All three Object
 * methods read the fields through the getters in one fixed order: update_cert, live_key,
 * hx_chatroom_id, live_url, cover_name, room_num.
 */
package com.dortania.netdata.responsedata;

public class LiveUrlResponseData {
    /**
     * Each field starts as null and stays null until its setter runs. equals treats two nulls as a
     * match.
     */
    private String update_cert;
    //开播秘钥
    private String live_key;

    /**
     * Kept as a String like the other values, so equality here is purely textual.
     */
    private String hx_chatroom_id;
    private String live_url;

    private String cover_name;
    private String room_num;

    /**
     * Matches this class and any subclass. equals calls it on the other side to keep symmetry when
     * a subclass narrows it.
     */
    protected boolean canEqual(final Object other) {
        return other instanceof LiveUrlResponseData;
    }

    @Override
    public boolean equals(final Object o) {
        if (o == this) return true;
        if (!(o instanceof LiveUrlResponseData)) return false;
        final LiveUrlResponseData other = (LiveUrlResponseData) o;
        if (!other.canEqual((Object) this)) return false;
        final Object this$update_cert = this.getUpdate_cert();
        final Object other$update_cert = other.getUpdate_cert();
        // Each field check returns false at the first mismatch, so later fields are read only when
        // every earlier one matched.
        if (this$update_cert == null ? other$update_cert != null : !this$update_cert.equals(other$update_cert)) return false;
        final Object this$live_key = this.getLive_key();
        final Object other$live_key = other.getLive_key();
        if (this$live_key == null ? other$live_key != null : !this$live_key.equals(other$live_key)) return false;
        final Object this$hx_chatroom_id = this.getHx_chatroom_id();
        final Object other$hx_chatroom_id = other.getHx_chatroom_id();
        if (this$hx_chatroom_id == null ? other$hx_chatroom_id != null : !this$hx_chatroom_id.equals(other$hx_chatroom_id)) return false;
        final Object this$live_url = this.getLive_url();
        final Object other$live_url = other.getLive_url();
        if (this$live_url == null ? other$live_url != null : !this$live_url.equals(other$live_url)) return false;
        final Object this$cover_name = this.getCover_name();
        final Object other$cover_name = other.getCover_name();
        if (this$cover_name == null ? other$cover_name != null : !this$cover_name.equals(other$cover_name)) return false;
        final Object this$room_num = this.getRoom_num();
        final Object other$room_num = other.getRoom_num();
        if (this$room_num == null ? other$room_num != null : !this$room_num.equals(other$room_num)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        // With all six fields null, the first five steps reach 1244954382. The sixth multiplies
        // that by 59, passing Integer.MAX_VALUE, so the result wraps as Java int arithmetic does,
        // without error.
        final int PRIME = 59;
        int result = 1;
        final Object $update_cert = this.getUpdate_cert();
        result = result * PRIME + ($update_cert == null ? 43 : $update_cert.hashCode());
        final Object $live_key = this.getLive_key();
        result = result * PRIME + ($live_key == null ? 43 : $live_key.hashCode());
        final Object $hx_chatroom_id = this.getHx_chatroom_id();
        result = result * PRIME + ($hx_chatroom_id == null ? 43 : $hx_chatroom_id.hashCode());
        final Object $live_url = this.getLive_url();
        result = result * PRIME + ($live_url == null ? 43 : $live_url.hashCode());
        final Object $cover_name = this.getCover_name();
        result = result * PRIME + ($cover_name == null ? 43 : $cover_name.hashCode());
        final Object $room_num = this.getRoom_num();
        result = result * PRIME + ($room_num == null ? 43 : $room_num.hashCode());
        return result;
    }

    /**
     * Setters take any value, including null or an empty string, without checks. Each change
     * alters equals and hashCode results from then on.
     */
    public void setCover_name(final String cover_name) {
        this.cover_name = cover_name;
    }

    public void setHx_chatroom_id(final String hx_chatroom_id) {
        this.hx_chatroom_id = hx_chatroom_id;
    }

    public void setLive_key(final String live_key) {
        this.live_key = live_key;
    }

    public void setLive_url(final String live_url) {
        this.live_url = live_url;
    }

    public void setRoom_num(final String room_num) {
        this.room_num = room_num;
    }

    public void setUpdate_cert(final String update_cert) {
        this.update_cert = update_cert;
    }

    @Override
    public String toString() {
        // Concatenates every field in the same order as equals. String concatenation renders a
        // null field as null rather than throwing.
        return "LiveUrlResponseData(update_cert=" + this.getUpdate_cert() + ", live_key=" + this.getLive_key() + ", hx_chatroom_id=" + this.getHx_chatroom_id() + ", live_url=" + this.getLive_url() + ", cover_name=" + this.getCover_name() + ", room_num=" + this.getRoom_num() + ")";
    }

    public String getUpdate_cert() {
        return this.update_cert;
    }

    public String getLive_key() {
        return this.live_key;
    }

    public String getHx_chatroom_id() {
        return this.hx_chatroom_id;
    }

    public String getLive_url() {
        return this.live_url;
    }

    public String getCover_name() {
        return this.cover_name;
    }

    public String getRoom_num() {
        return this.room_num;
    }
}
