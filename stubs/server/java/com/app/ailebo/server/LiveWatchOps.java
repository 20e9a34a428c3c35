/*
 * Stand-in for the app's backend: watching a live room (polling, audience, likes, moderation,
 * quick replies, live sign-ins, fan clubs) and the reward side of a room (coins, gifts, coin
 * orders, points exchange, red packets).
 */
package com.app.ailebo.server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMCmdMessageBody;
import com.hyphenate.chat.EMMessage;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Random;
import java.util.UUID;

/**
 * Tables: lives (live_id, live_key, user_id, hx_chatroom_id, status "0" not started / "1" live /
 * "2" ended / "3" banned, mode_type "2" voice + image_url, sign rule liveType/duration/
 * liveSignAmount/times), live_audience (live_id, live_key, user_id), praises (type "2",
 * object_id = live_key), live_assistants (zhubo_id, user_id), live_silences and live_kicks
 * (live_key, user_id), msg_templates (msgTemplateId, zhubo_id, label, content), live_signs
 * (live_id, user_id, sign_time), live_manual_signs (live_id, publish_time), fan_groups (zhubo_id,
 * fans_id), fan_clubs (zhubo_id, joinCoin), wallets (user_id, totalCoin, totalCash) with points
 * in users.int_value, gift_templates, gift_records, coin_templates, coin_orders (payState "0":
 * WeChat pay is absent, an order stays unpaid), point_settings (pointExchangeCoinRatio),
 * red_packet_templates, red_packets (amounts still to take in "amounts"), red_packet_takes and
 * live_shares (live_key, user_id).
 * <p>
 * What the real backend pushed into a chat room through the chat service (gifts, red packets,
 * fan joins, kicks, sign-ins, quick replies) goes through the chat stand-in of this process,
 * sent from its server side as the user "admin" (a quick reply as its user: every member's chat
 * shows it, the sender's too).
 */
final class LiveWatchOps {
    private static final String ADMIN = "admin";
    private static final Random RANDOM = new Random();

    private LiveWatchOps() {
    }

    static void register(BackendServer server) {
        server.onOpen("livepolling", LiveWatchOps::livePolling);
        server.on("watchlivelist", LiveWatchOps::watchLiveList);
        server.on("leave_live", LiveWatchOps::leaveLive);
        server.onOpen("app-api/praise/count", LiveWatchOps::praiseCount);
        server.on("app-api/hx/parise", LiveWatchOps::hxAnnounce);
        server.on("app-api/hx/share", LiveWatchOps::hxShare);
        server.on("app-api/live/userList", LiveWatchOps::userList);
        server.on("app-api/grant/resources", LiveWatchOps::grantResources);
        server.on("app-api/grant/silenceCheck", LiveWatchOps::silenceCheck);
        server.on("app-api/grant/silenceRoom", LiveWatchOps::silenceRoom);
        server.on("app-api/grant/cancelSilenceRoom", LiveWatchOps::cancelSilenceRoom);
        server.on("app-api/grant/kickRoom", LiveWatchOps::kickRoom);
        server.on("app-api/live/listMsgTemplate", LiveWatchOps::listMsgTemplate);
        server.on("app-api/live/addMsgTemplate", LiveWatchOps::addMsgTemplate);
        server.on("app-api/live/removeMsgTemplate", LiveWatchOps::removeMsgTemplate);
        server.on("app-api/live/sendLiveTemplateMsg", LiveWatchOps::sendLiveTemplateMsg);
        server.on("app-api/liveSignInfo", LiveWatchOps::liveSignInfo);
        server.on("app-api/liveSign", LiveWatchOps::liveSign);
        server.on("app-api/toSign", LiveWatchOps::toSign);
        server.on("app-api/live/zhuboFanInfo", LiveWatchOps::zhuboFanInfo);
        server.on("app-api/live/fanJoin", LiveWatchOps::fanJoin);
        server.on("app-api/pointcoin/pointcoin", LiveWatchOps::pointCoin);
        server.on("app-api/pointcoin/pointexchangecoin", LiveWatchOps::pointExchangeCoin);
        server.on("reward-api/mine/totalInfo", LiveWatchOps::totalInfo);
        server.on("reward-api/gift/template", LiveWatchOps::giftTemplate);
        server.on("reward-api/gift/give", LiveWatchOps::giftGive);
        server.on("reward-api/coin/template", LiveWatchOps::coinTemplate);
        server.on("reward-api/coin/order", LiveWatchOps::coinOrder);
        server.on("reward-api/redPacket/template", LiveWatchOps::redPacketTemplate);
        server.on("reward-api/redPacket/give", LiveWatchOps::redPacketGive);
        server.on("reward-api/redPacket/sendList", LiveWatchOps::redPacketSendList);
        server.on("reward-api/redPacket/canTakeList", LiveWatchOps::redPacketCanTakeList);
        server.on("reward-api/redPacket/take", LiveWatchOps::redPacketTake);
        server.on("reward-api/redPacket/list", LiveWatchOps::redPacketList);
    }

    // ---------------------------------------------------------------- the room

