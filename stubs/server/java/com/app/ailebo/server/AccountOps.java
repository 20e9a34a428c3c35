/*
 * Stand-in for the app's backend: account operations (image-code ids, SMS codes, logins,
 * register, find password, logout).
 */
package com.app.ailebo.server;

import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Random;

/**
 * app-api/random/num issues the id the client echoes as randomCode; verify (type 1 login,
 * 2 register, 3 find password) sends an SMS code, kept with state.putSmsCode and in the
 * sms_codes table (phone, type, code, expire_at); vc_login, register and find_pw use it up.
 * pw_login checks the stored password; out_login ends the token.
 */
final class AccountOps {
    /** an SMS code is good for five minutes */
    static final long SMS_CODE_LIFETIME = 5 * 60 * 1000L;
    private static final Random RANDOM = new Random();

    private AccountOps() {
    }

    static void register(BackendServer server) {
        server.onOpen("app-api/random/num", AccountOps::randomNum);
        server.onOpen("verify", AccountOps::verify);
        server.onOpen("vc_login", AccountOps::codeLogin);
        server.onOpen("pw_login", AccountOps::passwordLogin);
        server.onOpen("register", AccountOps::registerUser);
        server.onOpen("find_pw", AccountOps::findPassword);
        server.on("out_login", AccountOps::logout);
    }

    /** row: the random code (a String) */
    static Reply randomNum(Request request) {
        String randomCode = Long.toHexString(RANDOM.nextLong() & Long.MAX_VALUE);
        JsonObject row = new JsonObject();
        row.addProperty("randomCode", randomCode);
        request.state.table("random_codes").add(row);
        return Reply.ok(randomCode);
    }

    /** params: phone, type, randomCode; row: GetCodeResponseData (empty) */
    static Reply verify(Request request) {
        State state = request.state;
        String phone = request.param("phone", "");
        String type = request.param("type", "");
        String randomCode = request.param("randomCode");
        if (randomCode == null || state.first("random_codes", "randomCode", randomCode) == null) {
            return Reply.fail("图形验证码已失效，请重新打开页面");
        }
        if (!phone.matches("1\\d{10}")) {
            return Reply.fail("手机号格式不正确");
        }
        boolean registered = state.first("users", "phone", phone) != null;
        if ("2".equals(type) && registered) {
            return Reply.fail("该手机号已注册");
        }
        if (("1".equals(type) || "3".equals(type)) && !registered) {
            return Reply.fail("该手机号未注册");
        }
        if (!"1".equals(type) && !"2".equals(type) && !"3".equals(type)) {
            return Reply.fail("验证码类型错误");
        }
        String code = String.format(Locale.US, "%06d", RANDOM.nextInt(1000000));
        state.table("sms_codes").remove(state.first("sms_codes", "phone", phone));
        JsonObject row = new JsonObject();
        row.addProperty("phone", phone);
        row.addProperty("type", type);
        row.addProperty("code", code);
        row.addProperty("expire_at", System.currentTimeMillis() + SMS_CODE_LIFETIME);
        state.table("sms_codes").add(row);
        state.putSmsCode(phone, code);
        return Reply.ok(new JsonObject());
    }

    /** params: phone, verify_code, deviceid, phone_type, areacode; row: LoginResponseData */
    static Reply codeLogin(Request request) {
        String phone = request.param("phone", "");
        String refused = useSmsCode(request.state, phone, "1", request.param("verify_code"));
        if (refused != null) {
            return Reply.fail(refused);
        }
        return loggedIn(request.state, request.state.first("users", "phone", phone));
    }

    /** params: phone, password, deviceid, phone_type, areacode; row: LoginResponseData */
    static Reply passwordLogin(Request request) {
        JsonObject user = request.state.first("users", "phone", request.param("phone", ""));
        if (user == null) {
            return Reply.fail("该手机号未注册");
        }
        if (!user.has("password") || !user.get("password").getAsString().equals(request.param("password"))) {
            return Reply.fail("密码错误");
        }
        return loggedIn(request.state, user);
    }

