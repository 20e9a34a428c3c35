/*
 * Stand-in for the app's backend: hosting a live (the anchor's room from creation to its end, and
 * the audience review afterwards).
 */
package com.app.ailebo.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.UUID;

/**
 * Uses the lives table of FeedOps/LiveWatchOps (status "0" created, "1" live, "2" ended), adding
 * update_cert/cover_name (the cover's upload), start_time/stop_time and the sign rule fields
 * (duration, liveSignAmount, liveType, times). live_audience is read when the live stops: each
 * viewer still there becomes a row of live_watches (live_key, user_id, watch_time in minutes).
 * send_giftsms keeps live_sms (live_key, minute, sms_content, user_ids).
 * Reserved lives (prelives: id, userId, title, columnId/columnName, areacode, locationCode/Label,
 * password, isSign, rule/ruleName, startTime, coverUrl, cover_name, update_cert, status "1" reserved,
 * "2" live (liveId: its room), "0" ended) and their viewers' subscriptions (prelive_orders:
 * preliveId, user_id). live_sign_settings: the points range an anchor's sign-in rule may give.
 */
final class HostOps {
    private HostOps() {
    }

    static void register(BackendServer server) {
        server.on("checkonlinelive", HostOps::checkOnlineLive);
        server.on("createliveroom", HostOps::createLiveRoom);
        server.on("livestart", HostOps::liveStart);
        server.on("live_mode", HostOps::liveMode);
        server.on("livestop", HostOps::liveStop);
        server.on("livewatchlist", HostOps::liveWatchList);
        server.on("send_giftsms", HostOps::sendGiftSms);
        server.on("app-api/live/areaJson", HostOps::areaJson);
        server.on("app-api/live/liveInfo", HostOps::liveInfo);
        server.on("app-api/addPrelive", HostOps::addPrelive);
        server.on("app-api/updPrelive", HostOps::updPrelive);
        server.on("app-api/getPrelive", HostOps::getPrelive);
        server.on("app-api/rmPrelive", HostOps::rmPrelive);
        server.on("app-api/startPrelive", HostOps::startPrelive);
        server.on("app-api/stopPrelive", HostOps::stopPrelive);
        server.on("app-api/orderPrelive", HostOps::orderPrelive);
        server.on("app-api/cancelPrelive", HostOps::cancelPrelive);
        server.on("app-api/videoLive", HostOps::videoLive);
    }

    /** the caller's newest room (row: IsLiveingResponseData); result "0" when there is none */
    static Reply checkOnlineLive(Request request) {
        JsonObject live = newest(request.state, request.userId());
        if (live == null) {
            return Reply.result("0", "未开播", null);
        }
        JsonObject row = new JsonObject();
        for (String field : new String[]{"hx_chatroom_id", "live_key", "cover_url", "hls_url", "status"}) {
            row.addProperty(field, text(live, field));
        }
        row.addProperty("title", text(live, "title_name"));
        row.addProperty("live_url", text(live, "rtmp_url"));
        return Reply.ok(row);
    }

    /** a new room, not live yet; row: LiveUrlResponseData (push url, chat room, upload token and key) */
    static Reply createLiveRoom(Request request) {
        State state = request.state;
        if (request.param("title_name", "").trim().isEmpty()) {
            return Reply.fail("请输入直播标题");
        }
        String id = state.nextId("lives", "live_id");
        String key = "live-key-" + id + "-" + UUID.randomUUID().toString().substring(0, 8);
        JsonObject live = new JsonObject();
        live.addProperty("live_id", id);
        live.addProperty("live_key", key);
        live.addProperty("user_id", request.userId());
        live.addProperty("title_name", request.param("title_name"));
        live.addProperty("column_id", request.param("column_id", ""));
        live.addProperty("areacode", request.param("areacode", ""));
        live.addProperty("room_password", request.param("room_password", ""));
        live.addProperty("rule", request.param("rule", ""));
        live.addProperty("landscape_flag", request.param("landscapeFlag", "0"));
        live.addProperty("preliveId", request.param("preliveId", ""));
        live.addProperty("cover_name", "live-cover-" + key + ".jpg");
        // a reservation going live brings its cover (coverUrl)
        live.addProperty("cover_url", request.param("coverUrl", state.getBaseUrl() + FileRoutes.FILES + text(live, "cover_name")));
        live.addProperty("update_cert", UUID.randomUUID().toString().replace("-", ""));
        live.addProperty("rtmp_url", "rtmp://127.0.0.1/live/" + key);
        live.addProperty("hls_url", "http://127.0.0.1/live/" + key + ".m3u8");
        live.addProperty("hx_chatroom_id", "room-" + id);
        live.addProperty("status", "0");
        state.table("lives").add(live);
        JsonObject row = new JsonObject();
        row.addProperty("update_cert", text(live, "update_cert"));
        row.addProperty("live_key", key);
        row.addProperty("hx_chatroom_id", text(live, "hx_chatroom_id"));
        row.addProperty("live_url", text(live, "rtmp_url"));
        row.addProperty("cover_name", text(live, "cover_name"));
        row.addProperty("room_num", id);
        return Reply.ok(row);
    }