    /** result code "0" not started, "1" live (row: LivePollingResponse), "2" ended, "3" banned */
    static Reply livePolling(Request request) {
        JsonObject live = request.state.first("lives", "live_key", request.param("live_key", ""));
        String status = live == null ? "2" : text(live, "status");
        switch (status) {
            case "1":
                JsonObject row = new JsonObject();
                row.addProperty("type", text(live, "mode_type").isEmpty() ? "1" : text(live, "mode_type"));
                row.addProperty("image_url", text(live, "image_url"));
                return Reply.result("1", "直播中", row);
            case "0":
                return Reply.result("0", "直播未开始", null);
            case "3":
                return Reply.result("3", "直播被禁止", null);
            default:
                return Reply.result("2", "直播已结束", null);
        }
    }

    /** who is in the room, the biggest givers first; row: LivePeopleListResponse */
    static Reply watchLiveList(Request request) {
        JsonObject live = request.state.first("lives", "live_key", request.param("live_key", ""));
        if (live == null) {
            return Reply.fail("直播间不存在");
        }
        JsonObject row = audience(request.state, live);
        // a caller that sends size gets page `page` (from 1) of that many rows
        int size = request.param("size", "").matches("\\d+") ? Integer.parseInt(request.param("size", "")) : 0;
        if (size > 0) {
            int page = Math.max(1, Integer.parseInt(request.param("page", "1")));
            JsonArray all = row.getAsJsonArray("data");
            JsonArray data = new JsonArray();
            for (int i = (page - 1) * size; i < Math.min(all.size(), page * size); i++) {
                data.add(all.get(i));
            }
            row.add("data", data);
        }
        return Reply.ok(row);
    }

    static Reply leaveLive(Request request) {
        JsonArray rows = request.state.table("live_audience");
        for (int i = rows.size() - 1; i >= 0; i--) {
            JsonObject row = rows.get(i).getAsJsonObject();
            if (text(row, "live_id").equals(request.param("live_id", "")) && text(row, "user_id").equals(request.userId())) {
                rows.remove(i);
            }
        }
        return Reply.ok(null);
    }

    /** the likes of a live (praise type 2 on its live_key); row: Integer */
    static Reply praiseCount(Request request) {
        int count = 0;
        for (JsonObject praise : request.state.find("praises", "object_id", request.param("liveKey", ""))) {
            count += "2".equals(text(praise, "type")) ? 1 : 0;
        }
        return Reply.ok(count);
    }

    /** hx/parise: told to the room's anchor; only the room must exist */
    static Reply hxAnnounce(Request request) {
        JsonObject live = request.state.first("lives", "hx_chatroom_id", request.param("chatroomId", ""));
        return live == null ? Reply.fail("直播间不存在") : Reply.ok(null);
    }

    /** hx/share: the share is kept in live_shares (live_key, user_id, create_time) */
    static Reply hxShare(Request request) {
        JsonObject live = request.state.first("lives", "hx_chatroom_id", request.param("chatroomId", ""));
        if (live == null) {
            return Reply.fail("直播间不存在");
        }
        request.state.table("live_shares").add(pair(text(live, "live_key"), request.userId()));
        return Reply.ok(null);
    }

    /** the full audience list (live/userList); row: LivePeopleListResponse */
    static Reply userList(Request request) {
        JsonObject live = request.state.first("lives", "live_key", request.param("liveKey", ""));
        if (live == null) {
            return Reply.fail("直播间不存在");
        }
        return Reply.ok(audience(request.state, live));
    }

    private static JsonObject audience(State state, JsonObject live) {
        List<JsonObject> people = new ArrayList<>();
        for (JsonObject row : state.find("live_audience", "live_key", text(live, "live_key"))) {
            JsonObject user = state.user(text(row, "user_id"));
            if (user == null) {
                continue;
            }
            JsonObject model = new JsonObject();
            model.addProperty("userId", text(user, "user_id"));
            model.addProperty("user_id", text(user, "user_id"));
            model.addProperty("nickname", text(user, "nickname"));
            model.addProperty("userName", text(user, "nickname"));
            model.addProperty("icon", text(user, "icon"));
            model.addProperty("userIcon", text(user, "icon"));
            model.addProperty("phone", text(user, "phone"));
            model.addProperty("hx_uuid", text(user, "hx_uuid"));
            model.addProperty("userLevel", text(user, "ugrade"));
            model.addProperty("userCoin", coins(state, text(user, "user_id")).toPlainString());
            model.addProperty("fanFlag", isFan(state, text(live, "user_id"), text(user, "user_id")) ? "1" : "0");
            model.addProperty("totalCoinCnt", given(state, text(live, "live_key"), text(user, "user_id")));
            people.add(model);
        }
        people.sort((a, b) -> Long.compare(b.get("totalCoinCnt").getAsLong(), a.get("totalCoinCnt").getAsLong()));
        JsonArray data = new JsonArray();
        for (JsonObject model : people) {
            model.addProperty("rank", data.size() + 1);
            model.addProperty("index", data.size() + 1);
            data.add(model);
        }
        JsonObject row = new JsonObject();
        row.addProperty("pcount", String.valueOf(data.size()));
        row.add("data", data);
        return row;
    }

