/*
 * Stand-in for the app's backend: the message centre (unread counts, notices, comment and like messages).
 */
package com.app.ailebo.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Notices are rows of table messages (MessageModel fields: messageExtId, userId = the receiver or ""
 * for everyone, type ORDER/COUPON/COIN/HUODONG/YUYUE/ZHUBO, title, content, icon, link, createTime;
 * category "SYSTEM" for the system notices). Who read which notice: message_reads (user_id,
 * messageExtId). Comment, like and follow messages are not stored: they are read from the comments,
 * praises and follows tables the video operations write; readType remembers what the user has seen
 * of them in message_seen (user_id, type COMMENT/PRAISE/FOLLOW, key).
 */
final class MessageOps {
    static final int PAGE_SIZE = 20;

    private MessageOps() {
    }

    static void register(BackendServer server) {
        server.on("message_num", MessageOps::messageNum);
        server.on("app-api/message", MessageOps::messageList);
        server.on("app-api/message/read", MessageOps::read);
        server.on("app-api/message/readType", MessageOps::readType);
        server.on("get_comment_first_message", MessageOps::commentMessages);
        server.on("get_comment_sec_message", MessageOps::commentReplies);
        server.on("get_praise_message", MessageOps::praiseMessages);
    }

    /** row MessageNumData: the unread counts */
    static Reply messageNum(Request request) {
        State state = request.state;
        String me = request.userId();
        int messages = 0;
        int system = 0;
        for (JsonObject message : notices(state, me, null)) {
            if (!isRead(state, me, text(message, "messageExtId"))) {
                messages++;
                if ("SYSTEM".equals(text(message, "category"))) {
                    system++;
                }
            }
        }
        int comments = unseen(state, me, "COMMENT", commentKeys(state, me));
        int praises = unseen(state, me, "PRAISE", praiseKeys(state, me));
        int follows = unseen(state, me, "FOLLOW", followKeys(state, me));
        JsonObject row = new JsonObject();
        row.addProperty("total", messages + comments + praises + follows);
        row.addProperty("message_count", messages);
        row.addProperty("praise_count", praises);
        row.addProperty("vcomment_count", comments);
        row.addProperty("followCnt", follows);
        row.addProperty("sysCnt", system);
        return Reply.ok(row);
    }

    /** get_message: the caller's notices, newest first; type SYSTEM gives the system ones only */
    static Reply messageList(Request request) {
        State state = request.state;
        String me = request.userId();
        List<JsonObject> notices = notices(state, me, request.param("type"));
        int page = Math.max(1, (int) number(request.param("page", "1")));
        JsonArray data = new JsonArray();
        for (int i = (page - 1) * PAGE_SIZE; i < Math.min(notices.size(), page * PAGE_SIZE); i++) {
            JsonObject model = notices.get(i).deepCopy();
            model.remove("category");
            model.addProperty("userId", me);
            model.addProperty("readFlag", isRead(state, me, text(model, "messageExtId")) ? "1" : "0");
            data.add(model);
        }
        JsonObject row = new JsonObject();
        row.addProperty("page", page);
        row.addProperty("size", String.valueOf(PAGE_SIZE));
        row.addProperty("totalElements", notices.size());
        row.addProperty("totalPages", (notices.size() + PAGE_SIZE - 1) / PAGE_SIZE);
        row.add("data", data);
        return Reply.ok(row);
    }

    /** marks one notice read for the caller */
    static Reply read(Request request) {
        State state = request.state;
        String me = request.userId();
        String id = request.param("msgExtId", "");
        JsonObject message = state.first("messages", "messageExtId", id);
        if (message == null || !isFor(message, me)) {
            return Reply.fail("消息不存在");
        }
        if (!isRead(state, me, id)) {
            JsonObject read = new JsonObject();
            read.addProperty("user_id", me);
            read.addProperty("messageExtId", id);
            state.table("message_reads").add(read);
        }
        return Reply.ok(null);
    }

    /** marks the comment, like or follow messages the caller has now as seen */
    static Reply readType(Request request) {
        State state = request.state;
        String me = request.userId();
        String type = request.param("type", "");
        List<String> keys;
        if (type.equals("COMMENT")) {
            keys = commentKeys(state, me);
        } else if (type.equals("PRAISE")) {
            keys = praiseKeys(state, me);
        } else if (type.equals("FOLLOW")) {
            keys = followKeys(state, me);
        } else {
            return Reply.fail("消息类型不存在");
        }
        for (String key : keys) {
            if (!seen(state, me, type, key)) {
                JsonObject row = new JsonObject();
                row.addProperty("user_id", me);
                row.addProperty("type", type);
                row.addProperty("key", key);
                state.table("message_seen").add(row);
            }
        }
        return Reply.ok(null);
    }

