/*
 * Bundles three int counters with a list of LiveRoomsModel items. All fields go in through setters
 * and out through getters, and equals, hashCode and toString use the same four values in
 * declaration order.
 */
package com.dortania.netdata.responsedata;

import com.dortania.netdata.responsedata.model.LiveRoomsModel;

import java.util.List;

public class LiveRoomsResponse {

    /**
     * Package-private ints that default to 0 when never set, so an absent value reads the same as
     * zero.
     */
    int page_count;
    int current_page;
    int total;
    List<LiveRoomsModel> data;

    protected boolean canEqual(Object other) {
        return other instanceof LiveRoomsResponse;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof LiveRoomsResponse)) return false;
        final LiveRoomsResponse other = (LiveRoomsResponse) o;
        if (!other.canEqual((Object) this)) return false;
        if (this.getPage_count() != other.getPage_count()) return false;
        if (this.getCurrent_page() != other.getCurrent_page()) return false;
        // Counters are compared first with !=, and only a full match reaches the list comparison.
        if (this.getTotal() != other.getTotal()) return false;
        final Object this$data = this.getData();
        final Object other$data = other.getData();
        if (this$data == null ? other$data != null : !this$data.equals(other$data)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        // Field order matters. With page_count 1 and current_page 2, the first two steps give
        // (59+1)*59+2 = 3542, while the swapped values give (59+2)*59+1 = 3600. With everything 0
        // and data null the final hash is 12117404.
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
     * Stores the caller's list reference without copying, so edits to that list change equals and
     * hashCode results.
     */
    public void setData(List<LiveRoomsModel> data) {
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
        return "LiveRoomsResponse(page_count=" + this.getPage_count() + ", current_page=" + this.getCurrent_page() + ", total=" + this.getTotal() + ", data=" + this.getData() + ")";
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

    public List<LiveRoomsModel> getData() {
        return this.data;
    }
}
