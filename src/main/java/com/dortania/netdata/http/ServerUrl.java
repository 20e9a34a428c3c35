package com.dortania.netdata.http;

/**
 * 服务器地址设置: the one place that points the app at another backend.
 * When the system property {@code ailebo.server} is set (e.g. http://127.0.0.1:8080), a URL that
 * contains "/vn4.1/" is sent to that server, its path and query kept; unset, URLs stay as written.
 * Used by HttpManager, ServiceManager, HttpDownManager and the raw OkHttp captcha calls.
 */
public class ServerUrl {
    public static final String PROPERTY = "ailebo.server";
    private static final String API_PATH = "/vn4.1/";

    public static String rewrite(String url) {
        String server = System.getProperty(PROPERTY);
        if (url == null || server == null || server.isEmpty()) {
            return url;
        }
        int index = url.indexOf(API_PATH);
        if (index < 0) {
            return url;
        }
        if (server.endsWith("/")) {
            server = server.substring(0, server.length() - 1);
        }
        return server + url.substring(index);
    }
}