    /** the coins a user gave in a live (gifts) */
    private static long given(State state, String liveKey, String userId) {
        long total = 0;
        for (JsonObject gift : state.find("gift_records", "live_key", liveKey)) {
            if (text(gift, "user_id").equals(userId)) {
                total += Long.parseLong(text(gift, "coinCnt"));
            }
        }
        return total;
    }

    // ---------------------------------------------------------------- moderation

    /** row: GrantResourcesResponse, seen from the caller */
    static Reply grantResources(Request request) {
        State state = request.state;
        JsonObject live = state.first("lives", "live_key", request.param("liveKey", ""));
        if (live == null) {
            return Reply.fail("直播间不存在");
        }
        String zhuboId = text(live, "user_id");
        boolean assistant = isAssistant(state, zhuboId, request.userId());
        JsonObject row = new JsonObject();
        row.addProperty("assistantFlag", assistant);
        row.addProperty("showRealUserFlag", assistant || zhuboId.equals(request.userId()));
        row.addProperty("fanFlag", String.valueOf(isFan(state, zhuboId, request.userId())));
        return Reply.ok(row);
    }

    /** row: true when silenceUserId is muted in the room */
    static Reply silenceCheck(Request request) {
        return Reply.ok(find(request.state, "live_silences", request.param("liveKey", ""), request.param("silenceUserId", "")) >= 0);
    }

    static Reply silenceRoom(Request request) {
        JsonObject live = moderated(request);
        if (live == null) {
            return Reply.fail("您没有禁言权限");
        }
        if (find(request.state, "live_silences", text(live, "live_key"), request.param("silenceUserId", "")) < 0) {
            request.state.table("live_silences").add(pair(text(live, "live_key"), request.param("silenceUserId", "")));
        }
        return Reply.ok(null);
    }

    static Reply cancelSilenceRoom(Request request) {
        JsonObject live = moderated(request);
        if (live == null) {
            return Reply.fail("您没有禁言权限");
        }
        int index = find(request.state, "live_silences", text(live, "live_key"), request.param("silenceUserId", ""));
        if (index >= 0) {
            request.state.table("live_silences").remove(index);
        }
        return Reply.ok(null);
    }

    /** the kicked user leaves the audience and is told so in the room (chatroom_kick) */
    static Reply kickRoom(Request request) {
        JsonObject live = moderated(request);
        String kicked = request.param("kickUserId", "");
        if (live == null) {
            return Reply.fail("您没有踢人权限");
        }
        if (kicked.equals(text(live, "user_id"))) {
            return Reply.fail("不能踢出主播");
        }
        request.state.table("live_kicks").add(pair(text(live, "live_key"), kicked));
        JsonArray rows = request.state.table("live_audience");
        for (int i = rows.size() - 1; i >= 0; i--) {
            JsonObject row = rows.get(i).getAsJsonObject();
            if (text(row, "live_key").equals(text(live, "live_key")) && text(row, "user_id").equals(kicked)) {
                rows.remove(i);
            }
        }
        JsonObject data = new JsonObject();
        data.addProperty("kickUserId", kicked);
        tellRoom(live, "chatroom_kick", data);
        return new Reply(1, "1", "已将该用户踢出直播间", null);
    }

    /** the live of liveKey when the caller is its anchor or an assistant of the anchor, else null */
    private static JsonObject moderated(Request request) {
        JsonObject live = request.state.first("lives", "live_key", request.param("liveKey", ""));
        if (live == null) {
            return null;
        }
        String zhuboId = text(live, "user_id");
        return zhuboId.equals(request.userId()) || isAssistant(request.state, zhuboId, request.userId()) ? live : null;
    }

    private static boolean isAssistant(State state, String zhuboId, String userId) {
        for (JsonObject row : state.find("live_assistants", "zhubo_id", zhuboId)) {
            if (text(row, "user_id").equals(userId)) {
                return true;
            }
        }
        return false;
    }

    // ---------------------------------------------------------------- quick replies

    /** the anchor's quick replies; row: List<ListMsgResponse> */
    static Reply listMsgTemplate(Request request) {
        JsonObject live = request.state.first("lives", "live_key", request.param("liveKey", ""));
        if (live == null) {
            return Reply.fail("直播间不存在");
        }
        JsonArray rows = new JsonArray();
        for (JsonObject template : request.state.find("msg_templates", "zhubo_id", text(live, "user_id"))) {
            JsonObject row = new JsonObject();
            row.addProperty("msgTemplateId", text(template, "msgTemplateId"));
            row.addProperty("content", text(template, "content"));
            rows.add(row);
        }
        return Reply.ok(rows);
    }

    /** anchor or assistant; the room reloads its chips (live_msg_template) */
    static Reply addMsgTemplate(Request request) {
        JsonObject live = moderated(request);
        String msg = request.param("msg", "").trim();
        if (live == null) {
            return Reply.fail("您没有添加权限");
        }
        if (msg.isEmpty()) {
            return Reply.fail("请输入快捷评论");
        }
        JsonObject template = new JsonObject();
        template.addProperty("msgTemplateId", request.state.nextId("msg_templates", "msgTemplateId"));
        template.addProperty("zhubo_id", text(live, "user_id"));
        template.addProperty("label", request.param("label", msg));
        template.addProperty("content", msg);
        request.state.table("msg_templates").add(template);
        tellRoom(live, "live_msg_template", new JsonObject());
        return Reply.ok(template.deepCopy());
    }

