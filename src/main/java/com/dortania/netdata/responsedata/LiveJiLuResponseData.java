/*
 * Holds three int counters and a list of LiveJiLuModel items, read and written through getters and
 * setters. equals, hashCode and toString cover all four fields in the same order. Counters are
 * compared exactly and the list null-safely, and canEqual keeps equality symmetric when subclasses
 * are involved.
 */
package com.dortania.netdata.responsedata;

import com.dortania.netdata.responsedata.model.LiveJiLuModel;

import java.util.List;

public class LiveJiLuResponseData {

    int page_count;
    int current_page;
    int total;
    /**
     * Unlike the other fields, data is public, so callers can replace it without setData. equals,
     * hashCode and toString still see the new value because they read it through getData.
     */
    public List<LiveJiLuModel> data;

    protected boolean canEqual(Object other) {
        return other instanceof LiveJiLuResponseData;
    }

    @Override
    public boolean equals(final Object o) {
        if (o == this) return true;
        if (!(o instanceof LiveJiLuResponseData)) return false;
        final LiveJiLuResponseData other = (LiveJiLuResponseData) o;
        if (!other.canEqual((Object) this)) return false;
        if (this.getPage_count() != other.getPage_count()) return false;
        if (this.getCurrent_page() != other.getCurrent_page()) return false;
        // A mismatch in any counter returns false before the list is compared.
        if (this.getTotal() != other.getTotal()) return false;
        final Object this$data = this.getData();
        final Object other$data = other.getData();
        if (this$data == null ? other$data != null : !this$data.equals(other$data))
            return false;
        return true;
    }

    @Override
    public int hashCode() {
        // With all counters 0 and data null, 1 becomes 59, 3481, 205379 and finally 205379*59 + 43
        // = 12117404.
        final int PRIME = 59;
        int result = 1;
        result = result * PRIME + this.getPage_count();
        result = result * PRIME + this.getCurrent_page();
        result = result * PRIME + this.getTotal();
        final Object $data = this.getData();
        result = result * PRIME + ($data == null ? 43 : $data.hashCode());
        return result;
    }

    public void setCurrent_page(int current_page) {
        this.current_page = current_page;
    }

    /**
     * Keeps the passed reference as is, so edits to that list elsewhere change what equals and
     * hashCode see.
     */
    public void setData(List<LiveJiLuModel> data) {
        this.data = data;
    }

    public void setPage_count(int page_count) {
        this.page_count = page_count;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    @Override
    public String toString() {
        return "LiveJiLuResponseData(page_count=" + this.getPage_count() + ", current_page=" + this.getCurrent_page() + ", total=" + this.getTotal() + ", data=" + this.getData() + ")";
    }

    public int getPage_count() {
        return this.page_count;
    }

    public int getCurrent_page() {
        return this.current_page;
    }

    public int getTotal() {
        return this.total;
    }

    public List<LiveJiLuModel> getData() {
        return this.data;
    }
}
