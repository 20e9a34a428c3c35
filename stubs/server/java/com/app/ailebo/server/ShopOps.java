/*
 * Stand-in for the app's backend: the shop (a room's goods, delivery addresses, pickup stores,
 * delivery price, coupons, orders).
 */
package com.app.ailebo.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.UUID;

/**
 * Tables: goods (one row per spec: productId, unitId, zhuboUserId, name, title, imgUrl, pic01Img,
 * spec, specName, priceShow, priceZhibo, fanPrice, stockCnt, limitNum, onceState, zhiboState,
 * commissionPercent, deliveryState), customer_addresses (addressId, user_id, receiveName,
 * receiveMobile, receiveAddress, receiveArea, province, city, region, isDefault), stores
 * (storeAddressId, storeName, storeAddress, storeMobile, ...), shop_settings (deliveryPrice),
 * user_coupons (couponUserId, user_id, name, title, totalAmount, productIds = "" for every product
 * or a comma list, usedStatus "0"/"1", validEndTime, remark), shop_orders (orderNo, user_id,
 * zhuboId, orderState "0" unpaid, deliveryState, deliveryPrice, addressId, orderTotalPrice,
 * remark, orderTime, orderDetailList). WeChat pay is absent: an order stays unpaid.
 */
final class ShopOps {
    static final int PAGE_SIZE = 10;

    private ShopOps() {
    }

    static void register(BackendServer server) {
        server.on("shop-api/shop/item/itemList", ShopOps::itemList);
        server.on("shop-api/shop/item/toItemSelect", ShopOps::itemSelect);
        server.on("shop-api/shop/item/toExplain", ShopOps::toExplain);
        server.on("shop-api/shop/address/getDefaultCustomerAddress", ShopOps::defaultAddress);
        server.on("shop-api/shop/address/deliveryPrice", ShopOps::deliveryPrice);
        server.on("shop-api/shop/address/storeAddressList", ShopOps::stores);
        server.on("shop-api/shop/address/saveCustomerAddressList", ShopOps::saveAddress);
        server.on("shop-api/shop/address/customerAddressList", ShopOps::addresses);
        server.on("shop-api/shop/coupon/user/productList", ShopOps::productCoupons);
        server.on("shop-api/shop/coupon/user/list", ShopOps::myCoupons);
        server.on("shop-api/shop/order", ShopOps::order);
        server.on("shop-api/shop/order/list", ShopOps::orders);
        server.on("shop-api/shop/order/orderrepay", ShopOps::repay);
    }

    /** the anchor's goods, one row per product (its first spec), with whether I ordered it */
    static Reply itemList(Request request) {
        State state = request.state;
        String anchor = request.param("vuserId", "");
        List<JsonObject> products = new ArrayList<>();
        List<String> seen = new ArrayList<>();
        for (JsonObject goods : state.find("goods", "zhuboUserId", anchor)) {
            if (!seen.contains(text(goods, "productId"))) {
                seen.add(text(goods, "productId"));
                JsonObject model = goods.deepCopy();
                model.addProperty("hasOrdered", String.valueOf(hasOrdered(state, request.userId(), text(goods, "productId"))));
                products.add(model);
            }
        }
        int page = Math.max(0, (int) number(request.param("page", "0")));
        int size = Math.max(1, (int) number(request.param("size", String.valueOf(PAGE_SIZE))));
        JsonArray data = new JsonArray();
        for (int i = page * size; i < Math.min(products.size(), (page + 1) * size); i++) {
            data.add(products.get(i));
        }
        JsonObject row = new JsonObject();
        row.addProperty("page", page);
        row.addProperty("size", size);
        row.addProperty("totalPages", (products.size() + size - 1) / size);
        row.add("data", data);
        return Reply.ok(row);
    }

    /**
     * in the caller's room (hxChatroomId) productId is featured (its goods get zhiboState "1", the
     * anchor's others "0"), or, without productId, none is; the room is told (explain: the
     * product, as GetCmdMessageResponseData reads it; explain_end)
     */
    static Reply toExplain(Request request) {
        State state = request.state;
        JsonObject live = state.first("lives", "hx_chatroom_id", request.param("hxChatroomId", ""));
        if (live == null || !text(live, "user_id").equals(request.userId())) {
            return Reply.fail("直播间不存在");
        }
        String productId = request.param("productId", "");
        JsonObject featured = null;
        List<JsonObject> mine = state.find("goods", "zhuboUserId", request.userId());
        for (JsonObject goods : mine) {
            featured = featured == null && text(goods, "productId").equals(productId) ? goods : featured;
        }
        if (featured == null && !productId.isEmpty()) {
            return Reply.fail("商品不存在");
        }
        for (JsonObject goods : mine) {
            goods.addProperty("zhiboState", text(goods, "productId").equals(productId) ? "1" : "0");
        }
        if (featured == null) {
            LiveWatchOps.tellRoom(live, "explain_end", null);
            return Reply.ok(null);
        }
        JsonObject data = new JsonObject();
        data.addProperty("productId", productId);
        data.addProperty("unitId", text(featured, "unitId"));
        data.addProperty("zhuboId", request.userId());
        data.addProperty("img", text(featured, "imgUrl"));
        data.addProperty("price", text(featured, "priceZhibo"));
        data.addProperty("onceState", text(featured, "onceState"));
        LiveWatchOps.tellRoom(live, "explain", data);
        return Reply.ok(null);
    }