    static Reply removeMsgTemplate(Request request) {
        JsonObject live = moderated(request);
        if (live == null) {
            return Reply.fail("您没有删除权限");
        }
        JsonArray rows = request.state.table("msg_templates");
        for (int i = 0; i < rows.size(); i++) {
            JsonObject row = rows.get(i).getAsJsonObject();
            if (text(row, "msgTemplateId").equals(request.param("templateId", ""))
                    && text(row, "zhubo_id").equals(text(live, "user_id"))) {
                rows.remove(i);
                tellRoom(live, "live_msg_template", new JsonObject());
                return Reply.ok(null);
            }
        }
        return Reply.fail("快捷评论不存在");
    }

    /** the quick reply goes into the room's chat as the caller's message; a muted user is refused */
    static Reply sendLiveTemplateMsg(Request request) {
        State state = request.state;
        JsonObject live = state.first("lives", "live_key", request.param("liveKey", ""));
        JsonObject template = state.first("msg_templates", "msgTemplateId", request.param("liveMsgTemplateId", ""));
        if (live == null || template == null) {
            return Reply.fail("快捷评论不存在");
        }
        if (find(state, "live_silences", text(live, "live_key"), request.userId()) >= 0) {
            return Reply.fail("您已被禁言");
        }
        JsonObject msg = new JsonObject();
        msg.addProperty("nickname", text(request.user(), "nickname") + ":");
        msg.addProperty("head_url", text(request.user(), "icon"));
        msg.addProperty("level", text(request.user(), "ugrade"));
        msg.addProperty("msg", text(template, "content"));
        msg.addProperty("isHost", 0);
        msg.addProperty("type", "1");
        msg.addProperty("user_id", request.userId());
        msg.addProperty("assistantFlag", isAssistant(state, text(live, "user_id"), request.userId()));
        msg.addProperty("fanFlag", isFan(state, text(live, "user_id"), request.userId()) ? "1" : "0");
        EMMessage message = EMMessage.createTxtSendMessage(msg.toString(), text(live, "hx_chatroom_id"));
        message.setFrom(text(request.user(), "phone"));
        send(message, live, "a quick reply");
        return Reply.ok(null);
    }

    // ---------------------------------------------------------------- live sign-in

    /** the live's sign rule and how often the caller signed in it; row: liveSignInfoBean */
    static Reply liveSignInfo(Request request) {
        JsonObject live = request.state.first("lives", "live_id", request.param("liveId", ""));
        if (live == null) {
            return Reply.fail("直播间不存在");
        }
        return Reply.ok(signRow(request.state, live, request.userId()));
    }

    /**
     * ONCE: once a live; TIME: once every duration minutes; SERIE: once every duration minutes,
     * times in all; MANUAL: once for each sign-in the anchor published (toSign). Gives
     * liveSignAmount points. row: LiveSignResponse
     */
    static Reply liveSign(Request request) {
        State state = request.state;
        JsonObject live = state.first("lives", "live_id", request.param("liveId", ""));
        if (live == null || text(live, "liveType").isEmpty()) {
            return Reply.fail("本场直播没有签到");
        }
        String type = text(live, "liveType");
        List<JsonObject> mine = new ArrayList<>();
        for (JsonObject sign : state.find("live_signs", "live_id", text(live, "live_id"))) {
            if (text(sign, "user_id").equals(request.userId())) {
                mine.add(sign);
            }
        }
        long last = mine.isEmpty() ? 0 : time(text(mine.get(mine.size() - 1), "sign_time"));
        long interval = number(live, "duration") * 60_000L;
        boolean allowed;
        switch (type) {
            case "ONCE":
                allowed = mine.isEmpty();
                break;
            case "SERIE":
                allowed = mine.size() < number(live, "times") && System.currentTimeMillis() - last >= interval;
                break;
            case "MANUAL":
                long published = 0;
                for (JsonObject row : state.find("live_manual_signs", "live_id", text(live, "live_id"))) {
                    published = Math.max(published, time(text(row, "publish_time")));
                }
                allowed = published > 0 && last < published;
                break;
            default:
                allowed = System.currentTimeMillis() - last >= interval;
        }
        if (!allowed) {
            return Reply.fail("还不能签到");
        }
        JsonObject sign = new JsonObject();
        sign.addProperty("live_id", text(live, "live_id"));
        sign.addProperty("user_id", request.userId());
        sign.addProperty("sign_time", now());
        state.table("live_signs").add(sign);
        JsonObject user = request.user();
        user.addProperty("int_value", String.valueOf(number(user, "int_value") + number(live, "liveSignAmount")));
        JsonObject row = signRow(state, live, request.userId());
        row.addProperty("liveSignAmount", text(live, "liveSignAmount"));
        return Reply.ok(row);
    }

    /** anchor or assistant publishes a sign-in (MANUAL); the room shows the bubble (live_sign_info) */
    static Reply toSign(Request request) {
        JsonObject live = moderated(request);
        if (live == null) {
            return Reply.fail("您没有发布权限");
        }
        JsonObject row = new JsonObject();
        row.addProperty("live_id", text(live, "live_id"));
        row.addProperty("publish_time", now());
        request.state.table("live_manual_signs").add(row);
        tellRoom(live, "live_sign_info", new JsonObject());
        return Reply.ok("发布成功");
    }

