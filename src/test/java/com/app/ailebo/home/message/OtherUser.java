package com.app.ailebo.home.message;

import static org.junit.Assert.assertEquals;

import com.app.ailebo.server.BackendServer;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.io.IOException;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/** What a second account does to my videos (a like, a comment) through the stand-in's push.php. */
final class OtherUser {
    static final String TOKEN = "token-viewer-2";

    private OtherUser() {
    }

    /** sends the command as the viewer (user 2) and expects success */
    static void does(BackendServer server, String command, String... params) {
        JsonObject reply = post(server, TOKEN, command, params);
        assertEquals(reply.toString(), "1", reply.getAsJsonObject("result").get("code").getAsString());
    }

    /** one push.php call with a token; the reply envelope */
    static JsonObject post(BackendServer server, String token, String command, String... params) {
        FormBody.Builder form = new FormBody.Builder().add("command", command).add("token", token);
        for (int i = 0; i < params.length; i += 2) {
            form.add(params[i], params[i + 1]);
        }
        try {
            String body = new OkHttpClient().newCall(new Request.Builder()
                    .url(server.getBaseUrl() + "/vn4.1/apis/push.php").post(form.build()).build()).execute().body().string();
            return new Gson().fromJson(body, JsonObject.class);
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }
}
