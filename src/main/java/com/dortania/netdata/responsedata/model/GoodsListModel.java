/*
 * Holds one goods entry as a mutable bean of twenty-five fields: text, image and video references,
 * several price and stock values kept as strings, plus integer ids and a commission figure.
 * Lombok's @Data supplies the getters, and the setters, equals, hashCode and toString written out
 * here are the ones that run, because Lombok does not generate a method that already exists.
 * equals, hashCode and toString all read the fields through the getters in declaration order. A
 * new field must be added to each of them, or two objects that differ only in that field will
 * compare equal and print alike.
 */
package com.dortania.netdata.responsedata.model;

import lombok.Data;

@Data
public class GoodsListModel {
    /**
     * Fields carry no access modifier, so code in the same package can read and write them
     * directly without going through the setters.
     */
    Integer commissionPercent;//锁客佣金
    String content;//内容
    String deliveryState;//交货期
    String imgUrl;//首页图
    String label;//标签
    String name;//名称
    /**
     * Kept as a String, so ordering by this value as it stands compares text, not numbers: "10"
     * comes before "9".
     */
    String ordery;//排序
    /**
     * The five pictures are separate fields rather than a list, so each slot has its own setter,
     * getter, equality check and hash step.
     */
    String pic01Img;//图片1
    String pic02Img;//图片2
    String pic03Img;//图片3
    String pic04Img;//图片4
    String pic05Img;//图片5
    /**
     * All three prices are text, and equals compares them character by character, so "9.9" and
     * "9.90" count as different.
     */
    String priceDefault;//默认售价
    String priceShow;//显示售价
    String priceZhibo;//直播售价
    /**
     * As an Integer this may be null, and equals and hashCode treat null as a value of its own
     * rather than failing.
     */
    Integer productId;
    String spec;//规格
    String specName;//规格名称
    String specNum;//规格数量
    /**
     * Stock, like the spec count above, is a String, so any arithmetic on it needs parsing first.
     */
    String stockCnt;//库存
    String title;//标题
    Integer unitId;//计量单位
    /**
     * The two videos follow the same one-field-per-slot layout as the pictures.
     */
    String video01;//视频1
    String video02;//视频2
    Integer zhuboUserId;//主播

    /**
     * equals calls this on the other object, so a subclass that overrides it can refuse equality
     * with a plain GoodsListModel and keep a.equals(b) and b.equals(a) in agreement.
     */
    protected boolean canEqual(final Object other) {
        return other instanceof GoodsListModel;
    }