    private static JsonObject signRow(State state, JsonObject live, String userId) {
        int signed = 0;
        for (JsonObject sign : state.find("live_signs", "live_id", text(live, "live_id"))) {
            signed += text(sign, "user_id").equals(userId) ? 1 : 0;
        }
        JsonObject row = new JsonObject();
        if (!text(live, "liveType").isEmpty()) {
            row.addProperty("liveType", text(live, "liveType"));
        }
        row.addProperty("duration", number(live, "duration"));
        row.addProperty("liveSignAmount", number(live, "liveSignAmount"));
        row.addProperty("times", number(live, "times"));
        row.addProperty("signTotalTimes", signed);
        return row;
    }

    // ---------------------------------------------------------------- fan club

    /** row: ZhuboFanInfoResponse */
    static Reply zhuboFanInfo(Request request) {
        String zhuboId = request.param("zhuboId", "");
        if (request.state.user(zhuboId) == null) {
            return Reply.fail("主播不存在");
        }
        JsonObject row = new JsonObject();
        row.addProperty("zhuboFansCnt", request.state.find("fan_groups", "zhubo_id", zhuboId).size());
        row.addProperty("joinCoin", joinCoin(request.state, zhuboId).toPlainString());
        return Reply.ok(row);
    }

    /** costs the club's joinCoin; a refusal has code 0 (the app then offers a recharge) */
    static Reply fanJoin(Request request) {
        State state = request.state;
        String zhuboId = request.param("zhuboId", "");
        if (state.user(zhuboId) == null) {
            return refuse("主播不存在");
        }
        if (isFan(state, zhuboId, request.userId())) {
            return refuse("您已是该主播粉丝团成员");
        }
        BigDecimal price = joinCoin(state, zhuboId);
        if (!pay(state, request.userId(), price)) {
            return refuse("乐豆不足,请充值");
        }
        JsonObject row = new JsonObject();
        row.addProperty("zhubo_id", zhuboId);
        row.addProperty("fans_id", request.userId());
        row.addProperty("create_time", now());
        state.table("fan_groups").add(row);
        JsonObject live = state.first("lives", "live_key", request.param("liveKey", ""));
        if (live != null) {
            JsonObject data = new JsonObject();
            data.addProperty("fanUserId", request.userId());
            tellRoom(live, "chatroom_fan", data);
        }
        return Reply.ok("加入成功");
    }

    private static BigDecimal joinCoin(State state, String zhuboId) {
        JsonObject club = state.first("fan_clubs", "zhubo_id", zhuboId);
        return club == null ? BigDecimal.ZERO : new BigDecimal(text(club, "joinCoin"));
    }

    private static boolean isFan(State state, String zhuboId, String userId) {
        for (JsonObject row : state.find("fan_groups", "zhubo_id", zhuboId)) {
            if (text(row, "fans_id").equals(userId)) {
                return true;
            }
        }
        return false;
    }

    // ---------------------------------------------------------------- coins and points

    /** row: MineInfoResponse */
    static Reply totalInfo(Request request) {
        JsonObject wallet = wallet(request.state, request.userId());
        JsonObject row = new JsonObject();
        row.addProperty("totalCoin", coins(request.state, request.userId()).toPlainString());
        row.addProperty("totalCash", text(wallet, "totalCash").isEmpty() ? "0" : text(wallet, "totalCash"));
        return Reply.ok(row);
    }

    /** row: PointcoinResponse */
    static Reply pointCoin(Request request) {
        return Reply.ok(pointRow(request));
    }

    /**
     * exchangePoint, a whole number of coins' worth, comes off the points (a spend in the ledger)
     * and goes on the coins (a COIN notice)
     */
    static Reply pointExchangeCoin(Request request) {
        int ratio = ratio(request.state);
        long points;
        try {
            points = Long.parseLong(request.param("exchangePoint", ""));
        } catch (NumberFormatException e) {
            return Reply.fail("请输入要兑换的积分");
        }
        long have = number(request.user(), "int_value");
        if (points <= 0 || points % ratio != 0) {
            return Reply.fail(ratio + "积分可兑换1个乐豆");
        }
        if (points > have) {
            return Reply.fail("积分不足");
        }
        request.user().addProperty("int_value", String.valueOf(have - points));
        setCoins(request.state, request.userId(), coins(request.state, request.userId()).add(BigDecimal.valueOf(points / ratio)));
        PersonalOps.record(request.state, request.userId(), "积分兑换乐豆", points, "2", "1");
        MessageOps.notice(request.state, request.userId(), "COIN", "乐豆到账", "积分兑换的" + points / ratio + "个乐豆已到账", "");
        return Reply.ok(pointRow(request));
    }

    private static JsonObject pointRow(Request request) {
        JsonObject row = new JsonObject();
        row.addProperty("userId", Integer.parseInt(request.userId()));
        row.addProperty("integralVal", number(request.user(), "int_value"));
        row.addProperty("pointExchangeCoinRatio", ratio(request.state));
        row.addProperty("totalCoin", coins(request.state, request.userId()));
        row.addProperty("freezeCoin", 0);
        return row;
    }

