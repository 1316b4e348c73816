/*
 * Stand-in for the learning app's REST backend, which is an outside server: a small HTTP server
 * on this machine that answers the app's calls from the data it keeps (stubs/backend/data.json),
 * in the backend's {status, code, msg, result: {data}} shape. The app reaches it through its
 * base-URL setting (R.string.BASE_URL, or the "base_url" preference).
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public class BackendServer {
    private final JsonObject data;
    private final HttpServer server;
    /** Session cookie value to the signed-in user. */
    private final Map<String, JsonObject> sessions = new ConcurrentHashMap<>();

    public BackendServer(Path data_file, int port) throws IOException {
        try (Reader reader = Files.newBufferedReader(data_file)) {
            data = new Gson().fromJson(reader, JsonObject.class);
        }
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/api/v1/login", this::login);
        server.start();
    }

    /** Starts on a free port with the data file shipped beside this class. */
    public static BackendServer start() throws IOException {
        return new BackendServer(Path.of("stubs/backend/data.json"), 0);
    }

    public String baseUrl() {
        return "http://localhost:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    private void login(HttpExchange exchange) throws IOException {
        Map<String, String> form = formParts(exchange);
        for (JsonElement element : data.getAsJsonArray("users")) {
            JsonObject user = element.getAsJsonObject();
            if (user.get("email").getAsString().equalsIgnoreCase(form.getOrDefault("email", ""))
                    && user.get("password").getAsString().equals(form.get("password"))) {
                String session = UUID.randomUUID().toString();
                sessions.put(session, user);
                exchange.getResponseHeaders().add("Set-Cookie", "sessionid=" + session + "; Path=/");
                JsonObject profile = new JsonObject();
                profile.add("user_id", user.get("user_id"));
                profile.add("name", user.get("name"));
                profile.add("email", user.get("email"));
                reply(exchange, true, 200, "", profile.toString());
                return;
            }
        }
        reply(exchange, false, 400, "Invalid email or password", "");
    }

    /** The parts of a multipart/form-data body, by name. */
    static Map<String, String> formParts(HttpExchange exchange) throws IOException {
        Map<String, String> parts = new HashMap<>();
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        if (type == null || !type.contains("boundary=")) {
            return parts;
        }
        String boundary = "--" + type.substring(type.indexOf("boundary=") + 9).replace("\"", "");
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        for (String part : body.split(java.util.regex.Pattern.quote(boundary))) {
            int name_at = part.indexOf("name=\"");
            int value_at = part.indexOf("\r\n\r\n");
            if (name_at < 0 || value_at < 0) {
                continue;
            }
            String name = part.substring(name_at + 6, part.indexOf('"', name_at + 6));
            String value = part.substring(value_at + 4);
            parts.put(name, value.endsWith("\r\n") ? value.substring(0, value.length() - 2) : value);
        }
        return parts;
    }

    static void reply(HttpExchange exchange, boolean status, int code, String msg, String result_data) throws IOException {
        JsonObject result = new JsonObject();
        result.addProperty("data", result_data);
        JsonObject answer = new JsonObject();
        answer.addProperty("status", status);
        answer.addProperty("code", code);
        answer.addProperty("msg", msg);
        answer.add("result", result);
        byte[] bytes = answer.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().add("Content-Type", "application/json");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
