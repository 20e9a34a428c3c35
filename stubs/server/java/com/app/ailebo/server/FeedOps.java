/*
 * Stand-in for the app's backend: the home feeds' live rooms and the social lists (search, follows
 * and fans, fan groups).
 */
package com.app.ailebo.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Live rooms (table lives: live_id, live_key, user_id, title_name, column_id, areacode,
 * room_password ("" = open), cover_url, rtmp_url, hls_url, hx_chatroom_id, landscape_flag, rule,
 * status "1" while live), who is in a room (live_audience: live_id, live_key, user_id, join_time),
 * fan groups (fan_groups: zhubo_id, fans_id, create_time) and the follows table
 * (follower_id, followee_id). fans_flag is seen from the caller: "0" not followed, "1" followed,
 * "2" followed both ways.
 */
final class FeedOps {
    static final int PAGE_SIZE = 10;

    private FeedOps() {
    }

    static void register(BackendServer server) {
        server.on("livelist", FeedOps::liveList);
        server.on("show_live", FeedOps::showLive);
        server.on("followlist", FeedOps::followList);
        server.on("follownolive", FeedOps::followNoLive);
        server.on("searchuser", FeedOps::searchUser);
        server.on("fanslist", FeedOps::fansList);
        server.on("otherfanslist", FeedOps::otherFansList);
        server.on("app-api/fans/zhubofanscount", FeedOps::zhuboFansCount);
        server.on("app-api/fans/fanszhubo/list", FeedOps::fansZhuboList);
        server.on("app-api/fans/zhubofans/list", FeedOps::zhuboFansList);
        server.on("app-api/fans/zhubofansdel", FeedOps::zhuboFansDel);
    }

    // ---------------------------------------------------------------- live rooms