    /** the specs of a product (an array of GoodsChoose) */
    static Reply itemSelect(Request request) {
        List<JsonObject> specs = request.state.find("goods", "productId", request.param("productId", ""));
        if (specs.isEmpty()) {
            return Reply.fail("商品不存在");
        }
        JsonArray row = new JsonArray();
        for (JsonObject spec : specs) {
            row.add(spec);
        }
        return Reply.ok(row);
    }

    /** my default address, else my latest; null row when I have none */
    static Reply defaultAddress(Request request) {
        List<JsonObject> mine = request.state.find("customer_addresses", "user_id", request.userId());
        JsonObject chosen = mine.isEmpty() ? null : mine.get(mine.size() - 1);
        for (JsonObject address : mine) {
            if ("true".equals(text(address, "isDefault"))) {
                chosen = address;
            }
        }
        return Reply.ok(chosen);
    }

    static Reply deliveryPrice(Request request) {
        JsonArray settings = request.state.table("shop_settings");
        return Reply.ok(settings.size() == 0 ? "0" : text(settings.get(0).getAsJsonObject(), "deliveryPrice"));
    }

    static Reply stores(Request request) {
        return Reply.ok(request.state.table("stores"));
    }

    /** a new address (or the one of addressId changed); the fields the screen checks are required */
    static Reply saveAddress(Request request) {
        String name = request.param("receiveName", "").trim();
        String mobile = request.param("receiveMobile", "").trim();
        String place = request.param("receiveAddress", "").trim();
        if (name.isEmpty() || mobile.isEmpty() || place.isEmpty()) {
            return Reply.fail("信息不能为空");
        }
        State state = request.state;
        JsonObject address = null;
        for (JsonObject row : state.find("customer_addresses", "user_id", request.userId())) {
            if (text(row, "addressId").equals(request.param("addressId", ""))) {
                address = row;
            }
        }
        if (address == null) {
            address = new JsonObject();
            address.addProperty("addressId", state.nextId("customer_addresses", "addressId"));
            address.addProperty("user_id", request.userId());
            state.table("customer_addresses").add(address);
        }
        boolean isDefault = "true".equals(request.param("isDefault"));
        if (isDefault) {
            for (JsonObject row : state.find("customer_addresses", "user_id", request.userId())) {
                row.addProperty("isDefault", "false");
            }
        }
        address.addProperty("receiveName", name);
        address.addProperty("receiveMobile", mobile);
        address.addProperty("receiveAddress", place);
        address.addProperty("receiveArea", request.param("receiveArea", ""));
        address.addProperty("province", request.param("province", ""));
        address.addProperty("city", request.param("city", ""));
        address.addProperty("region", request.param("region", ""));
        address.addProperty("isDefault", String.valueOf(isDefault));
        return Reply.ok(address);
    }

    static Reply addresses(Request request) {
        JsonArray row = new JsonArray();
        for (JsonObject address : request.state.find("customer_addresses", "user_id", request.userId())) {
            row.add(address);
        }
        return Reply.ok(row);
    }

    /** my usable coupons for a product (suitableStatus 1; the largest one preselected) or the rest (0) */
    static Reply productCoupons(Request request) {
        String product = request.param("productId", "");
        boolean suitable = "1".equals(request.param("suitableStatus"));
        JsonArray list = new JsonArray();
        JsonObject best = null;
        for (JsonObject coupon : request.state.find("user_coupons", "user_id", request.userId())) {
            boolean fits = isValid(coupon) && "0".equals(text(coupon, "usedStatus")) && fits(coupon, product);
            if (fits == suitable) {
                JsonObject model = model(coupon);
                model.addProperty("defaultSelected", false);
                list.add(model);
                if (suitable && (best == null || amount(model) > amount(best))) {
                    best = model;
                }
            }
        }
        if (best != null) {
            best.addProperty("defaultSelected", true);
        }
        return Reply.ok(couponRow(request, list));
    }