    /** params: phone, verify_code, password, areacode, inv_code, phone_type, deviceid; row: RegisterResponseData */
    static Reply registerUser(Request request) {
        State state = request.state;
        String phone = request.param("phone", "");
        if (state.first("users", "phone", phone) != null) {
            return Reply.fail("该手机号已注册");
        }
        String refused = useSmsCode(state, phone, "2", request.param("verify_code"));
        if (refused != null) {
            return Reply.fail(refused);
        }
        JsonObject user = newUser(state, phone, "用户" + phone.substring(phone.length() - 4));
        user.addProperty("areacode", request.param("areacode", "9999"));
        user.addProperty("password", request.param("password", ""));
        user.addProperty("inv_code", request.param("inv_code", ""));
        JsonObject row = new JsonObject();
        row.add("hx_uuid", user.get("hx_uuid"));
        return Reply.ok(row);
    }

    /** a new user in the users table with the fields every user has, info_completion as an edit leaves it */
    static JsonObject newUser(State state, String phone, String nickname) {
        String userId = state.nextId("users", "user_id");
        JsonObject user = new JsonObject();
        user.addProperty("user_id", userId);
        user.addProperty("alb_id", String.valueOf(100000 + Long.parseLong(userId)));
        user.addProperty("phone", phone);
        user.addProperty("areacode", "86");
        user.addProperty("nickname", nickname);
        user.addProperty("sex", "0");
        for (String field : new String[]{"icon", "birthday", "country", "province", "city", "address", "resume", "hobby"}) {
            user.addProperty(field, "");
        }
        user.addProperty("ugrade", "1");
        user.addProperty("int_value", "0");
        user.addProperty("exp_value", "0");
        user.addProperty("fan_group_num", "0");
        user.addProperty("create_time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date()));
        user.addProperty("live_flag", "0");
        user.addProperty("is_real_name", "0");
        user.addProperty("hx_uuid", "hx-" + userId);
        PersonalOps.completion(user);
        state.table("users").add(user);
        return user;
    }

    /** params: phone, verify_code, password; row: none */
    static Reply findPassword(Request request) {
        String phone = request.param("phone", "");
        String refused = useSmsCode(request.state, phone, "3", request.param("verify_code"));
        if (refused != null) {
            return Reply.fail(refused);
        }
        request.state.first("users", "phone", phone).addProperty("password", request.param("password", ""));
        return Reply.ok(new JsonObject());
    }

    /** params: token */
    static Reply logout(Request request) {
        request.state.dropToken(request.param("token"));
        return Reply.ok(new JsonObject());
    }

    /** null when the code is the one last sent to the phone for this type and still fresh (it is used up); else the message */
    private static String useSmsCode(State state, String phone, String type, String code) {
        JsonObject sent = state.first("sms_codes", "phone", phone);
        if (sent == null || !sent.get("type").getAsString().equals(type)) {
            return "请先获取验证码";
        }
        if (!sent.get("code").getAsString().equals(code)) {
            return "验证码错误";
        }
        state.table("sms_codes").remove(sent);
        if (sent.get("expire_at").getAsLong() < System.currentTimeMillis()) {
            return "验证码已过期，请重新获取";
        }
        return null;
    }

    /** a fresh token for the user; row: LoginResponseData */
    private static Reply loggedIn(State state, JsonObject user) {
        JsonObject row = new JsonObject();
        for (String field : new String[]{"user_id", "phone", "areacode", "hx_uuid", "nickname", "icon",
                "live_flag", "is_real_name", "alb_id"}) {
            row.addProperty(field, user.has(field) ? user.get(field).getAsString() : "");
        }
        row.addProperty("token", state.issueToken(user.get("user_id").getAsString()));
        row.addProperty("rule", user.has("ugrade") ? user.get("ugrade").getAsString() : "1");
        return Reply.ok(row);
    }
}
