/*
 * Stand-in for the app's backend: short-video operations.
 */
package com.app.ailebo.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.UUID;

/**
 * Videos (table videos: video_id, user_id, title_name, column_id, areacode, show_limit 1 public /
 * 2 followers / 3 only me, video_name + cover_name = the keys of the uploaded files, show_num,
 * status "0" until the video file is uploaded), likes (praises: user_id, type, object_id),
 * comments (comment_id, video_id, user_id, father_id "" for a comment or the comment replied to,
 * contents), collections, tip-off types and reports, the watch task (video_tasks, limit and points
 * per video in video_task_rules), columns, and the lists the player pages with.
 * The file keys become URLs at /files/key of this server (FileRoutes).
 */
final class VideoOps {
    static final int PAGE_SIZE = 20;

    private VideoOps() {
    }

    static void register(BackendServer server) {
        server.on("broadcastlist", VideoOps::broadcastList);
        server.on("followlist", VideoOps::followVideoList);
        // open: VideoPlayerActivity (type 4) sends another user's id in the token field
        server.onOpen("userhome", VideoOps::userHome);
        server.on("otheruserhome", VideoOps::otherUserHome);
        server.on("collectionlist", VideoOps::collectionList);
        server.on("show_video", VideoOps::showVideo);
        server.on("video_task", VideoOps::videoTask);
        server.on("praise", VideoOps::praise);
        server.on("delpraise", VideoOps::delPraise);
        server.on("vcommentlist", VideoOps::commentList);
        server.on("vcomment", VideoOps::comment);
        server.on("follow", VideoOps::follow);
        server.on("collection", VideoOps::collection);
        server.on("tipoff_type", VideoOps::tipoffTypes);
        server.on("tipoff", VideoOps::tipoff);
        server.on("delvideo", VideoOps::deleteVideo);
        server.on("getcolumn", VideoOps::columns);
        server.on("app-api/listPrelive", VideoOps::listPrelive);
        server.on("requestvideo", VideoOps::requestVideo);
    }

    // ---------------------------------------------------------------- lists

