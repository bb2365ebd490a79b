// Stand-in for the app's HTTP server: serves the ApiInterface endpoints on 127.0.0.1 from stubs/api/data.json.
package stubs.api;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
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
 * A small working replacement of the app's HTTP API, bound to the loopback address only. Each
 * server loads a fresh copy of data.json, so what one test posts never leaks into another. GET
 * fields come from the query (and from a path segment starting with "&amp;", which the app's
 * "/v3/filter/&amp;type=country&amp;full" sends), POST fields from a url-encoded or multipart body.
 */
public class ApiServer {

    private static final String DATA = "/stubs/api/data.json";
    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    private final HttpServer mServer;
    private final ExecutorService mExecutor;
    private final Store mStore;

    private ApiServer(int port) throws IOException {
        mServer = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        Data data;
        try (InputStream in = ApiServer.class.getResourceAsStream(DATA)) {
            if (in == null) {
                throw new IOException(DATA + " is not on the class path");
            }
            data = GSON.fromJson(new InputStreamReader(in, StandardCharsets.UTF_8), Data.class);
        }
        mStore = new Store(data, "http://127.0.0.1:" + mServer.getAddress().getPort() + "/");
        mExecutor = Executors.newCachedThreadPool();
        mServer.setExecutor(mExecutor);
        mServer.createContext("/", this::handle);
    }

    /** Starts a server on 127.0.0.1; port 0 picks a free port. */
    public static ApiServer start(int port) {
        try {
            ApiServer server = new ApiServer(port);
            server.mServer.start();
            return server;
        } catch (IOException e) {
            throw new IllegalStateException("Cannot start the API server", e);
        }
    }

    public int port() {
        return mServer.getAddress().getPort();
    }

    /** "http://127.0.0.1:&lt;port&gt;/", the app's base URL for this server. */
    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/";
    }

    /** The reports received so far, each with its uid, id, type, reason and comment. */
    public List<Map<String, Object>> reports() {
        return mStore.reports();
    }

    public void stop() {
        mServer.stop(0);
        mExecutor.shutdownNow();
    }

    /** Runs the server on the port given (8089 when none) until the process ends. */
    public static void main(String[] args) throws InterruptedException {
        ApiServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8089);
        System.out.println("API server at " + server.baseUrl());
        Thread.currentThread().join();
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String rawPath = exchange.getRequestURI().getRawPath();
            Map<String, List<String>> fields = new LinkedHashMap<>();
            Map<String, byte[]> files = new HashMap<>();
            parseForm(exchange.getRequestURI().getRawQuery(), fields);
            int extra = rawPath.lastIndexOf("/&");
            if (extra >= 0) {
                parseForm(rawPath.substring(extra + 2), fields);
                rawPath = rawPath.substring(0, extra + 1);
            }
            String path = URLDecoder.decode(rawPath, StandardCharsets.UTF_8);
            if (!path.endsWith("/")) {
                path = path + "/";
            }
            String method = exchange.getRequestMethod();

            if ("GET".equals(method) && path.startsWith("/v3/avatar/")) {
                byte[] image = mStore.avatar(path.substring("/v3/avatar/".length()).replaceAll("\\.jpg/$", ""));
                if (image == null) {
                    send(exchange, 404, GSON.toJson(Store.obj("error", "No avatar.")).getBytes(StandardCharsets.UTF_8), "application/json; charset=utf-8");
                } else {
                    send(exchange, 200, image, "image/jpeg");
                }
                return;
            }

            Object answer;
            if ("GET".equals(method)) {
                answer = get(path, fields);
            } else if ("POST".equals(method) && path.startsWith("/v3/action/")) {
                readBody(exchange, fields, files);
                answer = mStore.action(path.substring("/v3/action/".length(), path.length() - 1), fields, files);
            } else {
                throw new Store.ApiException(404, "Not found.");
            }
            sendJson(exchange, 200, answer);
        } catch (Store.ApiException e) {
            sendJson(exchange, e.mCode, Store.obj("error", e.getMessage()));
        } catch (RuntimeException e) {
            sendJson(exchange, 500, Store.obj("error", "Server error: " + e));
        }
    }

    private Object get(String path, Map<String, List<String>> fields) {
        switch (path) {
            case "/v3/list/":
                return mStore.list(fields);
            case "/v3/filter/":
                return mStore.filter(fields);
            case "/v3/geo/":
                return mStore.geo(fields);
            case "/v3/artist/":
                return mStore.artist(fields);
            case "/v3/album/":
                return mStore.album(fields);
            case "/v3/tab/":
                return mStore.tab(fields);
            case "/v3/search/":
                return mStore.search(fields);
            case "/v3/comments/":
                return mStore.comments(fields);
            case "/v3/user/":
                return mStore.user(fields);
            default:
                throw new Store.ApiException(404, "Not found.");
        }
    }

    /** Adds the fields of a url-encoded text ("a=1&amp;id%5B%5D=2&amp;full"); a bare name gets "". */
    private static void parseForm(String text, Map<String, List<String>> fields) {
        if (text == null || text.isEmpty()) {
            return;
        }
        for (String pair : text.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String name = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
            fields.computeIfAbsent(name, k -> new ArrayList<>()).add(value);
        }
    }

    /** Reads a url-encoded or multipart/form-data body; multipart parts with a filename go to files. */
    private static void readBody(HttpExchange exchange, Map<String, List<String>> fields, Map<String, byte[]> files) throws IOException {
        byte[] body = exchange.getRequestBody().readAllBytes();
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        if (type == null || !type.startsWith("multipart/")) {
            parseForm(new String(body, StandardCharsets.UTF_8), fields);
            return;
        }
        String boundary = type.substring(type.indexOf("boundary=") + "boundary=".length()).replace("\"", "").split(";")[0].trim();
        // ISO-8859-1 keeps one char per byte, so file parts are cut out byte for byte.
        String text = new String(body, StandardCharsets.ISO_8859_1);
        String delimiter = "--" + boundary;
        for (String part : text.split(java.util.regex.Pattern.quote(delimiter))) {
            int headersEnd = part.indexOf("\r\n\r\n");
            if (headersEnd < 0) {
                continue;
            }
            String headers = part.substring(0, headersEnd);
            String content = part.substring(headersEnd + 4);
            if (content.endsWith("\r\n")) {
                content = content.substring(0, content.length() - 2);
            }
            String name = headerParameter(headers, "name");
            if (name == null) {
                continue;
            }
            if (headerParameter(headers, "filename") != null) {
                files.put(name, content.getBytes(StandardCharsets.ISO_8859_1));
            } else {
                String value = new String(content.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8);
                fields.computeIfAbsent(name, k -> new ArrayList<>()).add(value);
            }
        }
    }

    /** The value of name="..." in a part's Content-Disposition header. */
    private static String headerParameter(String headers, String name) {
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("[;\\s]" + name + "=\"([^\"]*)\"").matcher(headers);
        return m.find() ? m.group(1) : null;
    }

    private static void sendJson(HttpExchange exchange, int code, Object answer) throws IOException {
        send(exchange, code, GSON.toJson(answer).getBytes(StandardCharsets.UTF_8), "application/json; charset=utf-8");
    }

    private static void send(HttpExchange exchange, int code, byte[] body, String type) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
