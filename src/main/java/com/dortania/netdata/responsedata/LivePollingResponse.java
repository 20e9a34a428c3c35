/*
 * Holds two Strings, type and image_url, with setters, getters, and value-based equals, hashCode
 * and toString over both.
 */
package com.dortania.netdata.responsedata;

/**
 * description ：直播间轮询接口
 */
public class LivePollingResponse {

    /**
     * Both fields are package-private and stay null until set. toString prints a null field as the
     * text null.
     */
    String type;
    String image_url;

    protected boolean canEqual(Object other) {
        return other instanceof LivePollingResponse;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof LivePollingResponse)) return false;
        final LivePollingResponse other = (LivePollingResponse) o;
        if (!other.canEqual((Object) this)) return false;
        final Object this$type = this.getType();
        final Object other$type = other.getType();
        // type is checked first, and a mismatch there returns false without reading image_url.
        if (this$type == null ? other$type != null : !this$type.equals(other$type)) return false;
        final Object this$image_url = this.getImage_url();
        final Object other$image_url = other.getImage_url();
        if (this$image_url == null ? other$image_url != null : !this$image_url.equals(other$image_url))
            return false;
        return true;
    }

    @Override
    public int hashCode() {
        // With both fields null: (1*59 + 43)*59 + 43 = 6061.
        final int PRIME = 59;
        int result = 1;
        final Object $type = this.getType();
        result = result * PRIME + ($type == null ? 43 : $type.hashCode());
        final Object $image_url = this.getImage_url();
        result = result * PRIME + ($image_url == null ? 43 : $image_url.hashCode());
        return result;
    }

    public void setImage_url(String image_url) {
        this.image_url = image_url;
    }

    public void setType(String type) {
        this.type = type;
    }

    @Override
    public String toString() {
        return "LivePollingResponse(type=" + this.getType() + ", image_url=" + this.getImage_url() + ")";
    }

    public String getType() {
        return this.type;
    }

    public String getImage_url() {
        return this.image_url;
    }
}
