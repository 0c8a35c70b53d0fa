/*
 * Stand-in for the app's PHP server, which cannot be had here: the JDK's own HTTP server, with its
 * users in memory while it runs. GET serves the files of a folder (by default stubs/server, which
 * ships android/appVersion.json); POST android/app/v1/updateUser.php stores a user's posted fields
 * under mobile_no, and POST android/app/v1/userLogin.php logs a stored mobile number in.
 * Run from the project's root: java stubs/server/AppServer.java [port] [folder]
 */
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class AppServer {
    /** Every user's posted fields, by mobile_no. */
    public final Map<String, Map<String, String>> users = new ConcurrentHashMap<>();
    private final HttpServer server;
    private final Path root;

    public AppServer(int port, Path root) throws IOException {
        this.root = root;
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", exchange -> {
            try {
                handle(exchange);
            } finally {
                exchange.close();
            }
        });
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        if (exchange.getRequestMethod().equals("GET")) {
            Path file = root.resolve(path.substring(1));
            if (Files.isRegularFile(file)) {
                send(exchange, 200, Files.readAllBytes(file));
            } else {
                send(exchange, 404, "Not found".getBytes(StandardCharsets.UTF_8));
            }
            return;
        }
        Map<String, String> fields = form(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
        String mobile = fields.get("mobile_no");
        if (path.equals("/android/app/v1/updateUser.php")) {
            if (mobile == null) {
                answer(exchange, true, "Required parameters are missing");
            } else {
                users.computeIfAbsent(mobile, m -> new ConcurrentHashMap<>()).putAll(fields);
                answer(exchange, false, "User updated successfully");
            }
        } else if (path.equals("/android/app/v1/userLogin.php")) {
            if (mobile != null && users.containsKey(mobile)) {
                answer(exchange, false, "Login successful");
            } else {
                answer(exchange, true, "Invalid mobile number");
            }
        } else {
            send(exchange, 404, "Not found".getBytes(StandardCharsets.UTF_8));
        }
    }

    private static Map<String, String> form(String body) {
        Map<String, String> fields = new HashMap<>();
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                fields.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return fields;
    }

    private static void answer(HttpExchange exchange, boolean error, String message) throws IOException {
        String json = "{\"error\":" + error + ",\"message\":\"" + message + "\"}";
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        send(exchange, 200, json.getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int status, byte[] body) throws IOException {
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        Path root = Paths.get(args.length > 1 ? args[1] : "stubs/server");
        new AppServer(port, root);
        System.out.println("App server stand-in on http://127.0.0.1:" + port + "/, serving " + root.toAbsolutePath());
    }
}
