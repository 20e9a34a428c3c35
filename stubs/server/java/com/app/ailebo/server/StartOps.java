/*
 * Stand-in for the app's backend: the operations of the app's start (splash and home).
 */
package com.app.ailebo.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

/**
 * version (push.php), the file its download_url names (download/ailebo.apk?version=), app-api/ads,
 * rulelist (push.php), app-api/user/visitor/login, app-api/user/addLocationCode, invite_friend
 * (push.php), app-api/signList, app-api/sign and punchcalendar (push.php). Tables: versions, ads, level_rules, signs
 * (user_id, date, score); visitors are users with visitor "1" and their device_code.
 */
final class StartOps {
    /** os=1 is what the Android app sends */
    private static final String ANDROID = "1";
    /** sign-in reward of day 1..7 of a run of consecutive days (day 7: the red packet) */
    private static final int[] SIGN_SCORES = {5, 5, 10, 10, 15, 15, 50};

    private StartOps() {
    }

    static void register(BackendServer server) {
        server.onOpen("version", StartOps::version);
        server.onOpen("download/ailebo.apk", StartOps::download);
        server.onOpen("app-api/ads", StartOps::ads);
        server.onOpen("rulelist", StartOps::levelRules);
        server.onOpen("app-api/user/visitor/login", StartOps::visitorLogin);
        server.on("app-api/user/addLocationCode", StartOps::addLocationCode);
        server.on("invite_friend", StartOps::inviteFriend);
        // the calendar is asked for before the visitor login on a first launch: no token is no
        // calendar (not a logout)
        server.onOpen("app-api/signList", StartOps::signList);
        server.on("app-api/sign", StartOps::sign);
        server.on("punchcalendar", StartOps::punchCalendar);
    }

    /** row: UpdateResponseData of the newest version held for the os */
    static Reply version(Request request) {
        String os = ANDROID.equals(request.param("os")) ? "android" : request.param("os", "");
        JsonObject newest = null;
        for (JsonObject row : request.state.find("versions", "os", os)) {
            if (newest == null || versionNumber(row) > versionNumber(newest)) {
                newest = row;
            }
        }
        return newest == null ? Reply.fail("没有版本信息") : Reply.ok(newest);
    }

    private static long versionNumber(JsonObject row) {
        // part by part, a missing part counting 0: "2.0" is past "1.3.7"
        String[] parts = row.get("version").getAsString().split("\\.");
        long number = 0;
        for (int i = 0; i < 4; i++) {
            number = number * 1000 + (i < parts.length ? Long.parseLong(parts[i]) : 0);
        }
        return number;
    }

    /** the installer file of a version held (a stand-in file, not a real APK) */
    static Reply download(Request request) {
        JsonObject row = request.state.first("versions", "version", request.param("version", ""));
        if (row == null) {
            return Reply.fail("文件不存在");
        }
        StringBuilder text = new StringBuilder();
        while (text.length() < 64 * 1024) {
            text.append("ailebo ").append(row.get("version").getAsString()).append(" installer stand-in\n");
        }
        return Reply.file(text.toString().getBytes(StandardCharsets.UTF_8));
    }

    /** row: List<AdsResourcesResponse> of the type (start, pop) and, when sent, the category */
    static Reply ads(Request request) {
        String category = request.param("category", "");
        JsonArray row = new JsonArray();
        for (JsonObject ad : request.state.find("ads", "type", request.param("type", ""))) {
            if (category.isEmpty() || category.equals(ad.get("category").getAsString())) {
                row.add(ad);
            }
        }
        return Reply.ok(row);
    }

    /** row: GetLevelListResponse{data: the level rules} */
    static Reply levelRules(Request request) {
        JsonObject row = new JsonObject();
        row.add("data", request.state.table("level_rules"));
        return Reply.ok(row);
    }

    /** one visitor account per device code; each login gets a fresh token. row: LoginResponseData */
    static Reply visitorLogin(Request request) {
        State state = request.state;
        String deviceCode = request.param("deviceCode", "");
        if (deviceCode.isEmpty()) {
            return Reply.fail("设备码不能为空");
        }
        JsonObject user = null;
        for (JsonObject row : state.find("users", "device_code", deviceCode)) {
            if ("1".equals(row.get("visitor").getAsString())) {
                user = row;
            }
        }
        if (user == null) {
            user = AccountOps.newUser(state, "", "游客" + (100000 + Long.parseLong(state.nextId("users", "user_id"))));
            user.addProperty("visitor", "1");
            user.addProperty("device_code", deviceCode);
        }
        JsonObject row = new JsonObject();
        for (String field : new String[]{"user_id", "phone", "areacode", "hx_uuid", "nickname", "icon",
                "live_flag", "is_real_name", "alb_id"}) {
            row.add(field, user.get(field));
        }
        row.add("rule", user.get("ugrade"));
        row.addProperty("token", state.issueToken(user.get("user_id").getAsString()));
        return Reply.ok(row);
    }

    /** keeps the caller's AMap area code (empty when the place is unknown) */
    static Reply addLocationCode(Request request) {
        request.user().addProperty("locationCode", request.param("locationCode", ""));
        return Reply.ok("");
    }