    @Override
    public boolean equals(final Object o) {
        // The same reference returns true before any getter is called.
        if (o == this) return true;
        // instanceof is false for null, so equals(null) returns false without a
        // NullPointerException.
        if (!(o instanceof GoodsListModel)) return false;
        final GoodsListModel other = (GoodsListModel) o;
        // The other side is asked, not this one, so a stricter subclass on either end gets the
        // final say.
        if (!other.canEqual((Object) this)) return false;
        // Every field below follows one pattern: two nulls match, null against non-null fails,
        // otherwise the value's own equals decides, and the first mismatch returns false at once.
        final Object this$commissionPercent = this.getCommissionPercent();
        final Object other$commissionPercent = other.getCommissionPercent();
        if (this$commissionPercent == null ? other$commissionPercent != null : !this$commissionPercent.equals(other$commissionPercent))
            return false;
        final Object this$content = this.getContent();
        final Object other$content = other.getContent();
        if (this$content == null ? other$content != null : !this$content.equals(other$content)) return false;
        final Object this$deliveryState = this.getDeliveryState();
        final Object other$deliveryState = other.getDeliveryState();
        if (this$deliveryState == null ? other$deliveryState != null : !this$deliveryState.equals(other$deliveryState))
            return false;
        final Object this$imgUrl = this.getImgUrl();
        final Object other$imgUrl = other.getImgUrl();
        if (this$imgUrl == null ? other$imgUrl != null : !this$imgUrl.equals(other$imgUrl)) return false;
        final Object this$label = this.getLabel();
        final Object other$label = other.getLabel();
        if (this$label == null ? other$label != null : !this$label.equals(other$label)) return false;
        final Object this$name = this.getName();
        final Object other$name = other.getName();
        if (this$name == null ? other$name != null : !this$name.equals(other$name)) return false;
        final Object this$ordery = this.getOrdery();
        final Object other$ordery = other.getOrdery();
        if (this$ordery == null ? other$ordery != null : !this$ordery.equals(other$ordery)) return false;
        final Object this$pic01Img = this.getPic01Img();
        final Object other$pic01Img = other.getPic01Img();
        if (this$pic01Img == null ? other$pic01Img != null : !this$pic01Img.equals(other$pic01Img)) return false;
        final Object this$pic02Img = this.getPic02Img();
        final Object other$pic02Img = other.getPic02Img();
        if (this$pic02Img == null ? other$pic02Img != null : !this$pic02Img.equals(other$pic02Img)) return false;
        final Object this$pic03Img = this.getPic03Img();
        final Object other$pic03Img = other.getPic03Img();
        if (this$pic03Img == null ? other$pic03Img != null : !this$pic03Img.equals(other$pic03Img)) return false;
        final Object this$pic04Img = this.getPic04Img();
        final Object other$pic04Img = other.getPic04Img();
        if (this$pic04Img == null ? other$pic04Img != null : !this$pic04Img.equals(other$pic04Img)) return false;
        final Object this$pic05Img = this.getPic05Img();
        final Object other$pic05Img = other.getPic05Img();
        if (this$pic05Img == null ? other$pic05Img != null : !this$pic05Img.equals(other$pic05Img)) return false;
        final Object this$priceDefault = this.getPriceDefault();
        final Object other$priceDefault = other.getPriceDefault();
        if (this$priceDefault == null ? other$priceDefault != null : !this$priceDefault.equals(other$priceDefault))
            return false;
        final Object this$priceShow = this.getPriceShow();
        final Object other$priceShow = other.getPriceShow();
        if (this$priceShow == null ? other$priceShow != null : !this$priceShow.equals(other$priceShow)) return false;
        final Object this$priceZhibo = this.getPriceZhibo();
        final Object other$priceZhibo = other.getPriceZhibo();
        if (this$priceZhibo == null ? other$priceZhibo != null : !this$priceZhibo.equals(other$priceZhibo))
            return false;
        // Integer.equals compares numeric value, so two separately boxed ids of 1000 still match
        // even though == on them could be false.
        final Object this$productId = this.getProductId();
        final Object other$productId = other.getProductId();
        if (this$productId == null ? other$productId != null : !this$productId.equals(other$productId)) return false;
        final Object this$spec = this.getSpec();
        final Object other$spec = other.getSpec();
        if (this$spec == null ? other$spec != null : !this$spec.equals(other$spec)) return false;
        final Object this$specName = this.getSpecName();
        final Object other$specName = other.getSpecName();
        if (this$specName == null ? other$specName != null : !this$specName.equals(other$specName)) return false;
        final Object this$specNum = this.getSpecNum();
        final Object other$specNum = other.getSpecNum();
        if (this$specNum == null ? other$specNum != null : !this$specNum.equals(other$specNum)) return false;
        final Object this$stockCnt = this.getStockCnt();
        final Object other$stockCnt = other.getStockCnt();
        if (this$stockCnt == null ? other$stockCnt != null : !this$stockCnt.equals(other$stockCnt)) return false;
        final Object this$title = this.getTitle();
        final Object other$title = other.getTitle();
        if (this$title == null ? other$title != null : !this$title.equals(other$title)) return false;
        final Object this$unitId = this.getUnitId();
        final Object other$unitId = other.getUnitId();
        if (this$unitId == null ? other$unitId != null : !this$unitId.equals(other$unitId)) return false;
        final Object this$video01 = this.getVideo01();
        final Object other$video01 = other.getVideo01();
        if (this$video01 == null ? other$video01 != null : !this$video01.equals(other$video01)) return false;
        final Object this$video02 = this.getVideo02();
        final Object other$video02 = other.getVideo02();
        if (this$video02 == null ? other$video02 != null : !this$video02.equals(other$video02)) return false;
        final Object this$zhuboUserId = this.getZhuboUserId();
        final Object other$zhuboUserId = other.getZhuboUserId();
        if (this$zhuboUserId == null ? other$zhuboUserId != null : !this$zhuboUserId.equals(other$zhuboUserId))
            return false;
        // Reached only when all twenty-five fields matched.
        return true;
    }

