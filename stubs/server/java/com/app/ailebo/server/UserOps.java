/*
 * Stand-in for the app's backend: user operations.
 */
package com.app.ailebo.server;

import com.google.gson.JsonObject;

/**
 * e_userinfo (push.php): the caller's own profile, its counts computed from the follows and
 * videos tables.
 */
final class UserOps {
    private UserOps() {
    }

    static void register(BackendServer server) {
        server.on("e_userinfo", UserOps::userInfo);
    }

    /** row: UserInfoResponse */
    static Reply userInfo(Request request) {
        State state = request.state;
        String userId = request.userId();
        JsonObject row = request.user().deepCopy();
        row.remove("token");
        row.remove("password");
        row.addProperty("fans_num", String.valueOf(state.find("follows", "followee_id", userId).size()));
        row.addProperty("follow_num", String.valueOf(state.find("follows", "follower_id", userId).size()));
        row.addProperty("own_works_num", String.valueOf(state.find("videos", "user_id", userId).size()));
        row.addProperty("fans_flag", "0");
        return Reply.ok(row);
    }
}