    /**
     * The comments on the caller's videos that others made or replied to (PingLunMessageLstModel,
     * newest first), each with its latest reply (the *_last fields); father_id is the comment itself,
     * to read its replies by.
     */
    static Reply commentMessages(Request request) {
        State state = request.state;
        String me = request.userId();
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject comment : state.rows("comments")) {
            JsonObject video = state.first("videos", "video_id", text(comment, "video_id"));
            if (video == null || !me.equals(text(video, "user_id")) || !text(comment, "father_id").isEmpty()) {
                continue;
            }
            List<JsonObject> replies = state.find("comments", "father_id", text(comment, "comment_id"));
            boolean fromOthers = !me.equals(text(comment, "user_id"));
            for (JsonObject reply : replies) {
                fromOthers |= !me.equals(text(reply, "user_id"));
            }
            if (fromOthers) {
                JsonObject model = commentModel(state, comment, video);
                if (!replies.isEmpty()) {
                    JsonObject last = replies.get(replies.size() - 1);
                    model.addProperty("nickname_last", text(state.user(text(last, "user_id")), "nickname"));
                    model.addProperty("contents_last", text(last, "contents"));
                    model.addProperty("create_time_last", text(last, "create_time"));
                }
                found.add(0, model);
            }
        }
        int page = Math.max(1, (int) number(request.param("page", "1")));
        JsonObject row = page(found, page);
        row.addProperty("page_count", (found.size() + PAGE_SIZE - 1) / PAGE_SIZE);
        row.addProperty("current_page", page);
        return Reply.ok(row);
    }

    /** the replies to one comment, oldest first (PingLunHuiFuResponse) */
    static Reply commentReplies(Request request) {
        State state = request.state;
        JsonObject father = state.first("comments", "comment_id", request.param("father_id", ""));
        if (father == null) {
            return Reply.fail("评论不存在");
        }
        JsonObject video = state.first("videos", "video_id", text(father, "video_id"));
        List<JsonObject> replies = new ArrayList<>();
        for (JsonObject reply : state.find("comments", "father_id", text(father, "comment_id"))) {
            replies.add(commentModel(state, reply, video));
        }
        return Reply.ok(page(replies, Math.max(1, (int) number(request.param("page", "1")))));
    }

    /** who liked the caller's videos, newest first (PraiseMessageLstModel) */
    static Reply praiseMessages(Request request) {
        State state = request.state;
        String me = request.userId();
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject praise : state.rows("praises")) {
            JsonObject video = likedVideo(state, praise, me);
            if (video != null) {
                JsonObject user = state.user(text(praise, "user_id"));
                JsonObject model = new JsonObject();
                model.addProperty("nickname", text(user, "nickname"));
                model.addProperty("icon", text(user, "icon"));
                model.addProperty("title_name", text(video, "title_name"));
                model.addProperty("cover_url", fileUrl(state, video, "cover_url", "cover_name"));
                model.addProperty("video_url", fileUrl(state, video, "video_url", "video_name"));
                model.addProperty("create_time", text(praise, "create_time"));
                found.add(0, model);
            }
        }
        return Reply.ok(page(found, Math.max(1, (int) number(request.param("page", "1")))));
    }

    /** a system notice to the user, written by the operation whose event it tells of */
    static void notice(State state, String userId, String type, String title, String content, String fromUserId) {
        JsonObject message = new JsonObject();
        message.addProperty("messageExtId", state.nextId("messages", "messageExtId"));
        message.addProperty("userId", userId);
        message.addProperty("category", "SYSTEM");
        message.addProperty("type", type);
        message.addProperty("title", title);
        message.addProperty("content", content);
        message.addProperty("icon", "");
        message.addProperty("link", "");
        message.addProperty("json", "");
        message.addProperty("createTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date()));
        message.addProperty("fromUserId", fromUserId);
        state.table("messages").add(message);
    }

    // ---------------------------------------------------------------- helpers

    /** the caller's notices (own and everyone's), newest first; a category narrows them */
    private static List<JsonObject> notices(State state, String me, String category) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject message : state.rows("messages")) {
            if (isFor(message, me) && (category == null || category.isEmpty()
                    || category.equals(text(message, "category")))) {
                found.add(0, message);
            }
        }
        return found;
    }

    private static boolean isFor(JsonObject message, String me) {
        String to = text(message, "userId");
        return to.isEmpty() || to.equals(me);
    }

    private static boolean isRead(State state, String me, String messageExtId) {
        for (JsonObject read : state.find("message_reads", "messageExtId", messageExtId)) {
            if (me.equals(text(read, "user_id"))) {
                return true;
            }
        }
        return false;
    }

    /** the comments and replies others made on my videos */
    private static List<String> commentKeys(State state, String me) {
        List<String> keys = new ArrayList<>();
        for (JsonObject comment : state.rows("comments")) {
            if (me.equals(text(comment, "user_id"))) {
                continue;
            }
            JsonObject video = state.first("videos", "video_id", text(comment, "video_id"));
            if (video != null && me.equals(text(video, "user_id"))) {
                keys.add(text(comment, "comment_id"));
            }
        }
        return keys;
    }

    private static List<String> praiseKeys(State state, String me) {
        List<String> keys = new ArrayList<>();
        for (JsonObject praise : state.rows("praises")) {
            if (likedVideo(state, praise, me) != null) {
                keys.add(text(praise, "user_id") + "/" + text(praise, "object_id") + "/" + text(praise, "create_time"));
            }
        }
        return keys;
    }

    private static List<String> followKeys(State state, String me) {
        List<String> keys = new ArrayList<>();
        for (JsonObject follow : state.find("follows", "followee_id", me)) {
            keys.add(text(follow, "follower_id") + "/" + text(follow, "create_time"));
        }
        return keys;
    }

    /** the video of mine another user liked, or null */
    private static JsonObject likedVideo(State state, JsonObject praise, String me) {
        if (!"1".equals(text(praise, "type")) || me.equals(text(praise, "user_id"))) {
            return null;
        }
        JsonObject video = state.first("videos", "video_id", text(praise, "object_id"));
        return video != null && me.equals(text(video, "user_id")) ? video : null;
    }

    private static int unseen(State state, String me, String type, List<String> keys) {
        int count = 0;
        for (String key : keys) {
            if (!seen(state, me, type, key)) {
                count++;
            }
        }
        return count;
    }

    private static boolean seen(State state, String me, String type, String key) {
        for (JsonObject row : state.find("message_seen", "key", key)) {
            if (me.equals(text(row, "user_id")) && type.equals(text(row, "type"))) {
                return true;
            }
        }
        return false;
    }

    private static JsonObject commentModel(State state, JsonObject comment, JsonObject video) {
        JsonObject user = state.user(text(comment, "user_id"));
        JsonObject model = new JsonObject();
        model.addProperty("user_id", text(comment, "user_id"));
        model.addProperty("nickname", text(user, "nickname"));
        model.addProperty("icon", text(user, "icon"));
        model.addProperty("contents", text(comment, "contents"));
        model.addProperty("create_time", text(comment, "create_time"));
        model.addProperty("video_id", text(comment, "video_id"));
        model.addProperty("father_id", text(comment, "father_id").isEmpty()
                ? text(comment, "comment_id") : text(comment, "father_id"));
        model.addProperty("title_name", text(video, "title_name"));
        model.addProperty("cover_url", fileUrl(state, video, "cover_url", "cover_name"));
        model.addProperty("video_url", fileUrl(state, video, "video_url", "video_name"));
        return model;
    }

    /** as the video lists give it: a URL written in the row, else the uploaded file at /files/key */
    private static String fileUrl(State state, JsonObject video, String urlField, String keyField) {
        String url = text(video, urlField);
        String key = text(video, keyField);
        if (!url.isEmpty() || key.isEmpty() || state.file(key) == null) {
            return url;
        }
        return state.getBaseUrl() + FileRoutes.FILES + key;
    }

    private static JsonObject page(List<JsonObject> rows, int page) {
        JsonArray data = new JsonArray();
        for (int i = (page - 1) * PAGE_SIZE; i < Math.min(rows.size(), page * PAGE_SIZE); i++) {
            data.add(rows.get(i));
        }
        JsonObject row = new JsonObject();
        row.addProperty("total", rows.size());
        row.add("data", data);
        return row;
    }

    private static String text(JsonObject row, String field) {
        if (row == null || !row.has(field)) {
            return "";
        }
        JsonElement value = row.get(field);
        return value.isJsonNull() ? "" : value.getAsString();
    }

    private static long number(String value) {
        try {
            return Long.parseLong(value.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
