/*
 * Stand-in for the app's backend and for Qiniu's storage: the upload the Qiniu client stand-in
 * (stubs/java/com/qiniu/android/storage/UploadManager) sends, and the files served back.
 */
package com.app.ailebo.server;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * POST /upload: multipart/form-data with token (a video's update_cert from requestvideo, a live
 * room's or a reservation's (HostOps), or the avatar's from useredit 99), key (its icon_name, or its
 * video_name or cover_name) and file; the file is kept under the key, and the video is published once
 * its video file is there. Answers 200 {key, hash} or 401/400 {error}.
 * GET /files/key: the file's bytes (a RANGE "bytes=N-" gives the rest from N, 206).
 */
final class FileRoutes {
    static final String UPLOAD = "/upload";
    static final String FILES = "/files/";
    private static final Pattern RANGE = Pattern.compile("bytes=(\\d+)-");

    private FileRoutes() {
    }

    /** true when the exchange was one of the two routes (and is answered) */
    static boolean serve(HttpExchange exchange, State state) throws IOException {
        String path = exchange.getRequestURI().getPath();
        if (path.equals(UPLOAD) && "POST".equals(exchange.getRequestMethod())) {
            Map<String, Object> form = parseMultipart(exchange);
            synchronized (state) {
                upload(exchange, state, form);
            }
            return true;
        }
        if (path.startsWith(FILES)) {
            byte[] bytes;
            synchronized (state) {
                bytes = state.file(path.substring(FILES.length()));
            }
            serveFile(exchange, bytes);
            return true;
        }
        return false;
    }

    private static void upload(HttpExchange exchange, State state, Map<String, Object> form) throws IOException {
        String token = (String) form.get("token");
        String key = (String) form.get("key");
        byte[] file = (byte[]) form.get("file");
        if (file != null && PersonalOps.avatarUploaded(state, token, key)) {
            state.putFile(key, file);
            uploaded(exchange, key, file);
            return;
        }
        JsonObject video = token == null ? null : state.first("videos", "update_cert", token);
        JsonObject live = token == null ? null : state.first("lives", "update_cert", token);
        if (video == null && token != null) {
            // a live room's cover, or any image of its room (the voice live's background), or a reservation's cover (HostOps)
            video = live != null ? live : state.first("prelives", "update_cert", token);
        }
        if (video == null || key == null) {
            error(exchange, 401, "bad token");
            return;
        }
        if (video != live && !key.equals(VideoOps.text(video, "video_name")) && !key.equals(VideoOps.text(video, "cover_name"))) {
            error(exchange, 401, "key does not match the token");
            return;
        }
        if (file == null) {
            error(exchange, 400, "no file");
            return;
        }
        state.putFile(key, file);
        if (key.equals(VideoOps.text(video, "video_name"))) {
            video.addProperty("status", "1");
        }
        if (video == live && !key.equals(VideoOps.text(live, "cover_name"))) {
            live.addProperty("image_name", key); // the room's newest image (a voice live's background)
        }
        uploaded(exchange, key, file);
    }

    private static void uploaded(HttpExchange exchange, String key, byte[] file) throws IOException {
        JsonObject reply = new JsonObject();
        reply.addProperty("key", key);
        // The hash is the hex form of Arrays.hashCode over the bytes, so equal bytes give an equal
        // hash here, whereas Qiniu's storage answers with the file's etag, a SHA-1-based digest in
        // URL-safe Base64.
        reply.addProperty("hash", Integer.toHexString(java.util.Arrays.hashCode(file)));
        send(exchange, 200, "application/json", reply.toString().getBytes(StandardCharsets.UTF_8));
    }

    private static void serveFile(HttpExchange exchange, byte[] bytes) throws IOException {
        if (bytes == null) {
            error(exchange, 404, "no such file");
            return;
        }
        // Only an open range of the form bytes=N- is honoured; any other Range, such as bytes=0-99
        // or a suffix range, gets the whole file with 200, whereas an HTTP server following the
        // Range standard would send just the requested span with 206.
        String range = exchange.getRequestHeaders().getFirst("Range");
        Matcher matcher = range == null ? null : RANGE.matcher(range);
        int from = matcher != null && matcher.matches() ? Integer.parseInt(matcher.group(1)) : 0;
        if (from > 0) {
            byte[] rest = java.util.Arrays.copyOfRange(bytes, Math.min(from, bytes.length), bytes.length);
            exchange.getResponseHeaders().set("Content-Range",
                    "bytes " + from + "-" + (bytes.length - 1) + "/" + bytes.length);
            send(exchange, 206, "application/octet-stream", rest);
        } else {
            send(exchange, 200, "application/octet-stream", bytes);
        }
    }

    /** the fields of a multipart/form-data body: text fields as String, the part "file" as byte[] */
    private static Map<String, Object> parseMultipart(HttpExchange exchange) throws IOException {
        Map<String, Object> form = new HashMap<>();
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        byte[] body = read(exchange.getRequestBody());
        if (type == null || !type.contains("boundary=")) {
            return form;
        }
        String boundary = type.substring(type.indexOf("boundary=") + 9).replace("\"", "");
        byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int start = indexOf(body, delimiter, 0);
        while (start >= 0) {
            int headersStart = start + delimiter.length + 2;
            int next = indexOf(body, delimiter, headersStart);
            if (next < 0) {
                break;
            }
            int headersEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), headersStart);
            if (headersEnd < 0 || headersEnd > next) {
                break;
            }
            String headers = new String(body, headersStart, headersEnd - headersStart, StandardCharsets.UTF_8);
            Matcher name = Pattern.compile("name=\"([^\"]*)\"").matcher(headers);
            byte[] content = java.util.Arrays.copyOfRange(body, headersEnd + 4, next - 2);
            if (name.find()) {
                if (headers.contains("filename=")) {
                    form.put(name.group(1), content);
                } else {
                    form.put(name.group(1), new String(content, StandardCharsets.UTF_8));
                }
            }
            start = next;
        }
        return form;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = from; i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    private static byte[] read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int len;
        while ((len = in.read(buffer)) != -1) {
            out.write(buffer, 0, len);
        }
        return out.toByteArray();
    }

    private static void error(HttpExchange exchange, int status, String message) throws IOException {
        JsonObject reply = new JsonObject();
        reply.addProperty("error", message);
        send(exchange, status, "application/json", reply.toString().getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] bytes) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