    /** the anchor's room goes live with its sign rule; from now on it is in livelist */
    static Reply liveStart(Request request) {
        JsonObject live = ownLive(request);
        if (live == null) {
            return Reply.fail("直播间不存在");
        }
        if (!"1".equals(text(live, "status"))) {
            live.addProperty("start_time", now());
        }
        live.addProperty("status", "1");
        for (String field : new String[]{"duration", "liveSignAmount", "liveType", "times"}) {
            live.addProperty(field, request.param(field, ""));
        }
        return Reply.ok(null);
    }

    /** type "1" video, "2" voice with image_url (read back by livepolling) */
    static Reply liveMode(Request request) {
        JsonObject live = ownLive(request);
        if (live == null) {
            return Reply.fail("直播间不存在");
        }
        live.addProperty("mode_type", request.param("type", "1"));
        String image = request.param("image_url", "");
        live.addProperty("image_url", image.isEmpty() || image.contains("/") ? image : request.state.getBaseUrl() + FileRoutes.FILES + image);
        return Reply.ok(null);
    }

    /** ends the live; row: CloseLiveResponse (pcount = viewers still there, play_time HH:mm:ss) */
    static Reply liveStop(Request request) {
        State state = request.state;
        JsonObject live = ownLive(request);
        if (live == null) {
            return Reply.fail("直播间不存在");
        }
        String stop = now();
        long seconds = "1".equals(text(live, "status")) ? Math.max(0, (time(stop) - time(text(live, "start_time"))) / 1000) : 0;
        List<JsonObject> audience = state.find("live_audience", "live_key", text(live, "live_key"));
        for (JsonObject viewer : audience) {
            JsonObject watch = new JsonObject();
            watch.addProperty("live_key", text(live, "live_key"));
            watch.addProperty("user_id", text(viewer, "user_id"));
            watch.addProperty("watch_time", String.valueOf(Math.max(0, (time(stop) - time(text(viewer, "join_time"))) / 60000)));
            state.table("live_watches").add(watch);
        }
        live.addProperty("status", "2");
        live.addProperty("stop_time", stop);
        JsonObject row = new JsonObject();
        row.addProperty("pcount", String.valueOf(audience.size()));
        row.addProperty("play_time", String.format("%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60));
        return Reply.ok(row);
    }

    /** the viewers of the caller's live who watched at least `minute` minutes; row: GuanZhongListResponse */
    static Reply liveWatchList(Request request) {
        JsonObject live = ownLive(request);
        if (live == null) {
            return Reply.fail("直播间不存在");
        }
        List<JsonObject> found = watchers(request, live);
        int size = FeedOps.PAGE_SIZE;
        int page = Math.max(1, (int) number(request.param("page", "1")));
        JsonArray data = new JsonArray();
        for (int i = (page - 1) * size; i < Math.min(found.size(), page * size); i++) {
            JsonObject watch = found.get(i);
            JsonObject user = request.state.user(text(watch, "user_id"));
            JsonObject model = new JsonObject();
            model.addProperty("user_id", text(watch, "user_id"));
            model.addProperty("room_id", text(live, "live_id"));
            model.addProperty("watch_time", text(watch, "watch_time"));
            model.addProperty("nickname", text(user, "nickname"));
            model.addProperty("icon", text(user, "icon"));
            model.addProperty("resume", text(user, "resume"));
            model.addProperty("fans_flag", FeedOps.follows(request.state, request.userId(), text(watch, "user_id")) ? "1" : "0");
            data.add(model);
        }
        JsonObject row = new JsonObject();
        row.addProperty("page_count", (found.size() + size - 1) / size);
        row.addProperty("current_page", page);
        row.addProperty("total", found.size());
        row.add("data", data);
        return Reply.ok(row);
    }

    /** an SMS to the viewers of livewatchlist's filter (kept in live_sms; no SMS gateway here) */
    static Reply sendGiftSms(Request request) {
        JsonObject live = ownLive(request);
        if (live == null) {
            return Reply.fail("直播间不存在");
        }
        if (request.param("sms_content", "").trim().isEmpty()) {
            return Reply.fail("请输入短信内容");
        }
        JsonArray to = new JsonArray();
        for (JsonObject watch : watchers(request, live)) {
            to.add(text(watch, "user_id"));
        }
        if (to.size() == 0) {
            return Reply.fail("无可发送观众");
        }
        JsonObject sms = new JsonObject();
        sms.addProperty("live_key", text(live, "live_key"));
        sms.addProperty("minute", request.param("minute", "0"));
        sms.addProperty("sms_content", request.param("sms_content"));
        sms.add("user_ids", to);
        request.state.table("live_sms").add(sms);
        return Reply.ok(null);
    }

    /** the area tree of seed table areas (JsonDq: {root: {province: [...]}}); none: row null, the app uses its own */
    static Reply areaJson(Request request) {
        List<JsonObject> provinces = request.state.rows("areas");
        if (provinces.isEmpty()) {
            return Reply.ok(null);
        }
        JsonArray province = new JsonArray();
        provinces.forEach(province::add);
        JsonObject root = new JsonObject();
        root.add("province", province);
        JsonObject row = new JsonObject();
        row.add("root", root);
        return Reply.ok(row);
    }

    /** the sign-in points range (row: LiveInfoResponse) */
    static Reply liveInfo(Request request) {
        List<JsonObject> settings = request.state.rows("live_sign_settings");
        return Reply.ok(settings.isEmpty() ? null : settings.get(0));
    }

    // ---------------------------------------------------------------- reserved lives

    /** a new reservation (status "1"); row: ReserveLiveResponseData with the cover's upload key and token */
    static Reply addPrelive(Request request) {
        State state = request.state;
        JsonObject prelive = new JsonObject();
        prelive.addProperty("id", state.nextId("prelives", "id"));
        prelive.addProperty("userId", request.userId());
        prelive.addProperty("status", "1");
        Reply refused = fillPrelive(request, prelive, true);
        if (refused != null) {
            return refused;
        }
        state.table("prelives").add(prelive);
        return Reply.ok(reserved(prelive));
    }

    /** changes the caller's reservation id; coverUploadFlag "0" gives a new cover key to upload to */
    static Reply updPrelive(Request request) {
        JsonObject prelive = ownPrelive(request, request.param("id", ""));
        if (prelive == null || !"1".equals(text(prelive, "status"))) {
            return Reply.fail("预约直播不存在");
        }
        Reply refused = fillPrelive(request, prelive, "0".equals(request.param("coverUploadFlag")));
        return refused != null ? refused : Reply.ok(reserved(prelive));
    }

    /** the caller's reservation; row: GetPreLiveResponseData */
    static Reply getPrelive(Request request) {
        JsonObject prelive = ownPrelive(request, request.param("preliveId", ""));
        if (prelive == null || !"1".equals(text(prelive, "status"))) {
            return Reply.fail("预约直播不存在");
        }
        JsonObject row = prelive.deepCopy();
        row.remove("update_cert");
        return Reply.ok(row);
    }

    /** cancels the caller's reservation, with its subscriptions */
    static Reply rmPrelive(Request request) {
        JsonObject prelive = ownPrelive(request, request.param("preliveId", ""));
        if (prelive == null || !"1".equals(text(prelive, "status"))) {
            return Reply.fail("预约直播不存在");
        }
        request.state.table("prelives").remove(prelive);
        for (JsonObject order : request.state.find("prelive_orders", "preliveId", text(prelive, "id"))) {
            request.state.table("prelive_orders").remove(order);
        }
        return Reply.ok(null);
    }

    /**
     * the reservation goes live in the caller's room created for it (createliveroom with its
     * preliveId); its subscribers get a YUYUE notice
     */
    static Reply startPrelive(Request request) {
        JsonObject prelive = ownPrelive(request, request.param("preliveId", ""));
        if (prelive == null || "0".equals(text(prelive, "status"))) {
            return Reply.fail("预约直播不存在");
        }
        JsonObject live = null;
        for (JsonObject room : request.state.find("lives", "preliveId", text(prelive, "id"))) {
            live = "1".equals(text(room, "status")) ? room : live;
        }
        if (live == null) {
            return Reply.fail("直播间未开启");
        }
        prelive.addProperty("status", "2");
        prelive.addProperty("liveId", text(live, "live_id"));
        for (JsonObject order : request.state.find("prelive_orders", "preliveId", text(prelive, "id"))) {
            MessageOps.notice(request.state, text(order, "user_id"), "YUYUE", "预约直播",
                    "您预约的直播" + text(prelive, "title") + "开始了", request.userId());
        }
        return Reply.ok(null);
    }

    /** the reservation's live has ended */
    static Reply stopPrelive(Request request) {
        JsonObject prelive = ownPrelive(request, request.param("preliveId", ""));
        if (prelive == null) {
            return Reply.fail("预约直播不存在");
        }
        prelive.addProperty("status", "0");
        return Reply.ok(null);
    }

    /** a viewer subscribes to a reservation that has not ended */
    static Reply orderPrelive(Request request) {
        JsonObject prelive = request.state.first("prelives", "id", request.param("preliveId", ""));
        if (prelive == null || "0".equals(text(prelive, "status"))) {
            return Reply.fail("预约直播不存在");
        }
        if (!subscribed(request.state, text(prelive, "id"), request.userId())) {
            JsonObject order = new JsonObject();
            order.addProperty("preliveId", text(prelive, "id"));
            order.addProperty("user_id", request.userId());
            request.state.table("prelive_orders").add(order);
        }
        return Reply.ok(null);
    }

    static Reply cancelPrelive(Request request) {
        for (JsonObject order : request.state.find("prelive_orders", "preliveId", request.param("preliveId", ""))) {
            if (text(order, "user_id").equals(request.userId())) {
                request.state.table("prelive_orders").remove(order);
            }
        }
        return Reply.ok(null);
    }

    /** the reservation under a video; row: VideoLiveModel (preliveStatus 1 reserved, 2 live, 0 ended) */
    static Reply videoLive(Request request) {
        JsonObject prelive = request.state.first("prelives", "id", request.param("preliveId", ""));
        if (prelive == null) {
            return Reply.fail("预约直播不存在");
        }
        JsonObject live = request.state.first("lives", "live_id", text(prelive, "liveId"));
        JsonObject row = new JsonObject();
        row.addProperty("preliveId", text(prelive, "id"));
        row.addProperty("preliveTitle", text(prelive, "title"));
        row.addProperty("preliveBeginTime", text(prelive, "startTime"));
        row.addProperty("preliveStatus", (int) number(text(prelive, "status")));
        row.addProperty("subscribeFlag", subscribed(request.state, text(prelive, "id"), request.userId()));
        row.addProperty("liveId", text(prelive, "liveId"));
        row.addProperty("passFlag", live != null && !text(live, "room_password").isEmpty());
        return Reply.ok(row);
    }

    /** a reservation as a card of livelist (LiveRoomsModel with preFlag) */
    static JsonObject preliveCard(Request request, JsonObject prelive) {
        JsonObject anchor = request.state.user(text(prelive, "userId"));
        JsonObject card = new JsonObject();
        card.addProperty("user_id", text(prelive, "userId"));
        card.addProperty("nickname", text(anchor, "nickname"));
        card.addProperty("user_icon", text(anchor, "icon"));
        card.addProperty("title_name", text(prelive, "title"));
        card.addProperty("cover_url", text(prelive, "coverUrl"));
        card.addProperty("preFlag", true);
        card.addProperty("preLiveId", text(prelive, "id"));
        card.addProperty("startTime", text(prelive, "startTime"));
        card.addProperty("subscribeFlag", subscribed(request.state, text(prelive, "id"), request.userId()));
        return card;
    }

    /** the reservation's fields from addPrelive/updPrelive; a new cover key when newCover; a refusal or null */
    private static Reply fillPrelive(Request request, JsonObject prelive, boolean newCover) {
        State state = request.state;
        if (request.param("title", "").trim().isEmpty()) {
            return Reply.fail("请输入直播标题");
        }
        if (time(request.param("startTime", "")) <= System.currentTimeMillis()) {
            return Reply.fail("请选择预约时间");
        }
        JsonObject column = state.first("columns", "custom_id", request.param("columnId", ""));
        if (column == null) {
            return Reply.fail("请选择直播类型");
        }
        for (String field : new String[]{"title", "areacode", "columnId", "locationCode", "locationLabel", "password", "rule", "startTime"}) {
            prelive.addProperty(field, request.param(field, ""));
        }
        prelive.addProperty("columnName", text(column, "name"));
        prelive.addProperty("isSign", text(prelive, "password").isEmpty() ? "0" : "1");
        JsonObject rule = state.first("level_rules", "rule_id", text(prelive, "rule"));
        prelive.addProperty("ruleName", rule == null ? "" : text(rule, "name"));
        if (newCover) {
            prelive.addProperty("cover_name", "prelive-cover-" + text(prelive, "id") + "-" + UUID.randomUUID().toString().substring(0, 8) + ".jpg");
            prelive.addProperty("coverUrl", state.getBaseUrl() + FileRoutes.FILES + text(prelive, "cover_name"));
            prelive.addProperty("coverUploadFlag", "0");
        }
        prelive.addProperty("update_cert", UUID.randomUUID().toString().replace("-", ""));
        return null;
    }

    private static JsonObject reserved(JsonObject prelive) {
        JsonObject row = new JsonObject();
        for (String field : new String[]{"areacode", "columnId", "columnName", "coverUploadFlag", "coverUrl", "cover_name", "update_cert", "title", "startTime"}) {
            row.addProperty(field, text(prelive, field));
        }
        return row;
    }

    private static JsonObject ownPrelive(Request request, String id) {
        JsonObject prelive = request.state.first("prelives", "id", id);
        return prelive != null && text(prelive, "userId").equals(request.userId()) ? prelive : null;
    }

    private static boolean subscribed(State state, String preliveId, String userId) {
        for (JsonObject order : state.find("prelive_orders", "preliveId", preliveId)) {
            if (text(order, "user_id").equals(userId)) {
                return true;
            }
        }
        return false;
    }

    private static List<JsonObject> watchers(Request request, JsonObject live) {
        long minute = number(request.param("minute", "0"));
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject watch : request.state.find("live_watches", "live_key", text(live, "live_key"))) {
            if (number(text(watch, "watch_time")) >= minute) {
                found.add(watch);
            }
        }
        return found;
    }

    /** the caller's room named by live_key */
    private static JsonObject ownLive(Request request) {
        JsonObject live = request.state.first("lives", "live_key", request.param("live_key", ""));
        return live != null && text(live, "user_id").equals(request.userId()) ? live : null;
    }

    private static JsonObject newest(State state, String userId) {
        JsonObject found = null;
        for (JsonObject live : state.find("lives", "user_id", userId)) {
            found = live;
        }
        return found;
    }

    private static String text(JsonObject row, String field) {
        return row != null && row.has(field) && !row.get(field).isJsonNull() ? row.get(field).getAsString() : "";
    }

    private static long number(String value) {
        try {
            return Long.parseLong(value.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static long time(String value) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(value).getTime();
        } catch (ParseException e) {
            return System.currentTimeMillis();
        }
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }
}
