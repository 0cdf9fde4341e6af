// Stand-in for the app's shop / home-service backend: state in memory, seeded from seed.json.
// This is not the real server; it serves the /api/c/... endpoints that the app calls, on loopback.
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsExchange;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * HTTP side of the stand-in. Every POST (or GET) whose path contains /api/c/ is routed on that
 * suffix, whatever the Host and context root; parameters come from the query string and from a
 * form or multipart body; the answer is always HTTP 200 with a JSON object.
 *
 * Besides the API it serves /img/* (a tiny PNG), /page/* (a small HTML page), /files/* (uploaded
 * avatars), /download/app.apk (the version record's payload) and a few /dev/* hooks for the shop
 * side that the app has no endpoint for: /dev/code?phone=, /dev/order/advance?orderId=,
 * /dev/order/paid?orderId= (an online payment arrived).
 *
 * The same routes are served over HTTPS on the port of the system property backend.tlsPort
 * (default 9443) when the key store of backend.keystore (default target/tls/backend.p12, made by
 * the build) is there.
 */
public final class BackendServer {
    private static final Map<Integer, BackendServer> RUNNING = new HashMap<>();
    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    private static final byte[] PNG = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNk+M9QDwADhgGAWjR9awAAAABJRU5ErkJggg==");
    private static final Pattern PART_NAME = Pattern.compile("(?i)(?:^|[;\\s])name=\"([^\"]*)\"");
    private static final Pattern PART_FILE = Pattern.compile("(?i)filename=\"([^\"]*)\"");

    private final int port;
    private final Shop shop;
    private final HttpServer http;
    private final HttpsServer https;
    private final ExecutorService pool;
    private final Map<String, Boolean> lastOverTls = new ConcurrentHashMap<>();

