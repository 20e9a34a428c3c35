/*
 * Stand-in for the app's backend: one incoming call, its parameters already parsed.
 */
package com.app.ailebo.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;

/**
 * Parameters come from the query, a form body or a JSON body (the two @Body posts); param()
 * looks in all of them. user() is the user of the token, or null.
 */
public class Request {
    public final String op;
    public final Map<String, String> params;
    public final JsonObject json;
    public final State state;
    private final JsonObject user;

    Request(String op, Map<String, String> params, JsonObject json, State state) {
        this.op = op;
        this.params = params;
        this.json = json;
        this.state = state;
        this.user = state.userByToken(param("token"));
    }

    public String param(String name) {
        String value = params.get(name);
        if (value == null && json != null && json.has(name)) {
            JsonElement element = json.get(name);
            value = element.isJsonPrimitive() ? element.getAsString() : element.toString();
        }
        return value;
    }

    public String param(String name, String fallback) {
        String value = param(name);
        return value == null || value.isEmpty() ? fallback : value;
    }

    /** the user whose token came with the call; null for none or an unknown one */
    public JsonObject user() {
        return user;
    }

    public String userId() {
        return user == null ? null : user.get("user_id").getAsString();
    }
}