    /** my coupons by tab: usedStatus 0 + validFlag true (unused), usedStatus 1 (used), validFlag false (expired) */
    static Reply myCoupons(Request request) {
        String usedStatus = request.param("usedStatus", "");
        String validFlag = request.param("validFlag", "");
        JsonArray list = new JsonArray();
        for (JsonObject coupon : request.state.find("user_coupons", "user_id", request.userId())) {
            boolean used = "1".equals(text(coupon, "usedStatus"));
            boolean match;
            if ("false".equals(validFlag)) {
                match = !used && !isValid(coupon);
            } else if ("1".equals(usedStatus)) {
                match = used;
            } else {
                match = !used && isValid(coupon);
            }
            if (match) {
                list.add(model(coupon));
            }
        }
        return Reply.ok(couponRow(request, list));
    }

    /**
     * JSON OrderRequestModel: checks stock, prices the goods at the spec's live price, adds the
     * delivery price the order carries and takes off my coupon; the order is kept unpaid
     * (orderState 0) and I get an ORDER notice.
     */
    static Reply order(Request request) {
        State state = request.state;
        JsonArray details = request.json == null || !request.json.has("orderDetailList")
                ? new JsonArray() : request.json.getAsJsonArray("orderDetailList");
        if (details.size() == 0) {
            return Reply.fail("请选择商品");
        }
        BigDecimal total = BigDecimal.ZERO;
        JsonArray lines = new JsonArray();
        List<JsonObject> coupons = new ArrayList<>();
        for (JsonElement element : details) {
            JsonObject detail = element.getAsJsonObject();
            JsonObject spec = spec(state, text(detail, "productId"), text(detail, "unitId"));
            long count = (long) number(text(detail, "buyCount"));
            if (spec == null) {
                return Reply.fail("商品不存在");
            }
            if (count < 1 || count > number(text(spec, "stockCnt"))) {
                return Reply.fail("库存不足");
            }
            BigDecimal lineTotal = new BigDecimal(text(spec, "priceZhibo")).multiply(BigDecimal.valueOf(count));
            BigDecimal off = BigDecimal.ZERO;
            JsonObject coupon = state.first("user_coupons", "couponUserId", text(detail, "couponUserId"));
            if (coupon != null && request.userId().equals(text(coupon, "user_id"))) {
                if (!"0".equals(text(coupon, "usedStatus")) || !isValid(coupon) || !fits(coupon, text(spec, "productId"))) {
                    return Reply.fail("卡卷不可用");
                }
                off = new BigDecimal(text(coupon, "totalAmount")).min(lineTotal);
                coupons.add(coupon);
            }
            JsonObject line = new JsonObject();
            line.addProperty("productId", text(spec, "productId"));
            line.addProperty("unitId", text(spec, "unitId"));
            line.addProperty("productName", text(spec, "name"));
            line.addProperty("imageUrl", text(spec, "pic01Img"));
            line.addProperty("buyCnt", String.valueOf(count));
            line.addProperty("totalPrice", lineTotal.setScale(2, java.math.RoundingMode.HALF_UP).toPlainString());
            line.addProperty("couponUsedAmount", off.setScale(2, java.math.RoundingMode.HALF_UP).toPlainString());
            lines.add(line);
            total = total.add(lineTotal).subtract(off);
        }
        String deliveryState = request.param("deliveryState", "0");
        BigDecimal delivery = BigDecimal.valueOf(number(request.param("deliveryPrice", "0")));
        total = total.add(delivery);
        for (int i = 0; i < lines.size(); i++) {
            JsonObject line = lines.get(i).getAsJsonObject();
            JsonObject spec = spec(state, text(line, "productId"), text(line, "unitId"));
            spec.addProperty("stockCnt", String.valueOf((long) number(text(spec, "stockCnt")) - (long) number(text(line, "buyCnt"))));
        }
        for (JsonObject coupon : coupons) {
            coupon.addProperty("usedStatus", "1");
        }
        String orderNo = UUID.randomUUID().toString().replace("-", "");
        JsonObject order = new JsonObject();
        order.addProperty("orderId", state.nextId("shop_orders", "orderId"));
        order.addProperty("orderNo", orderNo);
        order.addProperty("user_id", request.userId());
        order.addProperty("zhuboId", request.param("zhuboId", ""));
        order.addProperty("orderState", "0");
        order.addProperty("deliveryState", deliveryState);
        order.addProperty("deliveryPrice", delivery.setScale(2, java.math.RoundingMode.HALF_UP).toPlainString());
        order.addProperty("addressId", request.param("addressId", ""));
        order.addProperty("payType", request.param("payType", ""));
        order.addProperty("orderTotalPrice", total.setScale(2, java.math.RoundingMode.HALF_UP).toPlainString());
        order.addProperty("remark", request.param("remark", ""));
        order.addProperty("orderTime", now());
        order.add("orderDetailList", lines);
        state.table("shop_orders").add(order);
        MessageOps.notice(state, request.userId(), "ORDER", "订单消息", "您的订单已提交，待支付", request.param("zhuboId", ""));
        JsonObject row = payFields(orderNo);
        row.addProperty("unPayFlag", total.signum() == 0);
        return Reply.ok(row);
    }

