/*
 * Pairs a String field, pcount, with a list of LivePeopleListModel items. Setters and getters move
 * the values, and equals, hashCode and toString are built on both fields.
 */
package com.dortania.netdata.responsedata;

import com.dortania.netdata.responsedata.model.LivePeopleListModel;

import java.util.List;

public class LivePeopleListResponse {

    /**
     * pcount is kept as a String, so equals compares text: "07" and "7" are unequal even though
     * they read as the same number.
     */
    String pcount;
    List<LivePeopleListModel> data;

    protected boolean canEqual(Object other) {
        return other instanceof LivePeopleListResponse;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof LivePeopleListResponse)) return false;
        final LivePeopleListResponse other = (LivePeopleListResponse) o;
        if (!other.canEqual((Object) this)) return false;
        final Object this$pcount = this.getPcount();
        final Object other$pcount = other.getPcount();
        if (this$pcount == null ? other$pcount != null : !this$pcount.equals(other$pcount))
            return false;
        final Object this$data = this.getData();
        final Object other$data = other.getData();
        // The list comparison is order-sensitive and treats null and an empty list as different.
        if (this$data == null ? other$data != null : !this$data.equals(other$data))
            return false;
        return true;
    }

    @Override
    public int hashCode() {
        final int PRIME = 59;
        int result = 1;
        final Object $pcount = this.getPcount();
        // With pcount and data both null, the hash is (1*59 + 43)*59 + 43 = 6061. A non-null
        // pcount contributes String.hashCode, so equal strings always yield equal hashes, as
        // equals requires.
        result = result * PRIME + ($pcount == null ? 43 : $pcount.hashCode());
        final Object $data = this.getData();
        result = result * PRIME + ($data == null ? 43 : $data.hashCode());
        return result;
    }

    public void setData(List<LivePeopleListModel> data) {
        this.data = data;
    }

    public void setPcount(String pcount) {
        this.pcount = pcount;
    }

    @Override
    public String toString() {
        return "LivePeopleListResponse(pcount=" + this.getPcount() + ", data=" + this.getData() + ")";
    }

    public String getPcount() {
        return this.pcount;
    }

    public List<LivePeopleListModel> getData() {
        return this.data;
    }
}
