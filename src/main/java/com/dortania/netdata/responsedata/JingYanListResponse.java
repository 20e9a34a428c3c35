/*
 * Carries four int counters and a list of JingYanModel items, with setters, getters and
 * value-based equals, hashCode and toString built on the getters. Equality requires all four ints
 * to match exactly and the lists to be equal or both null.
 */
package com.dortania.netdata.responsedata;

import com.dortania.netdata.responsedata.model.JingYanModel;

import java.util.List;

public class JingYanListResponse {

    /**
     * The int fields default to 0 when never set, so an unset counter cannot be told apart from a
     * real zero. They are package-private, so code in this package can assign them without the
     * setters.
     */
    int page_count;
    int current_page;
    int total;
    int total_score;
    /**
     * Unlike the counters, data is private, so it is reached only through getData and setData.
     */
    private List<JingYanModel> data;

    protected boolean canEqual(Object other) {
        return other instanceof JingYanListResponse;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof JingYanListResponse)) return false;
        final JingYanListResponse other = (JingYanListResponse) o;
        if (!other.canEqual((Object) this)) return false;
        // A mismatch in any counter returns false before the list is examined.
        if (this.getPage_count() != other.getPage_count()) return false;
        if (this.getCurrent_page() != other.getCurrent_page()) return false;
        if (this.getTotal() != other.getTotal()) return false;
        if (this.getTotal_score() != other.getTotal_score()) return false;
        final Object this$data = this.getData();
        final Object other$data = other.getData();
        if (this$data == null ? other$data != null : !this$data.equals(other$data)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        // With every int at 0 and data null, the fold gives 59^5 + 43 = 714924342. Larger counters
        // make the int arithmetic wrap silently. That is harmless because hashCode only needs to
        // agree with equals.
        final int PRIME = 59;
        int result = 1;
        result = result * PRIME + this.getPage_count();
        result = result * PRIME + this.getCurrent_page();
        result = result * PRIME + this.getTotal();
        result = result * PRIME + this.getTotal_score();
        final Object $data = this.getData();
        result = result * PRIME + ($data == null ? 43 : $data.hashCode());
        return result;
    }

    public void setCurrent_page(int current_page) {
        this.current_page = current_page;
    }

    public void setData(List<JingYanModel> data) {
        this.data = data;
    }

    public void setPage_count(int page_count) {
        this.page_count = page_count;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public void setTotal_score(int total_score) {
        this.total_score = total_score;
    }

    @Override
    public String toString() {
        return "JingYanListResponse(page_count=" + this.getPage_count() + ", current_page=" + this.getCurrent_page() + ", total=" + this.getTotal() + ", total_score=" + this.getTotal_score() + ", data=" + this.getData() + ")";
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

    public int getTotal_score() {
        return this.total_score;
    }

    public List<JingYanModel> getData() {
        return this.data;
    }
}
