/*
 * Stand-in for the app's backend: the personal centre (profile edits, level, points and tasks,
 * withdrawals, real name, anchor application, contacts, live record, feedback, invite codes).
 */
package com.app.ailebo.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Points: users.int_value is the spendable balance (as pointcoin reads it), exp_value the
 * experience the level follows (level_rules). The ledger is integral_records
 * {user_id, title, score, kind 1 income | 2 spend, record 1 points | 2 experience}.
 * Tasks: every user has the tasks {task_id, type 1-4, title, score}, each as a row of user_tasks
 * {user_id, integral_id, complete_flag 0 to do | 1 claimable | 2 claimed, and the task's fields},
 * made on the user's first use. 100 points make 1 yuan. An avatar's upload key and certificate
 * wait on the user row (icon_name, update_cert) until the file arrives.
 */
final class PersonalOps {
    static final int POINTS_PER_YUAN = 100;
    static final String CASH_CAP = "200";
    static final String CDN = "http://cdn.service.example/";

    private PersonalOps() {
    }

    static void register(BackendServer server) {
        server.on("useredit", PersonalOps::userEdit);
        server.on("hobbylist", PersonalOps::hobbyList);
        server.on("user_rank", PersonalOps::userRank);
        server.on("task_list", PersonalOps::taskList);
        server.on("receive_integral", PersonalOps::receiveIntegral);
        server.on("self_integral", PersonalOps::selfIntegral);
        server.on("integralrecord", PersonalOps::integralRecord);
        server.on("change_branch", PersonalOps::changeBranch);
        server.on("change_list", PersonalOps::changeList);
        server.on("take_money", PersonalOps::takeMoney);
        server.on("real_name", PersonalOps::realName);
        server.on("applylive", PersonalOps::applyLive);
        server.on("contactsfriend", PersonalOps::contactsFriend);
        server.on("liverecord", PersonalOps::liveRecord);
        server.on("advice", PersonalOps::advice);
        server.on("fill_invite", PersonalOps::fillInvite);
    }

    /**
     * For the upload route: when the certificate is an avatar's (useredit type 99) and the key is
     * its own, the user's icon becomes the file's address; false for any other certificate.
     */
    static boolean avatarUploaded(State state, String cert, String key) {
        JsonObject user = cert == null ? null : state.first("users", "update_cert", cert);
        if (user == null || !text(user, "icon_name").equals(key)) {
            return false;
        }
        user.addProperty("icon", CDN + key);
        completion(user);
        return true;
    }

    static final String[] EDIT_FIELDS = {null, "nickname", "resume", "sex", "birthday", "region", "address", "hobby"};

    /** type 1-7 sets a field; 99 hands out an upload key and certificate for the avatar. row: UserEditResponse */
    static Reply userEdit(Request request) {
        JsonObject user = request.user();
        String type = request.param("type", "");
        String content = request.param("content", "");
        JsonObject row = new JsonObject();
        if ("99".equals(type)) {
            String key = "icon/" + request.userId() + "-" + System.currentTimeMillis() + ".jpg";
            user.addProperty("icon_name", key);
            user.addProperty("update_cert", "icon-cert-" + key);
            row.addProperty("icon_name", key);
            row.addProperty("update_cert", "icon-cert-" + key);
            return Reply.ok(row);
        }
        int index;
        try {
            index = Integer.parseInt(type);
        } catch (NumberFormatException e) {
            return Reply.fail("参数错误");
        }
        if (index < 1 || index >= EDIT_FIELDS.length || (content.isEmpty() && index != 7)) {
            return Reply.fail("请填写内容");
        }
        if (index == 5) {
            String[] parts = content.split("-");
            user.addProperty("province", parts[0]);
            user.addProperty("city", parts.length > 1 ? parts[1] : "");
            user.addProperty("area", parts.length > 2 ? parts[2] : "");
        } else {
            user.addProperty(EDIT_FIELDS[index], content);
        }
        completion(user);
        doneTask(request.state, request.userId(), "2");
        return Reply.ok(row);
    }

    static final String[] PROFILE_FIELDS = {"nickname", "icon", "sex", "birthday", "city", "address", "resume", "hobby"};

    /** info_completion: the share of the profile fields filled in */
    static void completion(JsonObject user) {
        int filled = 0;
        for (String field : PROFILE_FIELDS) {
            filled += text(user, field).isEmpty() ? 0 : 1;
        }
        user.addProperty("info_completion", filled * 100 / PROFILE_FIELDS.length + "%");
    }

    /** row: AiHaoResponseData */
    static Reply hobbyList(Request request) {
        JsonObject row = new JsonObject();
        row.add("data", request.state.table("hobbies"));
        return Reply.ok(row);
    }

    /**
     * row: MyLevelResponse, the level found from exp_value in level_rules; the screen weighs
     * int_value against the next level's limit, so int_value is the points earned (exp_value) and
     * surplus_int_value the spendable balance; rebate is a fraction (0.9 shows as 9折)
     */
    static Reply userRank(Request request) {
        JsonObject user = request.user();
        long exp = number(user, "exp_value");
        String ugrade = "1";
        String next = null;
        for (JsonObject rule : request.state.rows("level_rules")) {
            if (number(rule, "exp_value") <= exp) {
                ugrade = rule.get("level").getAsString();
            } else if (next == null) {
                next = rule.get("exp_value").getAsString();
            }
        }
        user.addProperty("ugrade", ugrade);
        JsonObject row = new JsonObject();
        for (String field : new String[]{"nickname", "icon", "alb_id", "create_time"}) {
            row.addProperty(field, text(user, field));
        }
        row.addProperty("int_value", String.valueOf(exp));
        row.addProperty("ugrade", ugrade);
        row.addProperty("surplus_int_value", text(user, "int_value"));
        row.addProperty("next_ugrade", next == null ? ugrade : String.valueOf(Integer.parseInt(ugrade) + 1));
        row.addProperty("next_lowerlimit_integral", next == null ? "" : next);
        row.addProperty("sub_integral", next == null ? "0" : String.valueOf(Long.parseLong(next) - exp));
        row.addProperty("rebate", String.valueOf(Math.max(5, 10 - Integer.parseInt(ugrade)) / 10.0));
        row.addProperty("addition", ugrade);
        return Reply.ok(row);
    }

    /** row: JiFenRenWuResponse, the caller's tasks in their four groups */
    static Reply taskList(Request request) {
        JsonObject groups = new JsonObject();
        for (int type = 1; type <= 4; type++) {
            groups.add("type" + type, new JsonArray());
        }
        for (JsonObject task : tasks(request.state, request.userId())) {
            groups.getAsJsonArray("type" + text(task, "type")).add(task);
        }
        JsonObject row = new JsonObject();
        row.addProperty("user_id", request.userId());
        row.addProperty("int_value", text(request.user(), "int_value"));
        row.addProperty("surplus_int_value", text(request.user(), "int_value"));
        row.add("data", groups);
        return Reply.ok(row);
    }

    /** a completed task's reward, once: points and experience grow by its score */
    static Reply receiveIntegral(Request request) {
        JsonObject task = null;
        for (JsonObject row : tasks(request.state, request.userId())) {
            if (text(row, "integral_id").equals(request.param("integral_id", ""))) {
                task = row;
            }
        }
        if (task == null || !"1".equals(text(task, "complete_flag"))) {
            return Reply.fail(task == null ? "任务不存在" : "已领取或未完成");
        }
        task.addProperty("complete_flag", "2");
        long score = number(task, "score");
        JsonObject user = request.user();
        user.addProperty("int_value", String.valueOf(number(user, "int_value") + score));
        user.addProperty("exp_value", String.valueOf(number(user, "exp_value") + score));
        userRank(request); // the level (ugrade) follows the experience
        record(request.state, request.userId(), text(task, "title"), score, "1", "1");
        record(request.state, request.userId(), text(task, "title"), score, "1", "2");
        return Reply.ok(null);
    }

    /** type 1 all, 2 income, 3 spend. row: GeiJiFenResponse */
    static Reply selfIntegral(Request request) {
        String type = request.param("type", "1");
        JsonArray data = new JsonArray();
        for (JsonObject record : records(request, "1")) {
            String kind = text(record, "kind");
            if ("1".equals(type) || ("2".equals(type) && "1".equals(kind)) || ("3".equals(type) && "2".equals(kind))) {
                data.add(record);
            }
        }
        JsonObject row = page(data);
        row.addProperty("int_value", text(request.user(), "int_value"));
        row.addProperty("surplus_int_value", text(request.user(), "int_value"));
        row.addProperty("chanage_cash", cash(request.user()));
        return Reply.ok(row);
    }

    /** type 1 points, 2 experience. row: JingYanListResponse */
    static Reply integralRecord(Request request) {
        String type = "2".equals(request.param("type")) ? "2" : "1";
        JsonArray data = new JsonArray();
        for (JsonObject record : records(request, type)) {
            data.add(record);
        }
        JsonObject row = page(data);
        row.addProperty("total_score", number(request.user(), "1".equals(type) ? "int_value" : "exp_value"));
        return Reply.ok(row);
    }

    /** row: JiFenTiXianResponse (plain withdrawal: branch_flag 1, no activity options) */
    static Reply changeBranch(Request request) {
        JsonObject row = new JsonObject();
        row.addProperty("branch_flag", "1");
        row.addProperty("chanage_cash", cash(request.user()));
        row.addProperty("high_changer", CASH_CAP);
        row.add("data", new JsonArray());
        return Reply.ok(row);
    }

    /** row: TiXianListResponse, the caller's withdrawals */
    static Reply changeList(Request request) {
        JsonArray data = new JsonArray();
        for (JsonObject row : request.state.find("withdrawals", "user_id", request.userId())) {
            data.add(row);
        }
        return Reply.ok(page(data));
    }

    /** cash in whole yuan to the bound WeChat openid: 1 yuan minimum, the cap, the balance */
    static Reply takeMoney(Request request) {
        if (request.param("openid", "").isEmpty()) {
            return Reply.fail("请先绑定微信");
        }
        double cash;
        try {
            cash = Double.parseDouble(request.param("cash", ""));
        } catch (NumberFormatException e) {
            return Reply.fail("请输入提现金额");
        }
        if (cash < 1) {
            return Reply.fail("每次最少提现1元");
        }
        if (cash > Double.parseDouble(CASH_CAP)) {
            return Reply.fail("超过最高可提现金额");
        }
        JsonObject user = request.user();
        long points = Math.round(cash * POINTS_PER_YUAN);
        if (points > number(user, "int_value")) {
            return Reply.fail("超过可提现金额");
        }
        user.addProperty("int_value", String.valueOf(number(user, "int_value") - points));
        record(request.state, request.userId(), "积分提现", points, "2", "1");
        JsonObject row = new JsonObject();
        row.addProperty("user_id", request.userId());
        row.addProperty("openid", request.param("openid"));
        row.addProperty("cash", request.param("cash"));
        row.addProperty("create_time", now());
        row.addProperty("status", "1");
        request.state.table("withdrawals").add(row);
        return Reply.ok(null);
    }

    /** row: RealNameResponseData */
    static Reply realName(Request request) {
        String name = request.param("user_name", "");
        String card = request.param("user_card_id", "");
        if (name.isEmpty() || !card.matches("\\d{17}[\\dXx]")) {
            return Reply.fail("请输入正确的姓名和身份证号");
        }
        if (!request.state.find("users", "user_card_id", card.toUpperCase(Locale.ROOT)).isEmpty()) {
            return Reply.fail("该身份证已认证");
        }
        JsonObject user = request.user();
        user.addProperty("is_real_name", "1");
        user.addProperty("real_name", name);
        user.addProperty("user_card_id", card.toUpperCase(Locale.ROOT));
        return Reply.ok(new JsonObject());
    }

    /** becomes an anchor once the real name is verified */
    static Reply applyLive(Request request) {
        JsonObject user = request.user();
        if ("1".equals(text(user, "live_flag"))) {
            return Reply.fail("您已经是主播了");
        }
        if (!"1".equals(text(user, "is_real_name"))) {
            return Reply.fail("请先实名认证");
        }
        user.addProperty("live_flag", "1");
        doneTask(request.state, request.userId(), "4");
        return Reply.ok(null);
    }

    /** the users whose phone is in the caller's uploaded contacts. row: TongXunluListResponse */
    static Reply contactsFriend(Request request) {
        JsonArray data = new JsonArray();
        for (JsonObject contact : request.state.find("contacts", "user_id", request.userId())) {
            JsonObject other = request.state.first("users", "phone", text(contact, "phone"));
            if (other == null) {
                continue;
            }
            JsonObject row = new JsonObject();
            for (String field : new String[]{"user_id", "nickname", "icon", "resume", "phone"}) {
                row.addProperty(field, text(other, field));
            }
            row.addProperty("name", text(contact, "name"));
            row.addProperty("fans_flag", following(request.state, request.userId(), text(other, "user_id")) ? "1" : "0");
            data.add(row);
        }
        return Reply.ok(page(data));
    }

    /** the caller's past lives (live_records rows) */
    static Reply liveRecord(Request request) {
        JsonArray data = new JsonArray();
        for (JsonObject row : request.state.find("live_records", "user_id", request.userId())) {
            data.add(row);
        }
        return Reply.ok(page(data));
    }

    static Reply advice(Request request) {
        String content = request.param("content", "").trim();
        if (content.isEmpty()) {
            return Reply.fail("请输入反馈内容");
        }
        JsonObject row = new JsonObject();
        row.addProperty("user_id", request.userId());
        row.addProperty("content", content);
        row.addProperty("create_time", now());
        request.state.table("advices").add(row);
        return Reply.ok(null);
    }

    /** an invite code is another user's alb_id; once per user; inviter and invitee get points */
    static Reply fillInvite(Request request) {
        String code = request.param("invite_code", "");
        JsonObject inviter = request.state.first("users", "alb_id", code);
        JsonObject user = request.user();
        if (inviter == null) {
            return Reply.fail("邀请码不存在");
        }
        if (inviter == user) {
            return Reply.fail("不能填写自己的邀请码");
        }
        if (user.has("inviter_id")) {
            return Reply.fail("您已填写过邀请码");
        }
        user.addProperty("inviter_id", text(inviter, "user_id"));
        for (JsonObject one : new JsonObject[]{user, inviter}) {
            one.addProperty("int_value", String.valueOf(number(one, "int_value") + INVITE_POINTS));
            record(request.state, text(one, "user_id"), "邀请好友", INVITE_POINTS, "1", "1");
        }
        return Reply.ok(null);
    }

    static final long INVITE_POINTS = 50;

    static void doneTask(State state, String userId, String taskId) {
        for (JsonObject task : tasks(state, userId)) {
            if (taskId.equals(text(task, "task_id")) && "0".equals(text(task, "complete_flag"))) {
                task.addProperty("complete_flag", "1");
            }
        }
    }

    /** the user's own rows of the tasks (made from the tasks table on first use) */
    private static List<JsonObject> tasks(State state, String userId) {
        List<JsonObject> mine = state.find("user_tasks", "user_id", userId);
        if (mine.isEmpty()) {
            for (JsonObject task : state.rows("tasks")) {
                JsonObject row = task.deepCopy();
                row.addProperty("user_id", userId);
                row.addProperty("integral_id", state.nextId("user_tasks", "integral_id"));
                row.addProperty("complete_flag", "0");
                state.table("user_tasks").add(row);
                mine.add(row);
            }
        }
        return mine;
    }

    static void record(State state, String userId, String title, long score, String kind, String record) {
        JsonObject row = new JsonObject();
        row.addProperty("user_id", userId);
        row.addProperty("title", title);
        row.addProperty("score", ("2".equals(kind) ? "-" : "+") + score);
        row.addProperty("kind", kind);
        row.addProperty("record", record);
        row.addProperty("create_time", now());
        state.table("integral_records").add(row);
    }

    private static List<JsonObject> records(Request request, String record) {
        List<JsonObject> rows = request.state.find("integral_records", "user_id", request.userId());
        rows.removeIf(row -> !record.equals(text(row, "record")));
        java.util.Collections.reverse(rows);
        return rows;
    }

    private static boolean following(State state, String follower, String followee) {
        for (JsonObject row : state.find("follows", "follower_id", follower)) {
            if (followee.equals(text(row, "followee_id"))) {
                return true;
            }
        }
        return false;
    }

    /** one page holding all the rows */
    private static JsonObject page(JsonArray data) {
        JsonObject row = new JsonObject();
        row.addProperty("page_count", 1);
        row.addProperty("current_page", 1);
        row.addProperty("total", data.size());
        row.add("data", data);
        return row;
    }

    private static String cash(JsonObject user) {
        return String.valueOf(number(user, "int_value") / POINTS_PER_YUAN);
    }

    private static String text(JsonObject row, String field) {
        return row.has(field) && !row.get(field).isJsonNull() ? row.get(field).getAsString() : "";
    }

    private static long number(JsonObject row, String field) {
        try {
            return Long.parseLong(text(row, field));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
    }
}