    /** column_id V1 推荐 (all), V2 同城 (the areacode sent), V3 热门 (most watched), else one column */
    static Reply broadcastList(Request request) {
        String column = request.param("column_id", "V1");
        List<JsonObject> videos = visibleVideos(request);
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject video : videos) {
            if (column.equals("V1") || column.equals("V3")
                    || column.equals("V2") && request.param("areacode", "").equals(text(video, "areacode"))
                    || column.equals(text(video, "column_id"))) {
                found.add(video);
            }
        }
        if (column.equals("V3")) {
            found.sort(Comparator.comparingLong((JsonObject v) -> number(v, "show_num")).reversed());
        }
        return Reply.ok(page(request, found));
    }

    /** type "1": the videos of the users the caller follows (other types are the followed live rooms) */
    static Reply followVideoList(Request request) {
        if (!"1".equals(request.param("type"))) {
            return Reply.fail("不支持的类型");
        }
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject video : visibleVideos(request)) {
            if (follows(request.state, request.userId(), text(video, "user_id"))) {
                found.add(video);
            }
        }
        return Reply.ok(page(request, found));
    }

    /**
     * the caller's own page: type 1 my works, type 2 the videos I like; a token that is no session
     * but a user id asks for that user's page
     */
    static Reply userHome(Request request) {
        JsonObject owner = request.user() != null ? request.user() : request.state.user(request.param("token"));
        return owner == null ? Reply.tokenInvalid() : home(request, owner);
    }

    static Reply otherUserHome(Request request) {
        JsonObject other = request.state.user(request.param("other_user_id"));
        if (other == null) {
            return Reply.fail("用户不存在");
        }
        return home(request, other);
    }

    private static Reply home(Request request, JsonObject owner) {
        State state = request.state;
        String ownerId = text(owner, "user_id");
        List<JsonObject> works = new ArrayList<>();
        List<JsonObject> liked = new ArrayList<>();
        for (JsonObject video : visibleVideos(request)) {
            if (ownerId.equals(text(video, "user_id"))) {
                works.add(video);
            }
            if (praised(state, ownerId, text(video, "video_id"))) {
                liked.add(video);
            }
        }
        JsonObject row = page(request, "2".equals(request.param("type")) ? liked : works);
        row.addProperty("own_works_num", works.size());
        row.addProperty("likeworks_num", liked.size());
        JsonObject userData = owner.deepCopy();
        userData.remove("token");
        userData.remove("password");
        userData.addProperty("fans_num", String.valueOf(state.find("follows", "followee_id", ownerId).size()));
        userData.addProperty("follow_num", String.valueOf(state.find("follows", "follower_id", ownerId).size()));
        userData.addProperty("own_works_num", String.valueOf(works.size()));
        userData.addProperty("fans_flag", follows(state, request.userId(), ownerId) ? "1" : "0");
        row.add("user_data", userData);
        return Reply.ok(row);
    }

    static Reply collectionList(Request request) {
        List<JsonObject> found = new ArrayList<>();
        List<JsonObject> visible = visibleVideos(request);
        List<JsonObject> mine = request.state.find("collections", "user_id", request.userId());
        for (int i = mine.size() - 1; i >= 0; i--) {
            for (JsonObject video : visible) {
                if (text(video, "video_id").equals(text(mine.get(i), "video_id"))) {
                    found.add(video);
                }
            }
        }
        return Reply.ok(page(request, found));
    }

    // ---------------------------------------------------------------- one video

    /** counts the view; row: VideoRoomInfoData */
    static Reply showVideo(Request request) {
        JsonObject video = video(request);
        if (video == null) {
            return Reply.fail("视频不存在");
        }
        video.addProperty("show_num", String.valueOf(number(video, "show_num") + 1));
        JsonObject row = model(request, video);
        JsonObject author = request.state.user(text(video, "user_id"));
        row.addProperty("nickname", author == null ? "" : text(author, "nickname"));
        row.addProperty("icon", author == null ? "" : text(author, "icon"));
        return Reply.ok(row);
    }

    /** a video watched to the end: points up to the daily limit; row: SeeVideoResponse */
    static Reply videoTask(Request request) {
        State state = request.state;
        JsonObject rule = state.rows("video_task_rules").get(0);
        int limit = (int) number(rule, "day_limit");
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        int times = 0;
        for (JsonObject task : state.find("video_tasks", "user_id", request.userId())) {
            if (today.equals(text(task, "date"))) {
                times++;
            }
        }
        String score = "0";
        if (times < limit) {
            score = text(rule, "int_score");
            JsonObject task = new JsonObject();
            task.addProperty("user_id", request.userId());
            task.addProperty("date", today);
            task.addProperty("int_score", score);
            state.table("video_tasks").add(task);
            times++;
            JsonObject user = request.user();
            user.addProperty("int_value", String.valueOf(number(user, "int_value") + Long.parseLong(score)));
        }
        JsonObject row = new JsonObject();
        row.addProperty("user_id", request.userId());
        row.addProperty("times", String.valueOf(times));
        row.addProperty("sys_time", now());
        row.addProperty("int_score", score);
        return Reply.ok(row);
    }

    /** type 1 video (once per user), 2 live room */
    static Reply praise(Request request) {
        String type = request.param("type", "1");
        String objectId = request.param("object_id");
        if ("1".equals(type)) {
            if (video(request.state, objectId) == null) {
                return Reply.fail("视频不存在");
            }
            if (praised(request.state, request.userId(), objectId)) {
                return Reply.fail("已经点过赞了");
            }
        }
        JsonObject praise = new JsonObject();
        praise.addProperty("user_id", request.userId());
        praise.addProperty("type", type);
        praise.addProperty("object_id", objectId);
        praise.addProperty("create_time", now());
        request.state.table("praises").add(praise);
        return Reply.ok(null);
    }

    static Reply delPraise(Request request) {
        String type = request.param("type", "1");
        String objectId = request.param("source_id");
        JsonArray praises = request.state.table("praises");
        for (int i = 0; i < praises.size(); i++) {
            JsonObject praise = praises.get(i).getAsJsonObject();
            if (request.userId().equals(text(praise, "user_id")) && type.equals(text(praise, "type"))
                    && text(praise, "object_id").equals(objectId)) {
                praises.remove(i);
                return Reply.ok(null);
            }
        }
        return Reply.fail("还没有点赞");
    }

    /** row: GetPingLunResponse, data = threads: a comment then its replies, oldest reply first */
    static Reply commentList(Request request) {
        State state = request.state;
        List<JsonObject> comments = state.find("comments", "video_id", request.param("video_id"));
        List<List<JsonObject>> threads = new ArrayList<>();
        for (int i = comments.size() - 1; i >= 0; i--) {
            JsonObject comment = comments.get(i);
            if (!text(comment, "father_id").isEmpty()) {
                continue;
            }
            List<JsonObject> thread = new ArrayList<>();
            // a thread's first item carries its own id as father_id: replies are sent with it
            thread.add(commentModel(state, comment, text(comment, "comment_id")));
            for (JsonObject reply : comments) {
                if (text(reply, "father_id").equals(text(comment, "comment_id"))) {
                    thread.add(commentModel(state, reply, text(reply, "father_id")));
                }
            }
            threads.add(thread);
        }
        int page = Math.max(1, (int) number(request.param("page", "1")));
        JsonObject row = new JsonObject();
        JsonArray data = new JsonArray();
        for (int i = (page - 1) * PAGE_SIZE; i < Math.min(threads.size(), page * PAGE_SIZE); i++) {
            JsonArray thread = new JsonArray();
            threads.get(i).forEach(thread::add);
            data.add(thread);
        }
        row.addProperty("page_count", (threads.size() + PAGE_SIZE - 1) / PAGE_SIZE);
        row.addProperty("current_page", page);
        row.addProperty("total", threads.size());
        row.add("data", data);
        return Reply.ok(row);
    }

    static Reply comment(Request request) {
        State state = request.state;
        String videoId = request.param("video_id");
        String fatherId = request.param("father_id", "");
        String contents = request.param("contents", "");
        if (video(state, videoId) == null) {
            return Reply.fail("视频不存在");
        }
        if (contents.isEmpty()) {
            return Reply.fail("内容不能为空");
        }
        if (!fatherId.isEmpty() && state.first("comments", "comment_id", fatherId) == null) {
            return Reply.fail("评论不存在");
        }
        JsonObject comment = new JsonObject();
        comment.addProperty("comment_id", state.nextId("comments", "comment_id"));
        comment.addProperty("video_id", videoId);
        comment.addProperty("user_id", request.userId());
        comment.addProperty("father_id", fatherId);
        comment.addProperty("contents", contents);
        comment.addProperty("create_time", now());
        state.table("comments").add(comment);
        return Reply.ok(null);
    }

    /** type 1 follow, 0 unfollow */
    static Reply follow(Request request) {
        State state = request.state;
        String followee = request.param("follow_user_id");
        if (state.user(followee) == null) {
            return Reply.fail("用户不存在");
        }
        if (followee.equals(request.userId())) {
            return Reply.fail("不能关注自己");
        }
        JsonArray rows = state.table("follows");
        boolean following = follows(state, request.userId(), followee);
        if ("0".equals(request.param("type"))) {
            for (int i = 0; i < rows.size(); i++) {
                JsonObject row = rows.get(i).getAsJsonObject();
                if (request.userId().equals(text(row, "follower_id")) && followee.equals(text(row, "followee_id"))) {
                    rows.remove(i);
                    break;
                }
            }
        } else if (!following) {
            JsonObject row = new JsonObject();
            row.addProperty("follower_id", request.userId());
            row.addProperty("followee_id", followee);
            row.addProperty("create_time", now());
            rows.add(row);
        }
        return Reply.ok(new JsonObject());
    }

    /** type 1 collect, 0 uncollect */
    static Reply collection(Request request) {
        State state = request.state;
        String videoId = request.param("video_id");
        JsonArray rows = state.table("collections");
        int index = -1;
        for (int i = 0; i < rows.size(); i++) {
            JsonObject row = rows.get(i).getAsJsonObject();
            if (request.userId().equals(text(row, "user_id")) && text(row, "video_id").equals(videoId)) {
                index = i;
            }
        }
        if ("0".equals(request.param("type"))) {
            if (index >= 0) {
                rows.remove(index);
            }
            return Reply.ok(null);
        }
        if (video(state, videoId) == null) {
            return Reply.fail("视频不存在");
        }
        if (index < 0) {
            JsonObject row = new JsonObject();
            row.addProperty("user_id", request.userId());
            row.addProperty("video_id", videoId);
            row.addProperty("create_time", now());
            rows.add(row);
        }
        return Reply.ok(null);
    }

    /** row: JuBaoListResponse */
    static Reply tipoffTypes(Request request) {
        JsonObject row = new JsonObject();
        row.add("data", request.state.table("tipoff_types").deepCopy());
        return Reply.ok(row);
    }

    /** type 1 video, 2 live room */
    static Reply tipoff(Request request) {
        State state = request.state;
        String tipoffType = request.param("tipoff_type");
        if (state.first("tipoff_types", "tipoff_type", tipoffType) == null) {
            return Reply.fail("请选择举报内容");
        }
        if ("1".equals(request.param("type", "1")) && video(state, request.param("source_id")) == null) {
            return Reply.fail("视频不存在");
        }
        JsonObject row = new JsonObject();
        row.addProperty("user_id", request.userId());
        row.addProperty("type", request.param("type", "1"));
        row.addProperty("source_id", request.param("source_id"));
        row.addProperty("tipoff_type", tipoffType);
        row.addProperty("create_time", now());
        state.table("tipoffs").add(row);
        return Reply.ok(null);
    }

    /** only the author's own video; its likes, comments and collections go with it */
    static Reply deleteVideo(Request request) {
        State state = request.state;
        String videoId = request.param("video_id");
        JsonObject video = state.first("videos", "video_id", videoId);
        if (video == null) {
            return Reply.fail("视频不存在");
        }
        if (!request.userId().equals(text(video, "user_id"))) {
            return Reply.fail("只能删除自己的视频");
        }
        state.table("videos").remove(video);
        removeWhere(state, "comments", "video_id", videoId);
        removeWhere(state, "collections", "video_id", videoId);
        JsonArray praises = state.table("praises");
        for (int i = praises.size() - 1; i >= 0; i--) {
            JsonObject praise = praises.get(i).getAsJsonObject();
            if ("1".equals(text(praise, "type")) && videoId.equals(text(praise, "object_id"))) {
                praises.remove(i);
            }
        }
        return Reply.ok(null);
    }

    // ---------------------------------------------------------------- publishing

    /** type 1 video columns, 2 live columns; row: GetLiveClassifyResponseData */
    static Reply columns(Request request) {
        JsonArray data = new JsonArray();
        for (JsonObject column : request.state.find("columns", "type", request.param("type", "1"))) {
            JsonObject item = new JsonObject();
            item.addProperty("custom_id", text(column, "custom_id"));
            item.addProperty("name", text(column, "name"));
            data.add(item);
        }
        JsonObject row = new JsonObject();
        row.add("data", data);
        return Reply.ok(row);
    }

    /** the caller's reserved lives that have not ended; row: List<PreLiveModel> */
    static Reply listPrelive(Request request) {
        JsonArray row = new JsonArray();
        for (JsonObject prelive : request.state.find("prelives", "userId", request.userId())) {
            if (!"0".equals(text(prelive, "status"))) {
                row.add(prelive);
            }
        }
        return Reply.ok(row);
    }

    /**
     * A new video waiting for its files: row SendVideoResponseData, the keys to upload the video and
     * the cover under and the upload token (FileRoutes takes the files).
     */
    static Reply requestVideo(Request request) {
        State state = request.state;
        if (request.param("title_name", "").isEmpty()) {
            return Reply.fail("请写下这一刻的想法");
        }
        if (state.first("columns", "custom_id", request.param("column_id")) == null) {
            return Reply.fail("请选择分类");
        }
        String videoId = state.nextId("videos", "video_id");
        String tag = UUID.randomUUID().toString().replace("-", "").substring(0, 8);
        JsonObject video = new JsonObject();
        video.addProperty("video_id", videoId);
        video.addProperty("user_id", request.userId());
        video.addProperty("title_name", request.param("title_name"));
        video.addProperty("column_id", request.param("column_id"));
        video.addProperty("areacode", request.param("areacode", ""));
        video.addProperty("show_limit", request.param("show_limit", "1"));
        video.addProperty("prelive_id", request.param("preliveId", ""));
        video.addProperty("video_name", "video_" + videoId + "_" + tag + ".mp4");
        video.addProperty("cover_name", "cover_" + videoId + "_" + tag + ".jpg");
        video.addProperty("update_cert", UUID.randomUUID().toString().replace("-", ""));
        video.addProperty("create_time", now());
        video.addProperty("show_num", "0");
        video.addProperty("status", "0");
        state.table("videos").add(video);
        JsonObject row = new JsonObject();
        row.addProperty("update_cert", text(video, "update_cert"));
        row.addProperty("video_name", text(video, "video_name"));
        row.addProperty("cover_name", text(video, "cover_name"));
        return Reply.ok(row);
    }

    // ---------------------------------------------------------------- helpers

    /** published videos the caller may see, newest first */
    private static List<JsonObject> visibleVideos(Request request) {
        List<JsonObject> visible = new ArrayList<>();
        String me = request.userId();
        List<JsonObject> all = request.state.rows("videos");
        for (int i = all.size() - 1; i >= 0; i--) {
            JsonObject video = all.get(i);
            String limit = text(video, "show_limit");
            String author = text(video, "user_id");
            if ("0".equals(text(video, "status"))) {
                continue;
            }
            if (author.equals(me) || limit.isEmpty() || limit.equals("1")
                    || limit.equals("2") && follows(request.state, me, author)) {
                visible.add(video);
            }
        }
        return visible;
    }

    private static JsonObject page(Request request, List<JsonObject> videos) {
        int page = Math.max(1, (int) number(request.param("page", "1")));
        JsonArray data = new JsonArray();
        for (int i = (page - 1) * PAGE_SIZE; i < Math.min(videos.size(), page * PAGE_SIZE); i++) {
            data.add(model(request, videos.get(i)));
        }
        JsonObject row = new JsonObject();
        row.addProperty("page_count", (videos.size() + PAGE_SIZE - 1) / PAGE_SIZE);
        row.addProperty("current_page", page);
        row.addProperty("total", videos.size());
        row.add("data", data);
        return row;
    }

    /** a video as VideoRoomsModel, with counts and the caller's flags */
    private static JsonObject model(Request request, JsonObject video) {
        State state = request.state;
        String videoId = text(video, "video_id");
        String author = text(video, "user_id");
        JsonObject user = state.user(author);
        int praises = 0;
        for (JsonObject praise : state.find("praises", "object_id", videoId)) {
            if ("1".equals(text(praise, "type"))) {
                praises++;
            }
        }
        boolean collected = false;
        for (JsonObject row : state.find("collections", "video_id", videoId)) {
            collected |= text(row, "user_id").equals(request.userId());
        }
        JsonObject model = new JsonObject();
        model.addProperty("video_id", videoId);
        model.addProperty("column_id", text(video, "column_id"));
        model.addProperty("user_id", author);
        model.addProperty("user_nickname", user == null ? "" : text(user, "nickname"));
        model.addProperty("user_icon", user == null ? "" : text(user, "icon"));
        model.addProperty("title_name", text(video, "title_name"));
        model.addProperty("cover_url", fileUrl(state, video, "cover_url", "cover_name"));
        model.addProperty("video_url", fileUrl(state, video, "video_url", "video_name"));
        model.addProperty("show_limit", text(video, "show_limit").isEmpty() ? "1" : text(video, "show_limit"));
        model.addProperty("praise_num", String.valueOf(praises));
        model.addProperty("show_num", String.valueOf(number(video, "show_num")));
        model.addProperty("create_time", text(video, "create_time"));
        model.addProperty("fans_flag", follows(state, request.userId(), author) ? "1" : "0");
        model.addProperty("praise_flag", praised(state, request.userId(), videoId) ? "1" : "0");
        model.addProperty("comment_num", String.valueOf(state.find("comments", "video_id", videoId).size()));
        model.addProperty("collection_flag", collected ? "1" : "0");
        model.addProperty("prelive_id", text(video, "prelive_id"));
        return model;
    }

    private static JsonObject commentModel(State state, JsonObject comment, String fatherId) {
        JsonObject user = state.user(text(comment, "user_id"));
        JsonObject model = new JsonObject();
        model.addProperty("video_id", text(comment, "video_id"));
        model.addProperty("user_id", text(comment, "user_id"));
        model.addProperty("nickname", user == null ? "" : text(user, "nickname"));
        model.addProperty("icon", user == null ? "" : text(user, "icon"));
        model.addProperty("first_flag", text(comment, "father_id").isEmpty() ? "1" : "0");
        model.addProperty("father_id", fatherId);
        model.addProperty("order_number", text(comment, "comment_id"));
        model.addProperty("contents", text(comment, "contents"));
        model.addProperty("create_time", text(comment, "create_time"));
        return model;
    }

    /** a file uploaded to this server is served at /files/key; a URL written in the row wins */
    private static String fileUrl(State state, JsonObject video, String urlField, String keyField) {
        String url = text(video, urlField);
        String key = text(video, keyField);
        if (!url.isEmpty() || key.isEmpty() || state.file(key) == null) {
            return url;
        }
        return state.getBaseUrl() + FileRoutes.FILES + key;
    }

    private static JsonObject video(Request request) {
        return video(request.state, request.param("video_id"));
    }

    /** a published video */
    private static JsonObject video(State state, String videoId) {
        JsonObject video = videoId == null ? null : state.first("videos", "video_id", videoId);
        return video == null || "0".equals(text(video, "status")) ? null : video;
    }

    static boolean follows(State state, String follower, String followee) {
        for (JsonObject row : state.find("follows", "follower_id", follower)) {
            if (text(row, "followee_id").equals(followee)) {
                return true;
            }
        }
        return false;
    }

    private static boolean praised(State state, String userId, String videoId) {
        for (JsonObject praise : state.find("praises", "object_id", videoId)) {
            if ("1".equals(text(praise, "type")) && text(praise, "user_id").equals(userId)) {
                return true;
            }
        }
        return false;
    }

    private static void removeWhere(State state, String table, String field, String value) {
        for (JsonObject row : state.find(table, field, value)) {
            state.table(table).remove(row);
        }
    }

    static String text(JsonObject row, String field) {
        return row.has(field) && !row.get(field).isJsonNull() ? row.get(field).getAsString() : "";
    }

    private static long number(JsonObject row, String field) {
        return number(text(row, field));
    }

    private static long number(String value) {
        try {
            return Long.parseLong(value);
        } catch (NumberFormatException | NullPointerException e) {
            return 0;
        }
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }
}
