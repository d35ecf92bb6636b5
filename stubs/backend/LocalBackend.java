/*
 * Stand-in for the app's backend: an HTTPS server on this machine (JDK HttpsServer) that answers the
 * endpoints the app calls from backend-data.json (beside the hosts file named by jdk.net.hosts.file) and
 * from what each request carries, records every request for tests, and can be told to fail a domain.
 * Its key is target/backend.jks (made by .ci/prepare-android), the JVM's trustStore.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.channels.FileChannel;
import java.nio.channels.FileLock;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardOpenOption;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public final class LocalBackend {
    public static final int PORT = 18443;
    // Paths of ApiEndpointsConfig, the update check and download, and the funnel tracking pixel.
    static final String BANNED_DOMAINS = "api/banned-domains", CHECK = "api/check", CHECK_UPDATE = "check-application-version",
            FETCH_CONFIG = "api/get-config", GET_INSTALLED = "api/get-installed", INIT_CUSTOMER = "api/init-customer",
            SEND_ERROR = "api/send-error", TRACKING = "font.png";

    /** One request as received; path without its leading slash, query raw (null when none). */
    public record Request(String method, String host, String path, String query, Map<String, List<String>> headers, String body) {
        @Override
        public String toString() {
            return method + " " + host + "/" + path + (query == null ? "" : "?" + query) + (body.isEmpty() ? "" : " " + body);
        }
    }

    private static final List<Request> received = new CopyOnWriteArrayList<>();
    private static final Map<String, Integer> failures = new ConcurrentHashMap<>();
    private static final List<HttpsServer> servers = new ArrayList<>();
    /** Held while serving, so that runs on one machine take the fixed port in turn. */
    private static FileLock lock;
    private static JsonObject data;

    private LocalBackend() {
    }

    /** Serves on PORT and, where it may bind it, on 443 too: the tracking host's URL names no port. */
    public static synchronized void start() {
        if (!servers.isEmpty()) return;
        received.clear();
        failures.clear();
        try {
            lock = FileChannel.open(Path.of(System.getProperty("java.io.tmpdir"), "index98-backend.lock"),
                    StandardOpenOption.CREATE, StandardOpenOption.WRITE).lock();
            Path hosts = Path.of(System.getProperty("jdk.net.hosts.file", "stubs/backend/hosts"));
            data = JsonParser.parseString(Files.readString(hosts.resolveSibling("backend-data.json"))).getAsJsonObject();
            char[] password = System.getProperty("javax.net.ssl.trustStorePassword", "").toCharArray();
            KeyStore keys = KeyStore.getInstance(new File(System.getProperty("javax.net.ssl.trustStore", "target/backend.jks")), password);
            KeyManagerFactory keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            keyManagers.init(keys, password);
            SSLContext tls = SSLContext.getInstance("TLS");
            tls.init(keyManagers.getKeyManagers(), null, null);
            servers.add(open(PORT, tls));
            try {
                servers.add(open(443, tls));
            } catch (IOException e) {
                System.err.println("backend: no listener on 443 (" + e.getMessage() + ")");
            }
        } catch (Exception e) {
            stop();
            throw new IllegalStateException("backend: cannot start", e);
        }
    }

    public static synchronized void stop() {
        servers.forEach(server -> server.stop(0));
        servers.clear();
        if (lock != null) {
            try {
                lock.channel().close();
            } catch (IOException ignored) {
            }
            lock = null;
        }
    }

    public static List<Request> received() {
        return List.copyOf(received);
    }

    /** The data answers come from, as loaded by start(); a test may change it. */
    public static JsonObject data() {
        return data;
    }

    /** Requests to this host name (any port) get 503 until clearFailures(). */
    public static void failDomain(String host) {
        failDomain(host, 503);
    }

    /** Requests to this host name get the given status; 0 drops the connection without an answer. */
    public static void failDomain(String host, int status) {
        failures.put(hostName(host), status);
    }

    public static void clearFailures() {
        failures.clear();
    }

    private static HttpsServer open(int port, SSLContext tls) throws IOException {
        HttpsServer server = HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(tls));
        server.createContext("/", LocalBackend::handle);
        server.start();
        return server;
    }

    private static void handle(HttpExchange exchange) throws IOException {
        String host = exchange.getRequestHeaders().getFirst("Host");
        String path = exchange.getRequestURI().getRawPath().replaceFirst("^/+", "");
        String query = exchange.getRequestURI().getRawQuery();
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        Map<String, List<String>> headers = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
        exchange.getRequestHeaders().forEach((name, values) -> headers.put(name, List.copyOf(values)));
        received.add(new Request(exchange.getRequestMethod(), host, path, query, headers, body));

        Integer failure = failures.get(hostName(host));
        if (failure != null && failure <= 0) {
            exchange.close();
            return;
        }
        try {
            if (failure != null) {
                json(exchange, failure, fail("domain " + hostName(host) + " is failed"));
            } else if (path.equals(TRACKING)) {
                reply(exchange, 200, "image/gif", new byte[] {'G', 'I', 'F'});
            } else if (path.equals(data.getAsJsonObject("update").get("apk").getAsString())) {
                reply(exchange, 200, "application/vnd.android.package-archive", apk());
            } else {
                JsonObject answer = answer(path, params(query, body, first(headers, "Content-Type")), body, headers, host);
                json(exchange, answer == null ? 404 : 200, answer == null ? fail("no endpoint " + path) : answer);
            }
        } catch (RuntimeException e) {
            json(exchange, 400, fail(e.toString()));
        }
    }

    /** The JSON answer of an endpoint, or null for an unknown path. */
    private static JsonObject answer(String path, Map<String, String> params, String body, Map<String, List<String>> headers, String host) {
        JsonObject answer = ok("");
        switch (path) {
            case CHECK:
                return merge(answer, section("check", host));
            case FETCH_CONFIG:
                String hash = params.get("hash");
                if (!data.get("hash").getAsString().equals(hash)) return fail("unknown hash " + hash);
                answer.add("data", section("config", host));
                return answer;
            case GET_INSTALLED:
                answer.addProperty("data", data.get("installed_url").getAsString().replace("{host}", host));
                return answer;
            case INIT_CUSTOMER:
                // The customer token is the same for the same app token and device id ("b").
                String device = params.get("b");
                if (device == null || device.isEmpty()) return fail("no device id");
                String app = params.getOrDefault("f", first(headers, "x-app-token-id"));
                answer.addProperty("data", UUID.nameUUIDFromBytes((app + ":" + device).getBytes(StandardCharsets.UTF_8)).toString());
                return answer;
            case CHECK_UPDATE:
                return update(params.getOrDefault("i", params.get("version")), host);
            case SEND_ERROR:
                if (body.isBlank()) return fail("empty report");
                answer.addProperty("message", "report received");
                answer.addProperty("data", String.valueOf(received.stream().filter(r -> r.path().equals(SEND_ERROR)).count()));
                return answer;
            case BANNED_DOMAINS:
                // The domain lists without the domains reported as failing.
                if (body.isBlank()) return fail("empty report");
                Set<String> banned = new HashSet<>();
                JsonParser.parseString(body).getAsJsonObject().getAsJsonArray("data").forEach(entry -> banned.add(entry.getAsJsonObject().get("domain").getAsString()));
                JsonObject lists = new JsonObject();
                for (String key : new String[] {"domains", "updater_domains"}) {
                    JsonArray kept = new JsonArray();
                    data.getAsJsonObject("config").getAsJsonArray(key).forEach(domain -> {
                        if (!banned.contains(domain.getAsString())) kept.add(domain);
                    });
                    lists.add(key, kept);
                }
                answer.add("data", lists);
                return answer;
            default:
                return null;
        }
    }

    /** UpdateInfoDTO: an update with a download URL on this server for a version below the served one. */
    private static JsonObject update(String version, String host) {
        if (version == null || version.isEmpty()) return fail("no version");
        JsonObject update = data.getAsJsonObject("update");
        String served = update.get("current_version").getAsString();
        boolean newer = compareVersions(version, served) < 0;
        JsonObject answer = ok(newer ? "update available" : "up to date");
        answer.addProperty("update_level", newer ? update.get("update_level").getAsInt() : 0);
        answer.addProperty("current_version", served);
        if (newer) answer.addProperty("version_notes", update.get("version_notes").getAsString());
        answer.addProperty("url", newer ? "https://" + host + "/" + update.get("apk").getAsString() : "");
        return answer;
    }

    private static int compareVersions(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int diff = Integer.compare(i < x.length ? Integer.parseInt(x[i].trim()) : 0, i < y.length ? Integer.parseInt(y[i].trim()) : 0);
            if (diff != 0) return diff;
        }
        return 0;
    }

    /** The download: a zip signature and then a fixed pattern, apk_size bytes long. */
    private static byte[] apk() {
        byte[] apk = new byte[data.getAsJsonObject("update").get("apk_size").getAsInt()];
        for (int i = 0; i < apk.length; i++) apk[i] = i < 4 ? (byte) "PK\3\4".charAt(i) : (byte) (i * 31);
        return apk;
    }

    /** The query's parameters, then the body's (a JSON object's top-level values, or a form's). */
    private static Map<String, String> params(String query, String body, String type) {
        Map<String, String> params = new LinkedHashMap<>();
        decode(query, params);
        if (body.trim().startsWith("{")) {
            for (Map.Entry<String, JsonElement> entry : JsonParser.parseString(body).getAsJsonObject().entrySet()) {
                JsonElement value = entry.getValue();
                params.put(entry.getKey(), value.isJsonPrimitive() ? value.getAsString() : value.toString());
            }
        } else if (type.startsWith("application/x-www-form-urlencoded")) {
            decode(body, params);
        }
        return params;
    }

    private static void decode(String form, Map<String, String> into) {
        if (form == null || form.isEmpty()) return;
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq), value = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
    }

    /** A copy of a section of the data with {host} replaced by the request's Host header. */
    private static JsonObject section(String name, String host) {
        return JsonParser.parseString(data.get(name).toString().replace("{host}", host)).getAsJsonObject();
    }

    private static JsonObject merge(JsonObject into, JsonObject from) {
        from.entrySet().forEach(entry -> into.add(entry.getKey(), entry.getValue()));
        return into;
    }

    private static JsonObject ok(String message) {
        JsonObject answer = new JsonObject();
        answer.addProperty("status", true);
        answer.addProperty("message", message);
        return answer;
    }

    private static JsonObject fail(String message) {
        JsonObject answer = new JsonObject();
        answer.addProperty("status", false);
        answer.addProperty("message", message);
        return answer;
    }

    private static String first(Map<String, List<String>> headers, String name) {
        List<String> values = headers.get(name);
        return values == null || values.isEmpty() ? "" : values.get(0);
    }

    private static String hostName(String host) {
        return host == null ? "" : host.replaceFirst(":\\d+$", "").toLowerCase();
    }

    private static void json(HttpExchange exchange, int status, JsonObject answer) throws IOException {
        reply(exchange, status, "application/json; charset=utf-8", answer.toString().getBytes(StandardCharsets.UTF_8));
    }

    private static void reply(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