    @Override
    public int hashCode() {
        // The hash starts at 1. For each field in order, it multiplies by 59 and adds the field's
        // hash, or 43 when the field is null. Example: if commissionPercent is 5, the first step
        // gives 1*59+5=64; every later null field then applies result*59+43.
        final int PRIME = 59;
        int result = 1;
        final Object $commissionPercent = this.getCommissionPercent();
        // int arithmetic wraps silently on overflow. That does not matter here, since equal
        // objects run the same steps on the same values and so get the same hash.
        result = result * PRIME + ($commissionPercent == null ? 43 : $commissionPercent.hashCode());
        final Object $content = this.getContent();
        result = result * PRIME + ($content == null ? 43 : $content.hashCode());
        final Object $deliveryState = this.getDeliveryState();
        result = result * PRIME + ($deliveryState == null ? 43 : $deliveryState.hashCode());
        final Object $imgUrl = this.getImgUrl();
        result = result * PRIME + ($imgUrl == null ? 43 : $imgUrl.hashCode());
        final Object $label = this.getLabel();
        result = result * PRIME + ($label == null ? 43 : $label.hashCode());
        final Object $name = this.getName();
        result = result * PRIME + ($name == null ? 43 : $name.hashCode());
        final Object $ordery = this.getOrdery();
        result = result * PRIME + ($ordery == null ? 43 : $ordery.hashCode());
        final Object $pic01Img = this.getPic01Img();
        result = result * PRIME + ($pic01Img == null ? 43 : $pic01Img.hashCode());
        final Object $pic02Img = this.getPic02Img();
        result = result * PRIME + ($pic02Img == null ? 43 : $pic02Img.hashCode());
        final Object $pic03Img = this.getPic03Img();
        result = result * PRIME + ($pic03Img == null ? 43 : $pic03Img.hashCode());
        final Object $pic04Img = this.getPic04Img();
        result = result * PRIME + ($pic04Img == null ? 43 : $pic04Img.hashCode());
        final Object $pic05Img = this.getPic05Img();
        result = result * PRIME + ($pic05Img == null ? 43 : $pic05Img.hashCode());
        final Object $priceDefault = this.getPriceDefault();
        result = result * PRIME + ($priceDefault == null ? 43 : $priceDefault.hashCode());
        final Object $priceShow = this.getPriceShow();
        result = result * PRIME + ($priceShow == null ? 43 : $priceShow.hashCode());
        final Object $priceZhibo = this.getPriceZhibo();
        result = result * PRIME + ($priceZhibo == null ? 43 : $priceZhibo.hashCode());
        final Object $productId = this.getProductId();
        result = result * PRIME + ($productId == null ? 43 : $productId.hashCode());
        final Object $spec = this.getSpec();
        result = result * PRIME + ($spec == null ? 43 : $spec.hashCode());
        final Object $specName = this.getSpecName();
        result = result * PRIME + ($specName == null ? 43 : $specName.hashCode());
        final Object $specNum = this.getSpecNum();
        result = result * PRIME + ($specNum == null ? 43 : $specNum.hashCode());
        final Object $stockCnt = this.getStockCnt();
        result = result * PRIME + ($stockCnt == null ? 43 : $stockCnt.hashCode());
        final Object $title = this.getTitle();
        result = result * PRIME + ($title == null ? 43 : $title.hashCode());
        final Object $unitId = this.getUnitId();
        result = result * PRIME + ($unitId == null ? 43 : $unitId.hashCode());
        final Object $video01 = this.getVideo01();
        result = result * PRIME + ($video01 == null ? 43 : $video01.hashCode());
        final Object $video02 = this.getVideo02();
        result = result * PRIME + ($video02 == null ? 43 : $video02.hashCode());
        final Object $zhuboUserId = this.getZhuboUserId();
        result = result * PRIME + ($zhuboUserId == null ? 43 : $zhuboUserId.hashCode());
        // Every field feeds the hash, so changing one through a setter changes the result. An
        // instance stored in a HashSet or used as a HashMap key must not be modified while stored
        // there.
        return result;
    }