    /** column_id V1 推荐 (all), V2 同城 (the areacode sent), else one column; rooms, then reservations; row: LiveRoomsResponse */
    static Reply liveList(Request request) {
        String column = request.param("column_id", "V1");
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject live : liveRooms(request.state)) {
            if (column.equals("V1")
                    || column.equals("V2") && request.param("areacode", "").equals(text(live, "areacode"))
                    || column.equals(text(live, "column_id"))) {
                found.add(live);
            }
        }
        // then the reserved lives (HostOps), as cards with preFlag
        for (JsonObject prelive : request.state.find("prelives", "status", "1")) {
            if (column.equals("V1")
                    || column.equals("V2") && request.param("areacode", "").equals(text(prelive, "areacode"))
                    || column.equals(text(prelive, "columnId"))) {
                found.add(prelive);
            }
        }
        return Reply.ok(page(request, found, PAGE_SIZE, live -> live.has("startTime")
                ? HostOps.preliveCard(request, live) : liveModel(request.state, live)));
    }

    /** followlist: type "1" the followed users' videos (VideoOps), other types their live rooms */
    static Reply followList(Request request) {
        return "1".equals(request.param("type")) ? VideoOps.followVideoList(request) : followLiveList(request);
    }

    /** the rooms of the users I follow that are live now; row: GuanZhuLiveResponse */
    static Reply followLiveList(Request request) {
        JsonArray data = new JsonArray();
        for (JsonObject live : liveRooms(request.state)) {
            if (follows(request.state, request.userId(), text(live, "user_id"))) {
                data.add(liveModel(request.state, live));
            }
        }
        JsonObject row = new JsonObject();
        row.add("data", data);
        return Reply.ok(row);
    }

    /** the users I follow that are not live now; row: GuanZhuUnLiveResponse */
    static Reply followNoLive(Request request) {
        State state = request.state;
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject follow : state.find("follows", "follower_id", request.userId())) {
            JsonObject user = state.user(text(follow, "followee_id"));
            if (user != null && liveOf(state, text(user, "user_id")) == null) {
                found.add(user);
            }
        }
        return Reply.ok(page(request, found, PAGE_SIZE, user -> userModel(request, user)));
    }

    /**
     * Entering a room: a locked room needs its password. The caller joins the room's audience.
     * row: LiveRoomInfoData (the caller's own name and icon, whether the caller follows the anchor,
     * and the room).
     */
    static Reply showLive(Request request) {
        State state = request.state;
        JsonObject live = state.first("lives", "live_id", request.param("live_id", ""));
        if (live == null || !"1".equals(text(live, "status"))) {
            return Reply.fail("直播已结束");
        }
        String password = text(live, "room_password");
        boolean owner = text(live, "user_id").equals(request.userId());
        if (!password.isEmpty() && !owner && !password.equals(request.param("password", ""))) {
            return Reply.fail("直播间密码错误");
        }
        boolean present = false;
        for (JsonObject row : state.find("live_audience", "live_id", text(live, "live_id"))) {
            present |= text(row, "user_id").equals(request.userId());
        }
        if (!present) {
            JsonObject row = new JsonObject();
            row.addProperty("live_id", text(live, "live_id"));
            row.addProperty("live_key", text(live, "live_key"));
            row.addProperty("user_id", request.userId());
            row.addProperty("join_time", now());
            state.table("live_audience").add(row);
        }
        JsonObject anchor = state.user(text(live, "user_id"));
        JsonObject data = new JsonObject();
        data.addProperty("id", text(live, "live_id"));
        for (String field : new String[]{"live_key", "user_id", "title_name", "cover_url", "hls_url",
                "hx_chatroom_id", "landscape_flag"}) {
            data.addProperty(field, text(live, field));
        }
        data.addProperty("password", password);
        data.addProperty("nickname", anchor == null ? "" : text(anchor, "nickname"));
        data.addProperty("icon", anchor == null ? "" : text(anchor, "icon"));
        JsonObject row = new JsonObject();
        row.addProperty("user_id", request.userId());
        row.addProperty("user_nickname", text(request.user(), "nickname"));
        row.addProperty("user_icon", text(request.user(), "icon"));
        row.addProperty("fans_flag", fansFlag(state, request.userId(), text(live, "user_id")));
        row.add("data", data);
        return Reply.ok(row);
    }

    // ---------------------------------------------------------------- people

    /** users whose nickname holds search_str, or whose alb_id is it; row: SearchResponse */
    static Reply searchUser(Request request) {
        String key = request.param("search_str", "").trim();
        if (key.isEmpty()) {
            return Reply.fail("请输入搜索内容");
        }
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject user : request.state.rows("users")) {
            if (text(user, "nickname").contains(key) || text(user, "alb_id").equals(key)) {
                found.add(user);
            }
        }
        return Reply.ok(page(request, found, PAGE_SIZE, user -> userModel(request, user)));
    }

    /** my follows (type "1") or my fans (other types); row: AttentionFansListResponse */
    static Reply fansList(Request request) {
        return fans(request, request.userId());
    }

    static Reply otherFansList(Request request) {
        if (request.state.user(request.param("other_user_id", "")) == null) {
            return Reply.fail("用户不存在");
        }
        return fans(request, request.param("other_user_id"));
    }

    private static Reply fans(Request request, String subject) {
        State state = request.state;
        boolean followsList = "1".equals(request.param("type"));
        List<JsonObject> follows = state.find("follows", followsList ? "follower_id" : "followee_id", subject);
        List<JsonObject> found = new ArrayList<>();
        for (int i = follows.size() - 1; i >= 0; i--) {
            JsonObject user = state.user(text(follows.get(i), followsList ? "followee_id" : "follower_id"));
            if (user != null) {
                found.add(user);
            }
        }
        JsonObject row = page(request, found, 20, user -> userModel(request, user));
        row.addProperty("follow_count", state.find("follows", "follower_id", subject).size());
        row.addProperty("fans_count", state.find("follows", "followee_id", subject).size());
        return Reply.ok(row);
    }

    // ---------------------------------------------------------------- fan groups

    /** the number of members of the anchor's fan group, as text (the panel shows row as it is) */
    static Reply zhuboFansCount(Request request) {
        return Reply.ok(String.valueOf(request.state.find("fan_groups", "zhubo_id", request.param("zhuBoId", "")).size()));
    }

    /** the anchors whose fan groups fansId joined (no followStatus: the rows offer to leave) */
    static Reply fansZhuboList(Request request) {
        String fansId = request.param("fansId", "");
        List<JsonObject> anchors = new ArrayList<>();
        for (JsonObject group : request.state.find("fan_groups", "fans_id", fansId)) {
            JsonObject anchor = request.state.user(text(group, "zhubo_id"));
            if (anchor != null) {
                anchors.add(anchor);
            }
        }
        return Reply.ok(groupPage(request, fansId, anchors, false));
    }

    /** the members of zhuBoId's fan group, each with whether the caller follows them */
    static Reply zhuboFansList(Request request) {
        String zhuboId = request.param("zhuBoId", "");
        List<JsonObject> members = new ArrayList<>();
        for (JsonObject group : request.state.find("fan_groups", "zhubo_id", zhuboId)) {
            JsonObject fan = request.state.user(text(group, "fans_id"));
            if (fan != null) {
                members.add(fan);
            }
        }
        return Reply.ok(groupPage(request, zhuboId, members, true));
    }

    /** leaves a fan group: only the member himself (fansId must be the caller) */
    static Reply zhuboFansDel(Request request) {
        String fansId = request.param("fansId", "");
        if (!fansId.equals(request.userId())) {
            return Reply.fail("只能退出自己加入的粉丝团");
        }
        JsonArray groups = request.state.table("fan_groups");
        for (int i = 0; i < groups.size(); i++) {
            JsonObject group = groups.get(i).getAsJsonObject();
            if (fansId.equals(text(group, "fans_id")) && request.param("zhuBoId", "").equals(text(group, "zhubo_id"))) {
                groups.remove(i);
                return Reply.ok(null);
            }
        }
        return Reply.fail("未加入该粉丝团");
    }

    /** row: FansZhuboListResponse; follow_count = groups userId joined, fans_count = members of userId's */
    private static JsonObject groupPage(Request request, String userId, List<JsonObject> users, boolean withStatus) {
        State state = request.state;
        JsonObject row = page(request, users, (int) Math.max(1, number(request.param("size", "20"))), user -> {
            JsonObject model = new JsonObject();
            model.addProperty("userId", text(user, "user_id"));
            model.addProperty("userName", text(user, "nickname"));
            model.addProperty("userImg", text(user, "icon"));
            String flag = fansFlag(state, request.userId(), text(user, "user_id"));
            model.addProperty("fans_flag", flag);
            if (withStatus) {
                model.addProperty("followStatus", flag);
            }
            return model;
        });
        row.addProperty("follow_count", state.find("fan_groups", "fans_id", userId).size());
        row.addProperty("fans_count", state.find("fan_groups", "zhubo_id", userId).size());
        return row;
    }

    // ---------------------------------------------------------------- helpers

    private interface Model {
        JsonObject of(JsonObject row);
    }

    /** rooms that are live now, newest first */
    private static List<JsonObject> liveRooms(State state) {
        List<JsonObject> all = state.find("lives", "status", "1");
        List<JsonObject> newest = new ArrayList<>();
        for (int i = all.size() - 1; i >= 0; i--) {
            newest.add(all.get(i));
        }
        return newest;
    }

    private static JsonObject liveOf(State state, String userId) {
        for (JsonObject live : liveRooms(state)) {
            if (text(live, "user_id").equals(userId)) {
                return live;
            }
        }
        return null;
    }

    /** a room as LiveRoomsModel; is_sign "1" = the room asks for a password */
    private static JsonObject liveModel(State state, JsonObject live) {
        JsonObject anchor = state.user(text(live, "user_id"));
        int praises = 0;
        for (JsonObject praise : state.find("praises", "object_id", text(live, "live_key"))) {
            if ("2".equals(text(praise, "type"))) {
                praises++;
            }
        }
        JsonObject model = new JsonObject();
        for (String field : new String[]{"live_id", "title_name", "user_id", "cover_url", "rtmp_url", "rule", "status"}) {
            model.addProperty(field, text(live, field));
        }
        model.addProperty("nickname", anchor == null ? "" : text(anchor, "nickname"));
        model.addProperty("user_icon", anchor == null ? "" : text(anchor, "icon"));
        model.addProperty("is_sign", text(live, "room_password").isEmpty() ? "0" : "1");
        model.addProperty("praise_num", String.valueOf(praises));
        model.addProperty("preFlag", false);
        model.addProperty("subscribeFlag", false);
        model.addProperty("adsFlag", false);
        return model;
    }

    /** a user as AttentionFansLstModel (also GuanZhuUnLiveModel) */
    private static JsonObject userModel(Request request, JsonObject user) {
        JsonObject model = new JsonObject();
        model.addProperty("user_id", text(user, "user_id"));
        model.addProperty("nickname", text(user, "nickname"));
        model.addProperty("icon", text(user, "icon"));
        model.addProperty("resume", text(user, "resume"));
        model.addProperty("fans_flag", fansFlag(request.state, request.userId(), text(user, "user_id")));
        return model;
    }

    /** {page_count, current_page, total, data} of page `page` (from 1) */
    private static JsonObject page(Request request, List<JsonObject> rows, int size, Model model) {
        int page = (int) Math.max(1, number(request.param("page", "1")));
        JsonArray data = new JsonArray();
        for (int i = (page - 1) * size; i < Math.min(rows.size(), page * size); i++) {
            data.add(model.of(rows.get(i)));
        }
        JsonObject row = new JsonObject();
        row.addProperty("page_count", (rows.size() + size - 1) / size);
        row.addProperty("current_page", page);
        row.addProperty("total", rows.size());
        row.add("data", data);
        return row;
    }

    static boolean follows(State state, String follower, String followee) {
        for (JsonObject row : state.find("follows", "follower_id", follower)) {
            if (text(row, "followee_id").equals(followee)) {
                return true;
            }
        }
        return false;
    }

    private static String fansFlag(State state, String me, String other) {
        if (!follows(state, me, other)) {
            return "0";
        }
        return follows(state, other, me) ? "2" : "1";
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

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }
}
