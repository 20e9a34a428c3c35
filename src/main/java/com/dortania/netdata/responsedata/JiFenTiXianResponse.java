/*
 * Holds three String values and a list of TiXianHuoDongModel items as a mutable value object.
 * Setters store each value and getters hand back the same references. equals, hashCode and
 * toString all read the fields through the getters. Two instances are equal only when every field
 * matches under null-safe comparison, and canEqual keeps that symmetric when a subclass overrides
 * it.
 */
package com.dortania.netdata.responsedata;

import com.dortania.netdata.responsedata.model.TiXianHuoDongModel;

import java.util.List;

public class JiFenTiXianResponse {

    String branch_flag;
    String chanage_cash;
    String high_changer;
    List<TiXianHuoDongModel> data;

    /**
     * Returns true for any instance of this class or a subclass. equals calls it on the other
     * object, so a subclass that overrides canEqual to reject this type makes equality false in
     * both directions.
     */
    protected boolean canEqual(Object other) {
        return other instanceof JiFenTiXianResponse;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof JiFenTiXianResponse)) return false;
        final JiFenTiXianResponse other = (JiFenTiXianResponse) o;
        // The check runs on other, not this. If other is a subclass whose canEqual rejects plain
        // instances, both a.equals(b) and b.equals(a) come out false.
        if (!other.canEqual((Object) this)) return false;
        final Object this$branch_flag = this.getBranch_flag();
        final Object other$branch_flag = other.getBranch_flag();
        // Null-safe comparison: two nulls match, a null against a value does not, and otherwise
        // String.equals decides.
        if (this$branch_flag == null ? other$branch_flag != null : !this$branch_flag.equals(other$branch_flag))
            return false;
        final Object this$chanage_cash = this.getChanage_cash();
        final Object other$chanage_cash = other.getChanage_cash();
        if (this$chanage_cash == null ? other$chanage_cash != null : !this$chanage_cash.equals(other$chanage_cash))
            return false;
        final Object this$high_changer = this.getHigh_changer();
        final Object other$high_changer = other.getHigh_changer();
        if (this$high_changer == null ? other$high_changer != null : !this$high_changer.equals(other$high_changer))
            return false;
        final Object this$data = this.getData();
        final Object other$data = other.getData();
        // List.equals compares size and then elements pairwise in order, so the same items in a
        // different order are unequal.
        if (this$data == null ? other$data != null : !this$data.equals(other$data)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        // Folds each field in as result * 59 + h, using 43 for a null field. With all four fields
        // null, 1 becomes 102, 6061, 357642 and finally 21100921. Every field here is mutable, so
        // changing one while the object is a HashMap key or HashSet member leaves it in the wrong
        // bucket.
        final int PRIME = 59;
        int result = 1;
        final Object $branch_flag = this.getBranch_flag();
        result = result * PRIME + ($branch_flag == null ? 43 : $branch_flag.hashCode());
        final Object $chanage_cash = this.getChanage_cash();
        result = result * PRIME + ($chanage_cash == null ? 43 : $chanage_cash.hashCode());
        final Object $high_changer = this.getHigh_changer();
        result = result * PRIME + ($high_changer == null ? 43 : $high_changer.hashCode());
        final Object $data = this.getData();
        result = result * PRIME + ($data == null ? 43 : $data.hashCode());
        return result;
    }

    public void setBranch_flag(String branch_flag) {
        this.branch_flag = branch_flag;
    }

    public void setChanage_cash(String chanage_cash) {
        this.chanage_cash = chanage_cash;
    }

    /**
     * Stores the caller's list reference itself, so later changes made through that list show up
     * in getData, equals and hashCode.
     */
    public void setData(List<TiXianHuoDongModel> data) {
        this.data = data;
    }

    public void setHigh_changer(String high_changer) {
        this.high_changer = high_changer;
    }

    @Override
    public String toString() {
        return "JiFenTiXianResponse(branch_flag=" + this.getBranch_flag() + ", chanage_cash=" + this.getChanage_cash() + ", high_changer=" + this.getHigh_changer() + ", data=" + this.getData() + ")";
    }

    public String getBranch_flag() {
        return this.branch_flag;
    }

    public String getChanage_cash() {
        return this.chanage_cash;
    }

    public String getHigh_changer() {
        return this.high_changer;
    }

    public List<TiXianHuoDongModel> getData() {
        return this.data;
    }
}
