// Stands in for the app's backend (api/service/*): an in-memory HTTP server on 127.0.0.1 answering in the app's envelope.
package server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The app's server. {@link #start()} gives the running server with fresh seed data, on the same port as
 * before in this JVM when it can (Retrofit keeps the first base URL it is given). Routes are relative to
 * {@link #baseUrl()}, e.g. {@code get("plant/{id}/detail", handler)}; each area registers its own in
 * {@link #registerRoutes()}.
 */
public final class ApiServer {
    public static final String BASE_PATH = "/api/v2/";

    private static ApiServer running;
    private static int lastPort;

    private final Store store = new Store();
    private final List<Route> routes = new ArrayList<>();
    private HttpServer http;
    private ServerSocket front;
    private ExecutorService executor;

    private ApiServer() {
    }

    /** The routes of every area, one line each. */
    private void registerRoutes() {
        LoginRoutes.register(this);
        AppRoutes.register(this);
        FileRoutes.register(this);
        FollowRoutes.register(this);
        ArticleRoutes.register(this);
        FindRoutes.register(this);
        TakephotoRoutes.register(this);
        HomeRoutes.register(this);
        ShopRoutes.register(this);
        MeRoutes.register(this);
        AddressRoutes.register(this);
        MessageRoutes.register(this);
    }

    /** Starts the server (or gives the running one) with the seed data loaded afresh. */
    public static synchronized ApiServer start() {
        if (running == null) {
            ApiServer server = new ApiServer();
            server.registerRoutes();
            server.bind();
            running = server;
        }
        running.store.reset();
        return running;
    }

    public static synchronized void stop() {
        if (running != null) {
            try {
                running.front.close();
            } catch (IOException ignored) {
                // already closed
            }
            running.http.stop(0);
            running.executor.shutdownNow();
            running = null;
        }
    }

    /** The base URL the app's Retrofit is pointed at (system property {@code api.base.url}). */
    public String baseUrl() {
        return "http://127.0.0.1:" + front.getLocalPort() + BASE_PATH;
    }

    /** URL of a stored file (see {@link FileRoutes}). */
    public String fileUrl(String key) {
        return baseUrl() + "files/" + key;
    }

    public Store store() {
        return store;
    }

    private void bind() {
        InetAddress loopback = InetAddress.getLoopbackAddress();
        try {
            try {
                front = new ServerSocket(lastPort, 50, loopback);
            } catch (IOException portTaken) {
                front = new ServerSocket(0, 50, loopback);
            }
            http = HttpServer.create(new InetSocketAddress(loopback, 0), 0);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        lastPort = front.getLocalPort();
        executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "api-server");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(executor);
        http.createContext("/", this::exchange);
        http.start();
        Thread acceptor = new Thread(() -> {
            while (!front.isClosed()) {
                try {
                    Socket client = front.accept();
                    executor.execute(() -> relay(client));
                } catch (IOException | RuntimeException closed) {
                    // stopped
                }
            }
        }, "api-server-front");
        acceptor.setDaemon(true);
        acceptor.start();
    }

    /**
     * The app's HTTP client leaves characters such as [ ] { } | unescaped in query strings (JSON lists), which
     * the JDK server refuses with 400. The front on the public port escapes them in the request line and hands
     * the request to the server, one request per connection.
     */
    private void relay(Socket client) {
        try (Socket c = client; Socket inner = new Socket(InetAddress.getLoopbackAddress(), http.getAddress().getPort())) {
            InputStream in = c.getInputStream();
            ByteArrayOutputStream head = new ByteArrayOutputStream();
            int b, matched = 0;
            while (matched < 4 && (b = in.read()) >= 0) {
                head.write(b);
                matched = (b == (matched % 2 == 0 ? '\r' : '\n')) ? matched + 1 : (b == '\r' ? 1 : 0);
            }
            if (matched < 4) return;
            String[] lines = new String(head.toByteArray(), StandardCharsets.ISO_8859_1).split("\r\n");
            StringBuilder out = new StringBuilder();
            String[] requestLine = lines[0].split(" ", 3);
            StringBuilder target = new StringBuilder();
            for (char ch : requestLine[1].toCharArray()) {
                if (ch > ' ' && ch < 127 && "\"<>[]{}|\\^`".indexOf(ch) < 0) target.append(ch);
                else target.append(String.format("%%%02X", (int) ch));
            }
            out.append(requestLine[0]).append(' ').append(target).append(' ').append(requestLine[2]).append("\r\n");
            for (int i = 1; i < lines.length; i++) {
                if (!lines[i].toLowerCase().startsWith("connection:")) out.append(lines[i]).append("\r\n");
            }
            out.append("Connection: close\r\n\r\n");
            OutputStream toInner = inner.getOutputStream();
            toInner.write(out.toString().getBytes(StandardCharsets.ISO_8859_1));
            executor.execute(() -> copy(in, toInner));
            copy(inner.getInputStream(), c.getOutputStream());
        } catch (IOException | RuntimeException e) {
            // the client went away
        }
    }

    private static void copy(InputStream from, OutputStream to) {
        byte[] buf = new byte[8192];
        int n;
        try {
            while ((n = from.read(buf)) > 0) {
                to.write(buf, 0, n);
                to.flush();
            }
        } catch (IOException closed) {
            // the other side closed
        }
    }

    // ---------------------------------------------------------------- routing

    public interface Handler {
        Reply handle(Request request) throws Exception;
    }

    private static final class Route {
        final String method;
        final String[] segments;
        final int literals;
        final Handler handler;

        Route(String method, String pattern, Handler handler) {
            this.method = method;
            this.segments = split(pattern);
            int n = 0;
            for (String s : segments) if (!s.startsWith("{")) n++;
            this.literals = n;
            this.handler = handler;
        }

        Map<String, String> match(String method, String[] path) {
            if (!this.method.equals(method) || path.length != segments.length) return null;
            Map<String, String> params = new HashMap<>();
            for (int i = 0; i < path.length; i++) {
                String s = segments[i];
                if (s.startsWith("{") && s.endsWith("}")) params.put(s.substring(1, s.length() - 1), path[i]);
                else if (!s.equals(path[i])) return null;
            }
            return params;
        }
    }

    private static String[] split(String path) {
        String p = path;
        while (p.startsWith("/")) p = p.substring(1);
        while (p.endsWith("/")) p = p.substring(0, p.length() - 1);
        return p.isEmpty() ? new String[0] : p.split("/");
    }

    /** Adds a route; a pattern's {name} segments are path parameters. Literal segments win over {params}. */
    public void route(String method, String pattern, Handler handler) {
        routes.add(new Route(method, pattern, handler));
    }

    public void get(String pattern, Handler handler) {
        route("GET", pattern, handler);
    }

    public void post(String pattern, Handler handler) {
        route("POST", pattern, handler);
    }

    public void put(String pattern, Handler handler) {
        route("PUT", pattern, handler);
    }

    public void delete(String pattern, Handler handler) {
        route("DELETE", pattern, handler);
    }

    private void exchange(HttpExchange ex) throws IOException {
        Reply reply;
        try {
            String rawPath = ex.getRequestURI().getRawPath();
            if (!rawPath.startsWith(BASE_PATH)) {
                reply = http(404, "not found: " + rawPath);
            } else {
                String[] path = split(rawPath.substring(BASE_PATH.length()));
                for (int i = 0; i < path.length; i++) path[i] = decode(path[i]);
                Route best = null;
                Map<String, String> bestParams = null;
                for (Route r : routes) {
                    Map<String, String> p = r.match(ex.getRequestMethod(), path);
                    if (p != null && (best == null || r.literals > best.literals)) {
                        best = r;
                        bestParams = p;
                    }
                }
                if (best == null) {
                    reply = http(404, "no route: " + ex.getRequestMethod() + " " + rawPath);
                } else {
                    Request request = new Request(ex, bestParams);
                    synchronized (store) {
                        reply = best.handler.handle(request);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            reply = http(500, "server error: " + e);
        }
        byte[] body = reply.body(this);
        ex.getResponseHeaders().set("Content-Type", reply.contentType);
        ex.getResponseHeaders().set("Cache-Control", "no-store");
        ex.sendResponseHeaders(reply.code, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    // ---------------------------------------------------------------- request

    /** An uploaded multipart part. */
    public static final class Part {
        public final String name;
        public final String filename;
        public final String contentType;
        public final byte[] bytes;

        Part(String name, String filename, String contentType, byte[] bytes) {
            this.name = name;
            this.filename = filename;
            this.contentType = contentType;
            this.bytes = bytes;
        }
    }

    public static final class Request {
        public final String method;
        public final Map<String, String> pathParams;
        public final Map<String, String> query;
        /** Form fields (urlencoded, or the text parts of a multipart body). */
        public final Map<String, String> form = new LinkedHashMap<>();
        /** File parts of a multipart body, by part name. */
        public final Map<String, Part> files = new LinkedHashMap<>();
        public final byte[] body;
        private final HttpExchange exchange;

        Request(HttpExchange ex, Map<String, String> pathParams) throws IOException {
            this.exchange = ex;
            this.method = ex.getRequestMethod();
            this.pathParams = pathParams;
            this.query = parseForm(ex.getRequestURI().getRawQuery());
            this.body = readAll(ex.getRequestBody());
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
                form.putAll(parseForm(new String(body, StandardCharsets.UTF_8)));
            } else if (type != null && type.startsWith("multipart/")) {
                parseMultipart(type);
            }
        }

        /** A path parameter, else a query parameter, else a form field; null if absent. */
        public String param(String name) {
            if (pathParams.containsKey(name)) return pathParams.get(name);
            if (query.containsKey(name)) return query.get(name);
            return form.get(name);
        }

        public String param(String name, String def) {
            String v = param(name);
            return v == null || v.isEmpty() ? def : v;
        }

        public int intParam(String name, int def) {
            String v = param(name);
            if (v == null || v.isEmpty()) return def;
            try {
                return Integer.parseInt(v.trim());
            } catch (NumberFormatException e) {
                return def;
            }
        }

        public String header(String name) {
            return exchange.getRequestHeaders().getFirst(name);
        }

        /** The signed-in user's id (the app sends it as Authorization), null when signed out. */
        public String userId() {
            String id = header("Authorization");
            return id == null || id.trim().isEmpty() ? null : id.trim();
        }

        public Part file(String name) {
            return files.get(name);
        }

        private void parseMultipart(String type) {
            int b = type.indexOf("boundary=");
            if (b < 0) return;
            String boundary = type.substring(b + 9).replace("\"", "");
            int semi = boundary.indexOf(';');
            if (semi >= 0) boundary = boundary.substring(0, semi);
            byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
            int pos = indexOf(body, delim, 0);
            while (pos >= 0) {
                int start = pos + delim.length;
                if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') break;
                start += 2; // CRLF after the delimiter
                int headersEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
                if (headersEnd < 0) break;
                int next = indexOf(body, delim, headersEnd + 4);
                if (next < 0) break;
                String headers = new String(body, start, headersEnd - start, StandardCharsets.UTF_8);
                int dataEnd = next - 2; // CRLF before the next delimiter
                byte[] data = new byte[Math.max(0, dataEnd - (headersEnd + 4))];
                System.arraycopy(body, headersEnd + 4, data, 0, data.length);
                String name = null, filename = null, partType = null;
                for (String line : headers.split("\r\n")) {
                    String lower = line.toLowerCase();
                    if (lower.startsWith("content-disposition:")) {
                        name = attribute(line, "name");
                        filename = attribute(line, "filename");
                    } else if (lower.startsWith("content-type:")) {
                        partType = line.substring(13).trim();
                    }
                }
                if (name != null) {
                    if (filename != null || (partType != null && !partType.startsWith("text/"))) {
                        files.put(name, new Part(name, filename, partType, data));
                    } else {
                        form.put(name, new String(data, StandardCharsets.UTF_8));
                    }
                }
                pos = next;
            }
        }

        private static String attribute(String header, String attr) {
            for (String piece : header.split(";")) {
                String p = piece.trim();
                if (p.startsWith(attr + "=")) return p.substring(attr.length() + 1).replace("\"", "").trim();
            }
            return null;
        }
    }

    static Map<String, String> parseForm(String raw) {
        Map<String, String> map = new LinkedHashMap<>();
        if (raw == null || raw.isEmpty()) return map;
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            map.put(decode(k), decode(v));
        }
        return map;
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (Exception e) {
            return s;
        }
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) out.write(buf, 0, n);
        return out.toByteArray();
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(0, from); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) if (data[i + j] != pattern[j]) continue outer;
            return i;
        }
        return -1;
    }

    // ---------------------------------------------------------------- replies

    public static final class Reply {
        final int code;
        final String contentType;
        final Object envelopeData;
        final JSONObject envelope;
        final byte[] bytes;

        private Reply(int code, String contentType, JSONObject envelope, Object envelopeData, byte[] bytes) {
            this.code = code;
            this.contentType = contentType;
            this.envelope = envelope;
            this.envelopeData = envelopeData;
            this.bytes = bytes;
        }

        byte[] body(ApiServer server) {
            if (envelope == null) return bytes;
            JSONObject out = new JSONObject(new LinkedHashMap<>());
            out.putAll(envelope);
            out.put("data", server.withImageUrls(envelopeData));
            return JSON.toJSONString(out).getBytes(StandardCharsets.UTF_8);
        }
    }

    /** Status 0 with data and an empty metadata. */
    public static Reply ok(Object data) {
        return ok(data, new JSONObject());
    }

    public static Reply ok(Object data, JSONObject metadata) {
        JSONObject env = new JSONObject(new LinkedHashMap<>());
        env.put("status", 0);
        env.put("message", "");
        env.put("metadata", metadata);
        return new Reply(200, "application/json; charset=utf-8", env, data, null);
    }

    /** Status 1: the app shows the message (ApiException with the server's message). */
    public static Reply fail(String message) {
        JSONObject env = new JSONObject(new LinkedHashMap<>());
        env.put("status", 1);
        env.put("message", message);
        env.put("metadata", new JSONObject());
        return new Reply(200, "application/json; charset=utf-8", env, null, null);
    }

    /** A bare HTTP error (401 not signed in, 404, 422, 500...). */
    public static Reply http(int code, String message) {
        return new Reply(code, "text/plain; charset=utf-8", null, null,
                (message == null ? "" : message).getBytes(StandardCharsets.UTF_8));
    }

    /** JSON without the envelope (e.g. the upload answer). */
    public static Reply json(int code, Object value) {
        return new Reply(code, "application/json; charset=utf-8", null, null,
                JSON.toJSONString(value).getBytes(StandardCharsets.UTF_8));
    }

    public static Reply bytes(String contentType, byte[] body) {
        return new Reply(200, contentType, null, null, body);
    }

    /**
     * One page of {@code items} (in display order, each with an "id"): {@code minid} gives the items after
     * that id (older), {@code maxid} those before it (newer), {@code limit} or {@code count} the page size
     * (default 20). The metadata carries the page's first id as maxid, its last id as minid, and its size.
     */
    public static Reply page(List<?> items, Request request) {
        int limit = request.intParam("limit", request.intParam("count", 20));
        if (limit <= 0) limit = 20;
        String minid = request.param("minid", null);
        String maxid = request.param("maxid", null);
        int from = 0, to = items.size();
        if (minid != null) from = cursor(items, minid, true);
        if (maxid != null) to = cursor(items, maxid, false);
        List<Object> page = new ArrayList<>();
        if (minid == null && maxid != null) {
            for (int i = Math.max(from, to - limit); i < to; i++) page.add(items.get(i));
        } else {
            for (int i = from; i < to && page.size() < limit; i++) page.add(items.get(i));
        }
        JSONObject meta = new JSONObject(new LinkedHashMap<>());
        meta.put("minid", page.isEmpty() ? (minid == null ? "" : minid) : idOf(page.get(page.size() - 1)));
        meta.put("maxid", page.isEmpty() ? (maxid == null ? "" : maxid) : idOf(page.get(0)));
        meta.put("count", String.valueOf(page.size()));
        return ok(page, meta);
    }

    /** Index just after (after=true) or at the item with this id; by number when the id is not in the list. */
    private static int cursor(List<?> items, String id, boolean after) {
        for (int i = 0; i < items.size(); i++) {
            if (id.equals(idOf(items.get(i)))) return after ? i + 1 : i;
        }
        long n;
        try {
            n = Long.parseLong(id);
        } catch (NumberFormatException e) {
            return after ? items.size() : 0;
        }
        // ids descend in display order: skip the items newer than (or equal to) the cursor
        int i = 0;
        while (i < items.size() && Store.numericId(idOf(items.get(i))) >= n) i++;
        if (after) return i;
        int j = 0;
        while (j < items.size() && Store.numericId(idOf(items.get(j))) > n) j++;
        return j;
    }

    private static String idOf(Object item) {
        Object id = item instanceof Map ? ((Map<?, ?>) item).get("id") : null;
        return id == null ? "" : String.valueOf(id);
    }

    /**
     * A copy of {@code data} in which every object that has the "key" of a stored file and no "url" gets that
     * file's URL (image beans are seeded by key, so their URLs follow the server's port).
     */
    Object withImageUrls(Object data) {
        if (data == null) return null;
        Object copy = JSON.parse(JSON.toJSONString(data));
        fillUrls(copy);
        return copy;
    }

    private void fillUrls(Object o) {
        if (o instanceof JSONObject) {
            JSONObject obj = (JSONObject) o;
            Object key = obj.get("key");
            if (key instanceof String && obj.get("url") == null && store.file((String) key) != null) {
                obj.put("url", fileUrl((String) key));
            }
            for (Object v : obj.values()) fillUrls(v);
        } else if (o instanceof JSONArray) {
            for (Object v : (JSONArray) o) fillUrls(v);
        }
    }
}
