/*
 * Stand-in for the app's backend: the reply envelope every operation answers with.
 */
package com.app.ailebo.server;

import com.google.gson.JsonObject;

/**
 * {code:int, message, result:{code:String, message}, row} (always HTTP 200). code 1 = handled,
 * result.code "1" = success, "0" = business failure (the app shows result.message);
 * code 9997 = token unknown (the app logs out).
 */
public class Reply {
    public static final int TOKEN_INVALID = 9997;

    final int code;
    final String resultCode;
    final String message;
    final Object row;
    /** when set, these bytes are sent as they are instead of the envelope (a file download) */
    byte[] file;

    public Reply(int code, String resultCode, String message, Object row) {
        this.code = code;
        this.resultCode = resultCode;
        this.message = message;
        this.row = row;
    }

    /** a file to download (e.g. an APK), sent as application/octet-stream */
    public static Reply file(byte[] bytes) {
        Reply reply = ok(null);
        reply.file = bytes;
        return reply;
    }

    public static Reply ok(Object row) {
        return new Reply(1, "1", "成功", row);
    }

    /** business failure: result.code "0" with a message for the user */
    public static Reply fail(String message) {
        return new Reply(1, "0", message, null);
    }

    /** a specific result code, e.g. livepolling's "2" (ended) */
    public static Reply result(String resultCode, String message, Object row) {
        return new Reply(1, resultCode, message, row);
    }

    public static Reply tokenInvalid() {
        return new Reply(TOKEN_INVALID, "0", "登录失效,请重新登录", null);
    }

    JsonObject toJson(com.google.gson.Gson gson) {
        JsonObject result = new JsonObject();
        result.addProperty("code", resultCode);
        result.addProperty("message", message);
        JsonObject envelope = new JsonObject();
        envelope.addProperty("code", code);
        envelope.addProperty("message", message);
        envelope.add("result", result);
        envelope.add("row", gson.toJsonTree(row));
        return envelope;
    }
}