    private static int ratio(State state) {
        List<JsonObject> settings = state.rows("point_settings");
        return settings.isEmpty() ? 100 : (int) number(settings.get(0), "pointExchangeCoinRatio");
    }

    /** type 0: the recharge amounts; row: List<CoinTemplateResponse> */
    static Reply coinTemplate(Request request) {
        JsonArray rows = new JsonArray();
        for (JsonObject template : request.state.find("coin_templates", "type", request.param("type", "0"))) {
            rows.add(template.deepCopy());
        }
        return Reply.ok(rows);
    }

    /** an unpaid order with empty WeChat pay fields (no WeChat pay here: the coins come only when paid) */
    static Reply coinOrder(Request request) {
        JsonObject template = request.state.first("coin_templates", "id", request.param("coinTemplateId", ""));
        if (template == null) {
            return Reply.fail("请选择充值金额");
        }
        String orderNo = UUID.randomUUID().toString().replace("-", "");
        JsonObject order = new JsonObject();
        order.addProperty("coinOrderNo", orderNo);
        order.addProperty("user_id", request.userId());
        order.addProperty("coinTemplateId", text(template, "id"));
        order.addProperty("coinCnt", text(template, "coinCnt"));
        order.addProperty("rmbCnt", text(template, "rmbCnt"));
        order.addProperty("payType", request.param("payType", ""));
        order.addProperty("payState", "0");
        order.addProperty("create_time", now());
        request.state.table("coin_orders").add(order);
        JsonObject row = new JsonObject();
        row.addProperty("coinOrderNo", orderNo);
        // WeChat Pay's app payment needs appid, partnerid, prepayid and sign taken from a prepay
        // order that the merchant placed and signed with WeChat. This backend leaves all four
        // empty and takes noncestr from the order number, so no payment started from this row can
        // go through.
        row.addProperty("appid", "");
        row.addProperty("partnerid", "");
        row.addProperty("prepayid", "");
        row.addProperty("pkg", "Sign=WXPay");
        row.addProperty("noncestr", orderNo.substring(0, 16));
        row.addProperty("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        row.addProperty("sign", "");
        return Reply.ok(row);
    }

    // ---------------------------------------------------------------- gifts

    /** row: List<GiftTemplateResponse> */
    static Reply giftTemplate(Request request) {
        return Reply.ok(request.state.table("gift_templates").deepCopy());
    }

    /** the gift's price comes off the sender's coins; the room sees it (chatroom_gift) */
    static Reply giftGive(Request request) {
        State state = request.state;
        JsonObject gift = state.first("gift_templates", "id", request.param("giftId", ""));
        JsonObject live = state.first("lives", "hx_chatroom_id", request.param("chatroomId", ""));
        if (gift == null || live == null) {
            return refuse("礼物不存在");
        }
        if (!pay(state, request.userId(), new BigDecimal(text(gift, "coinCnt")))) {
            return refuse("乐豆不足,请充值");
        }
        JsonObject record = new JsonObject();
        record.addProperty("user_id", request.userId());
        record.addProperty("zhubo_id", text(live, "user_id"));
        record.addProperty("live_key", text(live, "live_key"));
        record.addProperty("gift_id", text(gift, "id"));
        record.addProperty("coinCnt", text(gift, "coinCnt"));
        record.addProperty("create_time", now());
        state.table("gift_records").add(record);
        JsonObject data = new JsonObject();
        data.addProperty("userIcon", text(request.user(), "icon"));
        data.addProperty("userName", text(request.user(), "nickname"));
        data.addProperty("giftName", text(gift, "name"));
        data.addProperty("giftImage", text(gift, "img"));
        data.addProperty("animitionimg", text(gift, "animitionimg"));
        data.addProperty("giftId", Long.parseLong(text(gift, "id")));
        tellRoom(live, "chatroom_gift", data);
        return Reply.ok(null);
    }

    // ---------------------------------------------------------------- red packets

    /** row: List<RedPacketTemplateResponse> (consumeCnt = packets, coinCnt = coins) */
    static Reply redPacketTemplate(Request request) {
        return Reply.ok(request.state.table("red_packet_templates").deepCopy());
    }

    /**
     * consumeCnt packets holding coinCnt coins in all, split at random (at least 0.01 each) when
     * given; they can be taken readyMinutes later. The room is told (redpacket_plus).
     */
    static Reply redPacketGive(Request request) {
        State state = request.state;
        JsonObject live = state.first("lives", "hx_chatroom_id", request.param("chatroomId", ""));
        int count;
        BigDecimal coins;
        int ready;
        try {
            count = Integer.parseInt(request.param("consumeCnt", ""));
            coins = new BigDecimal(request.param("coinCnt", "")).setScale(2, RoundingMode.DOWN);
            ready = Integer.parseInt(request.param("readyMinutes", "0"));
        } catch (NumberFormatException e) {
            return refuse("红包参数错误");
        }
        if (live == null) {
            return refuse("直播间不存在");
        }
        if (count < 1 || coins.movePointRight(2).longValue() < count) {
            return refuse("每个红包至少0.01乐豆");
        }
        if (!pay(state, request.userId(), coins)) {
            return refuse("乐豆不足,请充值");
        }
        JsonArray amounts = new JsonArray();
        for (long cents : split(coins.movePointRight(2).longValue(), count)) {
            amounts.add(BigDecimal.valueOf(cents, 2).toPlainString());
        }
        long sent = System.currentTimeMillis();
        JsonObject packet = new JsonObject();
        packet.addProperty("redpacketId", state.nextId("red_packets", "redpacketId"));
        packet.addProperty("user_id", request.userId());
        packet.addProperty("chatroomId", text(live, "hx_chatroom_id"));
        packet.addProperty("multipleFlag", request.param("multipleFlag", "0"));
        packet.addProperty("totalConsumeCnt", String.valueOf(count));
        packet.addProperty("totalCoin", coins.toPlainString());
        packet.addProperty("sendTime", format(sent));
        packet.addProperty("beginTime", format(sent + ready * 60_000L));
        packet.add("amounts", amounts);
        state.table("red_packets").add(packet);
        tellRoom(live, "redpacket_plus", canTake(state, packet));
        return Reply.ok(null);
    }

    /** the caller's packets in the room; row: List<SendPacketListModel> */
    static Reply redPacketSendList(Request request) {
        JsonArray rows = new JsonArray();
        for (JsonObject packet : request.state.find("red_packets", "chatroomId", request.param("chatroomId", ""))) {
            if (!text(packet, "user_id").equals(request.userId())) {
                continue;
            }
            JsonArray left = packet.getAsJsonArray("amounts");
            BigDecimal leftCoin = BigDecimal.ZERO;
            for (JsonElement amount : left) {
                leftCoin = leftCoin.add(new BigDecimal(amount.getAsString()));
            }
            JsonObject row = new JsonObject();
            row.addProperty("redpacketId", text(packet, "redpacketId"));
            row.addProperty("sendTime", text(packet, "sendTime"));
            row.addProperty("totalCoin", text(packet, "totalCoin"));
            row.addProperty("totalConsumeCnt", text(packet, "totalConsumeCnt"));
            row.addProperty("leftCoin", leftCoin.toPlainString());
            row.addProperty("leftConsumeCnt", String.valueOf(left.size()));
            row.addProperty("emptyFlag", left.size() == 0 ? "1" : "0");
            rows.add(row);
        }
        return Reply.ok(rows);
    }

    /** the room's packets with something left that the caller has not taken */
    static Reply redPacketCanTakeList(Request request) {
        JsonArray rows = new JsonArray();
        for (JsonObject packet : request.state.find("red_packets", "chatroomId", request.param("chatroomId", ""))) {
            if (packet.getAsJsonArray("amounts").size() > 0 && taken(request.state, packet, request.userId()) == null) {
                rows.add(canTake(request.state, packet));
            }
        }
        return Reply.ok(rows);
    }

    /**
     * Once per user and packet, from its begin time: the next amount. Already taken or nothing
     * left: result code "0". row: RedpacketTakeResponse. The room is told when it is empty.
     */
    static Reply redPacketTake(Request request) {
        State state = request.state;
        JsonObject packet = state.first("red_packets", "redpacketId", request.param("redpacketId", ""));
        if (packet == null) {
            return Reply.fail("红包不存在");
        }
        if (taken(state, packet, request.userId()) != null) {
            return Reply.fail("您已抢过该红包");
        }
        if (System.currentTimeMillis() < time(text(packet, "beginTime"))) {
            return Reply.fail("红包还未开始");
        }
        JsonArray left = packet.getAsJsonArray("amounts");
        if (left.size() == 0) {
            return Reply.fail("红包已抢完");
        }
        String amount = left.remove(0).getAsString();
        setCoins(state, request.userId(), coins(state, request.userId()).add(new BigDecimal(amount)));
        JsonObject take = new JsonObject();
        take.addProperty("redpacketId", Long.parseLong(text(packet, "redpacketId")));
        take.addProperty("userId", Long.parseLong(request.userId()));
        take.addProperty("coinCnt", amount);
        take.addProperty("takeTime", now());
        take.addProperty("ordery", String.valueOf(state.find("red_packet_takes", "redpacketId", text(packet, "redpacketId")).size() + 1));
        state.table("red_packet_takes").add(take);
        if (left.size() == 0) {
            JsonObject data = new JsonObject();
            data.addProperty("redpacketId", Long.parseLong(text(packet, "redpacketId")));
            JsonObject live = state.first("lives", "hx_chatroom_id", text(packet, "chatroomId"));
            if (live != null) {
                tellRoom(live, "redpacket_minus", data);
            }
        }
        return Reply.ok(take.deepCopy());
    }

    /** who took what from a packet; row: RedpacketTakeListResponse */
    static Reply redPacketList(Request request) {
        JsonArray data = new JsonArray();
        for (JsonObject take : request.state.find("red_packet_takes", "redpacketId", request.param("redpacketId", ""))) {
            JsonObject user = request.state.user(text(take, "userId"));
            JsonObject row = new JsonObject();
            row.addProperty("userName", user == null ? "" : text(user, "nickname"));
            row.addProperty("coinCnt", text(take, "coinCnt"));
            data.add(row);
        }
        JsonObject row = new JsonObject();
        row.add("data", data);
        return Reply.ok(row);
    }

    /** a packet as RedPacketCanTakeResponse */
    private static JsonObject canTake(State state, JsonObject packet) {
        JsonObject sender = state.user(text(packet, "user_id"));
        JsonObject row = new JsonObject();
        row.addProperty("redpacketId", Long.parseLong(text(packet, "redpacketId")));
        row.addProperty("beginTime", text(packet, "beginTime"));
        row.addProperty("sendPacketUserName", sender == null ? "" : text(sender, "nickname"));
        row.addProperty("sendPacketUserIcon", sender == null ? "" : text(sender, "icon"));
        row.addProperty("coinCnt", text(packet, "totalCoin"));
        row.addProperty("multipleFlag", text(packet, "multipleFlag"));
        return row;
    }

    private static JsonObject taken(State state, JsonObject packet, String userId) {
        for (JsonObject take : state.find("red_packet_takes", "redpacketId", text(packet, "redpacketId"))) {
            if (text(take, "userId").equals(userId)) {
                return take;
            }
        }
        return null;
    }

    /** total cents in count random parts of at least one cent, adding up to total */
    private static long[] split(long total, int count) {
        long[] parts = new long[count];
        double[] weights = new double[count];
        double sum = 0;
        for (int i = 0; i < count; i++) {
            weights[i] = 0.2 + RANDOM.nextDouble();
            sum += weights[i];
        }
        long spare = total - count;
        long given = 0;
        for (int i = 0; i < count; i++) {
            parts[i] = 1 + (long) Math.floor(spare * weights[i] / sum);
            given += parts[i];
        }
        parts[count - 1] += total - given;
        return parts;
    }

    // ---------------------------------------------------------------- wallet and helpers

    private static JsonObject wallet(State state, String userId) {
        JsonObject wallet = state.first("wallets", "user_id", userId);
        if (wallet == null) {
            wallet = new JsonObject();
            wallet.addProperty("user_id", userId);
            wallet.addProperty("totalCoin", "0");
            wallet.addProperty("totalCash", "0");
            state.table("wallets").add(wallet);
        }
        return wallet;
    }

    static BigDecimal coins(State state, String userId) {
        String value = text(wallet(state, userId), "totalCoin");
        return value.isEmpty() ? BigDecimal.ZERO : new BigDecimal(value);
    }

    private static void setCoins(State state, String userId, BigDecimal coins) {
        wallet(state, userId).addProperty("totalCoin", coins.stripTrailingZeros().toPlainString());
    }

    /** takes the price off the user's coins; false (nothing taken) when they are too few */
    private static boolean pay(State state, String userId, BigDecimal price) {
        BigDecimal have = coins(state, userId);
        if (have.compareTo(price) < 0) {
            return false;
        }
        setCoins(state, userId, have.subtract(price));
        return true;
    }

    /** a refusal the reward screens read from the outer code (they check code == 1 only) */
    private static Reply refuse(String message) {
        return new Reply(0, "0", message, null);
    }

    /** sends {event, data} as a command message into the live's chat room, from "admin" */
    static void tellRoom(JsonObject live, String event, JsonObject data) {
        JsonObject action = new JsonObject();
        action.addProperty("event", event);
        action.add("data", data);
        EMMessage message = EMMessage.createSendMessage(EMMessage.Type.CMD);
        message.addBody(new EMCmdMessageBody(new Gson().toJson(action)));
        message.setTo(text(live, "hx_chatroom_id"));
        message.setFrom(ADMIN);
        send(message, live, event);
    }

    private static void send(EMMessage message, JsonObject live, String what) {
        message.setChatType(EMMessage.ChatType.ChatRoom);
        try {
            EMClient.getInstance().chatManager().sendMessageFromServer(message);
        } catch (RuntimeException e) {
            // a manual run of the server alone: no app, so no chat service to tell
            System.err.println("backend stand-in: room " + text(live, "hx_chatroom_id") + " not told " + what);
        }
    }

    private static int find(State state, String table, String liveKey, String userId) {
        JsonArray rows = state.table(table);
        for (int i = 0; i < rows.size(); i++) {
            JsonObject row = rows.get(i).getAsJsonObject();
            if (text(row, "live_key").equals(liveKey) && text(row, "user_id").equals(userId)) {
                return i;
            }
        }
        return -1;
    }

    private static JsonObject pair(String liveKey, String userId) {
        JsonObject row = new JsonObject();
        row.addProperty("live_key", liveKey);
        row.addProperty("user_id", userId);
        row.addProperty("create_time", now());
        return row;
    }

    static String text(JsonObject row, String field) {
        return row == null || !row.has(field) || row.get(field).isJsonNull() ? "" : row.get(field).getAsString();
    }

    private static long number(JsonObject row, String field) {
        String value = text(row, field);
        return value.isEmpty() ? 0 : new BigDecimal(value).longValue();
    }

    private static String now() {
        return format(System.currentTimeMillis());
    }

    private static String format(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(millis));
    }

    private static long time(String text) {
        try {
            return text.isEmpty() ? 0 : new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(text).getTime();
        } catch (ParseException e) {
            return 0;
        }
    }
}
