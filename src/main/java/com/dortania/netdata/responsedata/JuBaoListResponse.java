/*
 * Wraps a single list of JuBaoModel items, with a setter, a getter, and equals, hashCode and
 * toString that all defer to that list.
 */
package com.dortania.netdata.responsedata;

import com.dortania.netdata.responsedata.model.JuBaoModel;

import java.util.List;

public class JuBaoListResponse {

    List<JuBaoModel>data;

    protected boolean canEqual(Object other) {
        return other instanceof JuBaoListResponse;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof JuBaoListResponse)) return false;
        final JuBaoListResponse other = (JuBaoListResponse) o;
        if (!other.canEqual((Object) this)) return false;
        final Object this$data = this.getData();
        final Object other$data = other.getData();
        // Two instances whose lists are both null are equal, but a null list and an empty list are
        // not.
        if (this$data == null ? other$data != null : !this$data.equals(other$data)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        final int PRIME = 59;
        int result = 1;
        final Object $data = this.getData();
        // With data null the hash is 1*59 + 43 = 102. Otherwise it is 59 plus the list's own
        // hashCode.
        result = result * PRIME + ($data == null ? 43 : $data.hashCode());
        return result;
    }

    public void setData(List<JuBaoModel> data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "JuBaoListResponse(data=" + this.getData() + ")";
    }

    public List<JuBaoModel> getData() {
        return this.data;
    }
}