    private BackendServer(int port, Shop shop) throws IOException {
        this.port = port;
        this.shop = shop;
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        pool = Executors.newFixedThreadPool(4);
        http.setExecutor(pool);
        http.createContext("/", this::serve);
        http.start();
        Path keys = Paths.get(System.getProperty("backend.keystore", "target/tls/backend.p12"));
        if (Files.exists(keys)) {
            https = HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), Integer.getInteger("backend.tlsPort", 9443)), 0);
            https.setHttpsConfigurator(new HttpsConfigurator(tls(keys)));
            https.setExecutor(pool);
            https.createContext("/", this::serve);
            https.start();
        } else {
            https = null;
        }
    }

    private static SSLContext tls(Path keys) throws IOException {
        try (InputStream in = Files.newInputStream(keys)) {
            KeyStore store = KeyStore.getInstance("PKCS12");
            store.load(in, "changeit".toCharArray());
            KeyManagerFactory factory = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            factory.init(store, "changeit".toCharArray());
            SSLContext context = SSLContext.getInstance("TLS");
            context.init(factory.getKeyManagers(), null, null);
            return context;
        } catch (GeneralSecurityException e) {
            throw new IOException(e);
        }
    }

    /**
     * Starts the stand-in on 127.0.0.1:port, or returns the one already running there. The seed is
     * read from the system property backend.seed, else stubs/backend/seed.json in the working dir.
     */
    public static synchronized BackendServer start(int port) {
        BackendServer running = RUNNING.get(port);
        if (running != null) return running;
        Path seed = Paths.get(System.getProperty("backend.seed", "stubs/backend/seed.json"));
        String base = System.getProperty("backend.base", "http://shop.example:" + port);
        try {
            BackendServer s = new BackendServer(port, new Shop(new String(Files.readAllBytes(seed), StandardCharsets.UTF_8), base));
            RUNNING.put(port, s);
            System.out.println("[backend] listening on 127.0.0.1:" + port + ", seed " + seed.toAbsolutePath());
            return s;
        } catch (IOException e) {
            throw new UncheckedIOException("backend stand-in cannot start on port " + port + " (seed " + seed.toAbsolutePath() + ")", e);
        }
    }

    /** Starts on the port of the system property backend.port (default 9080). */
    public static BackendServer start() {
        return start(Integer.getInteger("backend.port", 9080));
    }

    public static void main(String[] args) throws InterruptedException {
        start();
        Thread.currentThread().join();
    }

    public void stop() {
        synchronized (BackendServer.class) {
            if (RUNNING.get(port) != this) return;
            RUNNING.remove(port);
        }
        http.stop(0);
        if (https != null) https.stop(0);
        pool.shutdownNow();
    }

    /** Drops all state (customers, carts, orders, codes, uploads) and reloads the seed. */
    public void reset() {
        shop.reset();
    }

    /** The last verification code issued for a phone, or null. */
    public String lastCode(String phone) {
        return shop.lastCode(phone);
    }

    /** Whether the last request for an API route (e.g. "cust/reg") came over HTTPS. */
    public boolean lastOverTls(String route) {
        return Boolean.TRUE.equals(lastOverTls.get(route));
    }

    public int port() {
        return port;
    }

    /** Shop side: ship / deliver a market order, assign an aunt or start a house order. Returns the new status. */
    public String advanceOrder(int orderId) {
        return shop.advanceOrder(orderId);
    }

    /** Shop side: an online (Alipay / WeChat) payment for the order arrived. Returns the new status. */
    public String payOnline(int orderId) {
        return shop.payOnline(orderId);
    }

    // ------------------------------------------------------------------ HTTP

    private void serve(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            int api = path.indexOf("/api/c/");
            if (api >= 0) {
                Shop.Req r = request(ex);
                String name = path.substring(api + "/api/c/".length());
                lastOverTls.put(name, ex instanceof HttpsExchange);
                JsonObject reply;
                try {
                    reply = shop.handle(name, r);
                } catch (RuntimeException e) {
                    e.printStackTrace();
                    reply = Shop.err("服务器繁忙，请稍后再试");
                }
                System.out.println("[backend] " + name + " " + r.params.keySet() + " -> " + reply.get("status") + " " + reply.get("message"));
                send(ex, 200, "application/json; charset=UTF-8", GSON.toJson(reply).getBytes(StandardCharsets.UTF_8));
            } else if (path.startsWith("/dev/")) {
                dev(ex, path, request(ex));
            } else if (path.startsWith("/img/")) {
                send(ex, 200, "image/png", PNG);
            } else if (path.startsWith("/page/")) {
                String html = "<html><head><meta charset=\"utf-8\"></head><body><p>" + path.substring(6) + "</p></body></html>";
                send(ex, 200, "text/html; charset=UTF-8", html.getBytes(StandardCharsets.UTF_8));
            } else if (path.equals("/download/app.apk")) {
                send(ex, 200, "application/vnd.android.package-archive", shop.apk());
            } else if (path.startsWith("/files/") && shop.upload(path.substring(7)) != null) {
                send(ex, 200, "image/jpeg", shop.upload(path.substring(7)));
            } else {
                send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            }
        } finally {
            ex.close();
        }
    }

    private void dev(HttpExchange ex, String path, Shop.Req r) throws IOException {
        JsonObject reply;
        try {
            if (path.equals("/dev/code")) reply = Shop.ok("code", String.valueOf(shop.lastCode(r.s("phone"))));
            else if (path.equals("/dev/order/advance")) reply = Shop.ok("orderStatus", shop.advanceOrder(r.i("orderId")));
            else if (path.equals("/dev/order/paid")) reply = Shop.ok("orderStatus", shop.payOnline(r.i("orderId")));
            else if (path.equals("/dev/reset")) {
                shop.reset();
                reply = Shop.ok();
            } else reply = Shop.err("unknown dev hook");
        } catch (Shop.Fail f) {
            reply = Shop.err(f.getMessage());
        }
        send(ex, 200, "application/json; charset=UTF-8", GSON.toJson(reply).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    private static Shop.Req request(HttpExchange ex) throws IOException {
        Shop.Req r = new Shop.Req();
        String host = ex.getRequestHeaders().getFirst("Host");
        r.host = host == null ? "" : host.replaceAll(":\\d+$", "").toLowerCase();
        r.origin = (ex instanceof HttpsExchange ? "https://" : "http://") + host;
        String uid = ex.getRequestHeaders().getFirst("uid");
        r.uid = uid == null ? "" : uid;
        form(ex.getRequestURI().getRawQuery(), r.params);
        byte[] body = readAll(ex.getRequestBody());
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        type = type == null ? "" : type;
        Matcher boundary = Pattern.compile("(?i)boundary=\"?([^\";]+)\"?").matcher(type);
        if (type.toLowerCase().startsWith("multipart/") && boundary.find()) multipart(body, boundary.group(1), r);
        else if (body.length > 0 && (type.isEmpty() || type.toLowerCase().contains("x-www-form-urlencoded"))) form(new String(body, StandardCharsets.UTF_8), r.params);
        return r;
    }

    private static void form(String raw, Map<String, String> into) throws IOException {
        if (raw == null || raw.isEmpty()) return;
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq), v = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(k, "UTF-8"), URLDecoder.decode(v, "UTF-8"));
        }
    }

    /** multipart/form-data: text parts become parameters, file parts go to Req.files by field name. */
    private static void multipart(byte[] body, String boundary, Shop.Req r) {
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        byte[] blank = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length + 2;
            int headerEnd = indexOf(body, blank, start);
            int next = headerEnd < 0 ? -1 : indexOf(body, delim, headerEnd + 4);
            if (next < 0) return;
            String headers = new String(body, start, headerEnd - start, StandardCharsets.UTF_8);
            byte[] content = Arrays.copyOfRange(body, headerEnd + 4, Math.max(headerEnd + 4, next - 2));
            Matcher name = PART_NAME.matcher(headers);
            if (name.find()) {
                if (PART_FILE.matcher(headers).find()) r.files.put(name.group(1), content);
                else r.params.put(name.group(1), new String(content, StandardCharsets.UTF_8));
            }
            pos = next;
        }
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(0, from); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) if (data[i + j] != pattern[j]) continue outer;
            return i;
        }
        return -1;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }
}