    /**
     * Each setter stores the value exactly as given, with no null check, trimming or validation.
     */
    public void setCommissionPercent(final Integer commissionPercent) {
        this.commissionPercent = commissionPercent;
    }

    public void setContent(final String content) {
        this.content = content;
    }

    public void setDeliveryState(final String deliveryState) {
        this.deliveryState = deliveryState;
    }

    public void setImgUrl(final String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setLabel(final String label) {
        this.label = label;
    }

    public void setName(final String name) {
        this.name = name;
    }

    public void setOrdery(final String ordery) {
        this.ordery = ordery;
    }

    public void setPic01Img(final String pic01Img) {
        this.pic01Img = pic01Img;
    }

    public void setPic02Img(final String pic02Img) {
        this.pic02Img = pic02Img;
    }

    public void setPic03Img(final String pic03Img) {
        this.pic03Img = pic03Img;
    }

    public void setPic04Img(final String pic04Img) {
        this.pic04Img = pic04Img;
    }

    public void setPic05Img(final String pic05Img) {
        this.pic05Img = pic05Img;
    }

    public void setPriceDefault(final String priceDefault) {
        this.priceDefault = priceDefault;
    }

    public void setPriceShow(final String priceShow) {
        this.priceShow = priceShow;
    }

    public void setPriceZhibo(final String priceZhibo) {
        this.priceZhibo = priceZhibo;
    }

    public void setProductId(final Integer productId) {
        this.productId = productId;
    }

    public void setSpec(final String spec) {
        this.spec = spec;
    }

    public void setSpecName(final String specName) {
        this.specName = specName;
    }

    public void setSpecNum(final String specNum) {
        this.specNum = specNum;
    }

    public void setStockCnt(final String stockCnt) {
        this.stockCnt = stockCnt;
    }

    public void setTitle(final String title) {
        this.title = title;
    }

    public void setUnitId(final Integer unitId) {
        this.unitId = unitId;
    }

    public void setVideo01(final String video01) {
        this.video01 = video01;
    }

    public void setVideo02(final String video02) {
        this.video02 = video02;
    }

    public void setZhuboUserId(final Integer zhuboUserId) {
        this.zhuboUserId = zhuboUserId;
    }

    @Override
    public String toString() {
        // Builds the text from the getters in declaration order. A null field prints as "null",
        // and long content or URL strings appear in full.
        return "GoodsListModel(commissionPercent=" + this.getCommissionPercent() + ", content=" + this.getContent() + ", deliveryState=" + this.getDeliveryState() + ", imgUrl=" + this.getImgUrl() + ", label=" + this.getLabel() + ", name=" + this.getName() + ", ordery=" + this.getOrdery() + ", pic01Img=" + this.getPic01Img() + ", pic02Img=" + this.getPic02Img() + ", pic03Img=" + this.getPic03Img() + ", pic04Img=" + this.getPic04Img() + ", pic05Img=" + this.getPic05Img() + ", priceDefault=" + this.getPriceDefault() + ", priceShow=" + this.getPriceShow() + ", priceZhibo=" + this.getPriceZhibo() + ", productId=" + this.getProductId() + ", spec=" + this.getSpec() + ", specName=" + this.getSpecName() + ", specNum=" + this.getSpecNum() + ", stockCnt=" + this.getStockCnt() + ", title=" + this.getTitle() + ", unitId=" + this.getUnitId() + ", video01=" + this.getVideo01() + ", video02=" + this.getVideo02() + ", zhuboUserId=" + this.getZhuboUserId() + ")";
    }
}
