/*
 * Stand-in for the app's backend: the data it holds, in memory, seeded from seed.json.
 */
package com.app.ailebo.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Tables are JSON arrays of rows named like the app's fields (users, follows, ...), so an
 * operation can hand rows back as they are. Tokens map to user ids; a seeded user's "token"
 * is valid from the start. The SMS codes the server sends are kept per phone (the phone's inbox).
 */
public class State {
    private final JsonObject tables;
    private final Map<String, String> tokens = new HashMap<>();
    private final Map<String, String> smsCodes = new HashMap<>();
    private final Map<String, byte[]> files = new HashMap<>();
    private String baseUrl = "";

    State(JsonObject seed) {
        tables = seed;
        for (JsonObject user : rows("users")) {
            if (user.has("token")) {
                tokens.put(user.get("token").getAsString(), user.get("user_id").getAsString());
            }
        }
    }

    static State fromResource(String name) {
        InputStream in = State.class.getResourceAsStream(name);
        if (in == null) {
            throw new IllegalStateException("seed data not found: " + name);
        }
        return new State(JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject());
    }

    /** the rows of a table (an empty table is created when it is missing) */
    public JsonArray table(String name) {
        if (!tables.has(name)) {
            tables.add(name, new JsonArray());
        }
        return tables.getAsJsonArray(name);
    }

    public List<JsonObject> rows(String table) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement element : table(table)) {
            rows.add(element.getAsJsonObject());
        }
        return rows;
    }

    /** the rows whose field has the value */
    public List<JsonObject> find(String table, String field, String value) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject row : rows(table)) {
            if (row.has(field) && !row.get(field).isJsonNull() && row.get(field).getAsString().equals(value)) {
                found.add(row);
            }
        }
        return found;
    }

    public JsonObject first(String table, String field, String value) {
        List<JsonObject> found = find(table, field, value);
        return found.isEmpty() ? null : found.get(0);
    }

    public JsonObject user(String userId) {
        return first("users", "user_id", userId);
    }

    public JsonObject userByToken(String token) {
        return token == null ? null : user(tokens.get(token));
    }

    /** a fresh token for the user (login) */
    public String issueToken(String userId) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, userId);
        return token;
    }

    public void dropToken(String token) {
        tokens.remove(token);
    }

    /** the next numeric id of a table, from the largest one in the field */
    public String nextId(String table, String field) {
        long max = 0;
        for (JsonObject row : rows(table)) {
            if (row.has(field)) {
                max = Math.max(max, row.get(field).getAsLong());
            }
        }
        return String.valueOf(max + 1);
    }

    public void putSmsCode(String phone, String code) {
        smsCodes.put(phone, code);
    }

    /** the last SMS code sent to the phone, or null */
    public String lastSmsCode(String phone) {
        return smsCodes.get(phone);
    }

    /** a file uploaded to the server (FileRoutes), by its key */
    public void putFile(String key, byte[] bytes) {
        files.put(key, bytes);
    }

    /** an uploaded file, else a seeded one (table files: key, content as text) */
    public byte[] file(String key) {
        JsonObject seeded = first("files", "key", key);
        if (!files.containsKey(key) && seeded != null) {
            return seeded.get("content").getAsString().getBytes(StandardCharsets.UTF_8);
        }
        return files.get(key);
    }

    /** the server's own address (e.g. http://127.0.0.1:41234), for the URLs of its files */
    public String getBaseUrl() {
        return baseUrl;
    }

    void setBaseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
    }
}
