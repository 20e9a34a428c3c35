/*
 * Stand-in for the app's backend (the servers behind /vn4.1/apis/push.php, /vn4.1/app-api/,
 * /vn4.1/shop-api/, /vn4.1/reward-api/): a small HTTP server on 127.0.0.1 holding its data in
 * memory. Tests start it in-process; main starts it for manual runs.
 */
package com.app.ailebo.server;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Routing: POST /vn4.1/apis/push.php picks the operation by its form field "command"; under
 * /vn4.1/app-api/, /vn4.1/shop-api/ and /vn4.1/reward-api/ the path picks it (e.g.
 * "app-api/random/num"; a "command" sent there is ignored). Operations are registered with
 * {@link #on} (a login is needed: an unknown token gets code 9997) or {@link #onOpen}.
 * Besides, POST /upload and GET /files/key take and serve uploaded files (FileRoutes).
 */
public class BackendServer {
    private static final String PREFIX = "/vn4.1/";
    private static final String PUSH = "apis/push.php";

    private final Gson gson = new Gson();
    private final Map<String, Operation> operations = new HashMap<>();
    private final Map<String, Boolean> needsLogin = new HashMap<>();
    private final State state;
    private HttpServer server;
    private ExecutorService executor;

    /** a server over the seed data stubs/server/resources/seed.json, with every operation */
    public BackendServer() {
        this(State.fromResource("/seed.json"));
    }

    public BackendServer(State state) {
        this.state = state;
        Operations.registerAll(this);
    }

    /** adds an operation that needs a logged-in token: a push.php command or a REST path */
    public BackendServer on(String op, Operation operation) {
        operations.put(op, operation);
        needsLogin.put(op, true);
        return this;
    }

    /** adds an operation open to anyone (login, register, version...) */
    public BackendServer onOpen(String op, Operation operation) {
        operations.put(op, operation);
        needsLogin.put(op, false);
        return this;
    }

    public State getState() {
        return state;
    }

    /** starts on a free port of 127.0.0.1; returns the base URL, e.g. http://127.0.0.1:41234 */
    public String start() throws IOException {
        return start(0);
    }

    public String start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::serve);
        executor = Executors.newCachedThreadPool();
        server.setExecutor(executor);
        server.start();
        state.setBaseUrl(getBaseUrl());
        return getBaseUrl();
    }

    public String getBaseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        if (server != null) {
            server.stop(0);
            executor.shutdownNow();
            server = null;
        }
    }

    private void serve(HttpExchange exchange) throws IOException {
        try {
            if (FileRoutes.serve(exchange, state)) {
                return;
            }
            String path = exchange.getRequestURI().getPath();
            Map<String, String> params = new LinkedHashMap<>();
            parseForm(exchange.getRequestURI().getRawQuery(), params);
            String body = read(exchange.getRequestBody());
            String type = exchange.getRequestHeaders().getFirst("Content-Type");
            JsonObject json = null;
            if (type != null && type.contains("json") && !body.isEmpty()) {
                json = JsonParser.parseString(body).getAsJsonObject();
            } else {
                parseForm(body, params);
            }
            if (!path.startsWith(PREFIX)) {
                send(exchange, 404, "{\"message\":\"not found\"}");
                return;
            }
            String route = path.substring(PREFIX.length());
            String op = route.equals(PUSH) ? params.get("command") : route;
            Reply reply;
            synchronized (state) {
                reply = dispatch(new Request(op, params, json, state));
            }
            if (reply.file != null) {
                exchange.getResponseHeaders().set("Content-Type", "application/octet-stream");
                exchange.sendResponseHeaders(200, reply.file.length);
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(reply.file);
                }
                return;
            }
            send(exchange, 200, gson.toJson(reply.toJson(gson)));
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(exchange, 500, "{\"message\":\"" + e + "\"}");
        }
    }

    private Reply dispatch(Request request) {
        Operation operation = request.op == null ? null : operations.get(request.op);
        if (operation == null) {
            System.err.println("backend stand-in: unknown operation " + request.op);
            return Reply.fail("未知操作: " + request.op);
        }
        if (needsLogin.get(request.op) && request.user() == null) {
            // no token at all: not logged in yet (a first start calls before its visitor login);
            // a token the server doesn't know: the login has ended
            String token = request.param("token");
            return token == null || token.isEmpty() ? Reply.fail("请先登录") : Reply.tokenInvalid();
        }
        return operation.handle(request);
    }

    private static void parseForm(String raw, Map<String, String> into) throws UnsupportedEncodingException {
        if (raw == null || raw.isEmpty()) {
            return;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(key, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
        }
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int len;
        while ((len = in.read(buffer)) != -1) {
            out.write(buffer, 0, len);
        }
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }

    private static void send(HttpExchange exchange, int status, String text) throws IOException {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** manual run: java ... com.app.ailebo.server.BackendServer [port] (default 8080) */
    public static void main(String[] args) throws IOException {
        BackendServer backend = new BackendServer();
        String url = backend.start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("backend stand-in listening on " + url);
        System.out.println("point the app at it with -Dailebo.server=" + url);
    }
}
