/*
 * Stand-in for the app's backend (not to be had): a plain JDK HTTP server on 127.0.0.1 that keeps
 * its state in memory (Backend) and answers the request layer's form posts with
 * {"code", "msg", "data"} computed from the request and that state.
 */
package backend;

import com.bytedance.sdk.dp.DPDebugTools;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class BackendServer {

    /** The property the app reads at start for its base URL. */
    public static final String BASE_URL_PROPERTY = "app.api.baseUrl";

    public final Backend backend = new Backend();
    /** The paths asked, in order (for a test to read what reached the server). */
    public final List<String> requests = Collections.synchronizedList(new ArrayList<>());
    private final HttpServer server;

    private BackendServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::handle);
    }

    /** Starts on a free port and points the app at it (the property App reads at start). */
    public static BackendServer start() throws IOException {
        BackendServer s = new BackendServer();
        s.server.start();
        s.backend.tools.mediaBase = s.baseUrl() + "media/";
        s.backend.feed.mediaBase = s.baseUrl() + "media/";
        System.setProperty(BASE_URL_PROPERTY, s.baseUrl());
        DPDebugTools.sHost = "http://127.0.0.1:" + s.server.getAddress().getPort();
        return s;
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        System.clearProperty(BASE_URL_PROPERTY);
        DPDebugTools.sHost = null;
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().substring(1);
        Map<String, String> params = parseForm(exchange);
        requests.add(path);
        if (path.startsWith("dp/")) {
            handleFeed(exchange, path, params);
            return;
        }
        Backend.Answer answer;
        try {
            answer = backend.answer(path, params);
        } catch (RuntimeException e) {
            answer = new Backend.Answer(500, "服务器内部错误: " + e, null);
        }
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("code", answer.code);
        body.put("msg", answer.msg);
        body.put("data", answer.data);
        byte[] bytes = new Gson().toJson(body).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(answer.code == 404 ? 404 : 200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** The content feed's calls: answers {"ret", "msg", "req_id", "data"} (the comment page is HTML). */
    private void handleFeed(HttpExchange exchange, String path, Map<String, String> params) throws IOException {
        byte[] bytes;
        String type = "application/json; charset=utf-8";
        int status = 200;
        synchronized (backend) {
            if (path.equals("dp/comment/page")) {
                bytes = backend.feed.commentPage(params).getBytes(StandardCharsets.UTF_8);
                type = "text/html; charset=utf-8";
            } else {
                Map<String, Object> body;
                try {
                    body = backend.feed.answer(path, params);
                } catch (RuntimeException e) {
                    body = new LinkedHashMap<>();
                    body.put("ret", 500);
                    body.put("msg", "服务器内部错误: " + e);
                }
                if (body == null) {
                    status = 404;
                    body = new LinkedHashMap<>();
                    body.put("ret", 404);
                    body.put("msg", "没有这个接口: " + path);
                }
                bytes = new Gson().toJson(body).getBytes(StandardCharsets.UTF_8);
            }
        }
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static Map<String, String> parseForm(HttpExchange exchange) throws IOException {
        String query = exchange.getRequestURI().getRawQuery();
        String body;
        try (InputStream in = exchange.getRequestBody()) {
            body = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        Map<String, String> params = new LinkedHashMap<>();
        String contentType = exchange.getRequestHeaders().getFirst("Content-Type");
        if (contentType != null && contentType.contains("json") && body.trim().startsWith("{")) {
            // a JSON body (the feed's dislike): its fields as the parameters
            for (Map.Entry<String, JsonElement> e : JsonParser.parseString(body).getAsJsonObject().entrySet()) {
                params.put(e.getKey(), e.getValue().isJsonPrimitive() ? e.getValue().getAsString() : e.getValue().toString());
            }
            body = "";
        }
        for (String part : ((query == null ? "" : query) + "&" + body).split("&")) {
            if (part.isEmpty()) continue;
            int eq = part.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? part : part.substring(0, eq), StandardCharsets.UTF_8);
            String value = eq < 0 ? "" : URLDecoder.decode(part.substring(eq + 1), StandardCharsets.UTF_8);
            params.put(key, value);
        }
        return params;
    }
}