    /** row: ShareFriendsResponse: the caller's invite link and the users it invited */
    static Reply inviteFriend(Request request) {
        JsonObject user = request.user();
        String albId = user.get("alb_id").getAsString();
        JsonArray invited = new JsonArray();
        for (JsonObject friend : request.state.find("users", "inviter_id", request.userId())) {
            JsonObject item = new JsonObject();
            item.add("id", friend.get("user_id"));
            item.add("nickname", friend.get("nickname"));
            item.add("date", friend.has("create_time") ? friend.get("create_time") : null);
            invited.add(item);
        }
        JsonObject row = new JsonObject();
        row.add("nickname", user.get("nickname"));
        row.addProperty("alb_id", albId);
        row.add("icon", user.get("icon"));
        row.addProperty("self_inv", albId);
        row.addProperty("inv_num", String.valueOf(invited.size()));
        row.addProperty("qr_image_url", "");
        row.addProperty("share_url", "https://h5.example/vn4.1/h5/invite?inv_code=" + albId);
        row.addProperty("page_count", 1);
        row.addProperty("current_page", 1);
        row.addProperty("total", invited.size());
        row.add("inv_data", invited);
        return Reply.ok(row);
    }

    /**
     * row: SignListResponse. The 7 days are the current run of consecutive sign-in days (a run
     * ending yesterday can still go on today); firstFlag: the first look today while not signed.
     */
    static Reply signList(Request request) {
        JsonObject user = request.user();
        if (user == null) {
            return Reply.fail("请先登录");
        }
        String today = LocalDate.now().toString();
        boolean signedToday = signedOn(request, today);
        boolean firstLook = !today.equals(user.has("calendar_seen") ? user.get("calendar_seen").getAsString() : "");
        user.addProperty("calendar_seen", today);
        int days = runLength(request);
        int inWeek = days == 0 ? 0 : (days - 1) % 7 + 1;
        if (!signedToday && inWeek == 7) {
            inWeek = 0; // a full week done: today starts the next one
        }
        JsonArray signList = new JsonArray();
        for (int ordery = 1; ordery <= 7; ordery++) {
            JsonObject day = new JsonObject();
            day.addProperty("ordery", ordery);
            day.addProperty("signFlag", ordery <= inWeek);
            signList.add(day);
        }
        JsonObject row = new JsonObject();
        row.addProperty("canSignFlag", !signedToday);
        row.addProperty("firstFlag", firstLook && !signedToday);
        row.addProperty("ruleUrl", "https://h5.example/vn4.1/h5/signRule");
        row.addProperty("totalSignTime", request.state.find("signs", "user_id", request.userId()).size());
        row.add("signList", signList);
        return Reply.ok(row);
    }

    /**
     * row: List<QianDaoModel>, the 7 dates (yyyy-MM-dd) of the run signList shows, each with its
     * score, gift_flag (day 7), start_flag (day 1) and punch_flag "1" when signed that day.
     */
    static Reply punchCalendar(Request request) {
        boolean signedToday = signedOn(request, LocalDate.now().toString());
        int days = runLength(request);
        int inWeek = days == 0 || (!signedToday && days % 7 == 0) ? 0 : (days - 1) % 7 + 1;
        LocalDate day = LocalDate.now().minusDays(signedToday ? inWeek - 1 : inWeek);
        JsonArray row = new JsonArray();
        for (int i = 0; i < 7; i++, day = day.plusDays(1)) {
            JsonObject item = new JsonObject();
            item.addProperty("date", day.toString());
            item.addProperty("score", String.valueOf(SIGN_SCORES[i]));
            item.addProperty("gift_flag", i == 6 ? "1" : "0");
            item.addProperty("start_flag", i == 0 ? "1" : "0");
            item.addProperty("punch_flag", signedOn(request, day.toString()) ? "1" : "0");
            row.add(item);
        }
        return Reply.ok(row);
    }

    /** signs the caller in for today (once a day); row: the points given, added to int_value */
    static Reply sign(Request request) {
        String today = LocalDate.now().toString();
        if (signedOn(request, today)) {
            return Reply.fail("今天已经签到过了");
        }
        int score = SIGN_SCORES[runLength(request) % 7];
        JsonObject sign = new JsonObject();
        sign.addProperty("user_id", request.userId());
        sign.addProperty("date", today);
        sign.addProperty("score", String.valueOf(score));
        request.state.table("signs").add(sign);
        JsonObject user = request.user();
        long points = user.has("int_value") ? user.get("int_value").getAsLong() : 0;
        user.addProperty("int_value", String.valueOf(points + score));
        PersonalOps.doneTask(request.state, request.userId(), "7"); // 每日签到: its reward can be claimed
        return Reply.ok(String.valueOf(score));
    }

    private static boolean signedOn(Request request, String date) {
        for (JsonObject sign : request.state.find("signs", "user_id", request.userId())) {
            if (date.equals(sign.get("date").getAsString())) {
                return true;
            }
        }
        return false;
    }

    /** consecutive sign-in days up to today, or up to yesterday when not signed today */
    private static int runLength(Request request) {
        List<String> dates = new ArrayList<>();
        for (JsonObject sign : request.state.find("signs", "user_id", request.userId())) {
            dates.add(sign.get("date").getAsString());
        }
        LocalDate day = LocalDate.now();
        if (!dates.contains(day.toString())) {
            day = day.minusDays(1);
        }
        int run = 0;
        while (dates.contains(day.toString())) {
            run++;
            day = day.minusDays(1);
        }
        return run;
    }
}