    /** my orders, newest first; orderState narrows them when sent */
    static Reply orders(Request request) {
        List<JsonObject> mine = request.state.find("shop_orders", "user_id", request.userId());
        String wanted = request.param("orderState", "");
        List<JsonObject> shown = new ArrayList<>();
        for (int i = mine.size() - 1; i >= 0; i--) {
            if (wanted.isEmpty() || wanted.equals(text(mine.get(i), "orderState"))) {
                shown.add(mine.get(i));
            }
        }
        int page = Math.max(0, (int) number(request.param("page", "0")));
        int size = Math.max(1, (int) number(request.param("size", String.valueOf(PAGE_SIZE))));
        JsonArray data = new JsonArray();
        for (int i = page * size; i < Math.min(shown.size(), (page + 1) * size); i++) {
            data.add(shown.get(i));
        }
        JsonObject row = new JsonObject();
        row.add("data", data);
        return Reply.ok(row);
    }

    /** pay an unpaid order of mine again: new pay fields, the order stays unpaid (no WeChat pay here) */
    static Reply repay(Request request) {
        JsonObject order = request.state.first("shop_orders", "orderNo", request.param("orderNo", ""));
        if (order == null || !request.userId().equals(text(order, "user_id"))) {
            return Reply.fail("订单不存在");
        }
        if (!"0".equals(text(order, "orderState"))) {
            return Reply.fail("订单已支付");
        }
        return Reply.ok(payFields(text(order, "orderNo")));
    }

    private static JsonObject payFields(String orderNo) {
        JsonObject row = new JsonObject();
        row.addProperty("orderNo", orderNo);
        row.addProperty("appid", "");
        row.addProperty("partnerid", "");
        row.addProperty("prepayid", "");
        row.addProperty("pkg", "Sign=WXPay");
        row.addProperty("noncestr", orderNo.substring(0, 16));
        row.addProperty("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        row.addProperty("sign", "");
        return row;
    }

    private static JsonObject couponRow(Request request, JsonArray list) {
        int unused = 0;
        int used = 0;
        int expired = 0;
        for (JsonObject coupon : request.state.find("user_coupons", "user_id", request.userId())) {
            if ("1".equals(text(coupon, "usedStatus"))) {
                used++;
            } else if (isValid(coupon)) {
                unused++;
            } else {
                expired++;
            }
        }
        JsonObject row = new JsonObject();
        row.addProperty("unUsedNum", unused);
        row.addProperty("usedNum", used);
        row.addProperty("expiredNum", expired);
        row.add("couponList", list);
        return row;
    }

    /** a coupon as the lists show it: expireStatus 1 when past validEndTime, validHour = hours left */
    private static JsonObject model(JsonObject coupon) {
        JsonObject model = coupon.deepCopy();
        model.addProperty("expireStatus", isValid(coupon) ? 0 : 1);
        long left = 0;
        try {
            String end = text(coupon, "validEndTime");
            left = end.isEmpty() ? 0 : Math.max(0, (new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(end).getTime()
                    - System.currentTimeMillis()) / 3_600_000L);
        } catch (java.text.ParseException e) {
            left = 0;
        }
        model.addProperty("validHour", String.valueOf(left));
        return model;
    }

    private static JsonObject spec(State state, String productId, String unitId) {
        for (JsonObject spec : state.find("goods", "productId", productId)) {
            if (unitId.isEmpty() || unitId.equals(text(spec, "unitId"))) {
                return spec;
            }
        }
        return null;
    }

    private static boolean hasOrdered(State state, String userId, String productId) {
        for (JsonObject order : state.find("shop_orders", "user_id", userId)) {
            for (JsonElement line : order.getAsJsonArray("orderDetailList")) {
                if (productId.equals(text(line.getAsJsonObject(), "productId"))) {
                    return true;
                }
            }
        }
        return false;
    }

    private static boolean isValid(JsonObject coupon) {
        String end = text(coupon, "validEndTime");
        return end.isEmpty() || end.compareTo(now()) > 0;
    }

    private static boolean fits(JsonObject coupon, String productId) {
        String products = text(coupon, "productIds");
        return products.isEmpty() || ("," + products + ",").contains("," + productId + ",");
    }

    private static double amount(JsonObject coupon) {
        return number(text(coupon, "totalAmount"));
    }

    private static String text(JsonObject row, String field) {
        return row == null || !row.has(field) || row.get(field).isJsonNull() ? "" : row.get(field).getAsString();
    }

    private static double number(String value) {
        try {
            return value == null || value.isEmpty() ? 0 : Double.parseDouble(value);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }
}
