/*
 * Stand-in for the app's backend (not to be had): a plain JDK HTTP server on 127.0.0.1 that keeps
 * its state in memory (Backend) and answers the request layer's form posts with
 * {"code", "msg", "data"} computed from the request and that state (a page a walk task names, with
 * its HTML).
 */
package backend;

import com.bytedance.sdk.dp.DPDebugTools;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import javax.imageio.ImageIO;

public final class BackendServer {

    /** The property the app reads at start for its base URL. */
    public static final String BASE_URL_PROPERTY = "app.api.baseUrl";

    public final Backend backend = new Backend();
    /** The paths asked, in order (for a test to read what reached the server). */
    public final List<String> requests = new CopyOnWriteArrayList<>();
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
        if (path.startsWith("dp/") || path.startsWith("config/stream/")) {
            handleFeed(exchange, path, params);
            return;
        }
        if (path.startsWith("media/")) {
            handleMedia(exchange, path);
            return;
        }
        Backend.Answer answer;
        try {
            answer = backend.answer(path, params);
        } catch (RuntimeException e) {
            answer = new Backend.Answer(500, "服务器内部错误: " + e, null);
        }
        if (answer.data instanceof String && path.startsWith("task/")) {
            // a page a walk task names: its HTML
            byte[] page = ((String) answer.data).getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
            exchange.sendResponseHeaders(200, page.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(page);
            }
            return;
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

    /**
     * The media the tools and the feed list under mediaBase, made on request: a picture (.png,
     * .jpg) is a small PNG of one colour taken from its name; audio and video (.mp3, .mp4) are a
     * WAV of a low tone ten seconds long, which the player plays whatever the name ends in; an app
     * (.apk) is an empty archive.
     */
    private void handleMedia(HttpExchange exchange, String path) throws IOException {
        String name = path.substring("media/".length());
        byte[] bytes;
        String type;
        if (name.endsWith(".png") || name.endsWith(".jpg")) {
            BufferedImage image = new BufferedImage(16, 16, BufferedImage.TYPE_INT_RGB);
            Graphics2D g = image.createGraphics();
            g.setColor(new Color(0x404040 | (name.hashCode() & 0xBFBFBF)));
            g.fillRect(0, 0, 16, 16);
            g.dispose();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(image, "png", out);
            bytes = out.toByteArray();
            type = "image/png";
        } else if (name.endsWith(".mp3") || name.endsWith(".mp4")) {
            bytes = wav(10);
            type = "audio/wav";
        } else if (name.endsWith(".apk")) {
            // an app's package: an empty archive (its end record alone)
            bytes = new byte[22];
            bytes[0] = 'P';
            bytes[1] = 'K';
            bytes[2] = 5;
            bytes[3] = 6;
            type = "application/vnd.android.package-archive";
        } else {
            bytes = "没有这个文件".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(404, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
            return;
        }
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** A mono 8 kHz 16-bit PCM WAV of a 220 Hz tone. */
    private static byte[] wav(int seconds) {
        int rate = 8000;
        int samples = rate * seconds;
        ByteBuffer b = ByteBuffer.allocate(44 + samples * 2).order(ByteOrder.LITTLE_ENDIAN);
        b.put("RIFF".getBytes(StandardCharsets.US_ASCII)).putInt(36 + samples * 2);
        b.put("WAVEfmt ".getBytes(StandardCharsets.US_ASCII)).putInt(16).putShort((short) 1).putShort((short) 1);
        b.putInt(rate).putInt(rate * 2).putShort((short) 2).putShort((short) 16);
        b.put("data".getBytes(StandardCharsets.US_ASCII)).putInt(samples * 2);
        for (int i = 0; i < samples; i++) {
            b.putShort((short) (2000 * Math.sin(2 * Math.PI * 220 * i / rate)));
        }
        return b.array();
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
