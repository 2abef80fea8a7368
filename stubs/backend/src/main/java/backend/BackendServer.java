/*
 * Stand-in for the app's servers (not the real service). The app's own servers can't be had, so
 * this small HTTP server answers, on this machine, exactly the endpoints that the app's Retrofit
 * interfaces declare (it.jalbedex.app.data..network.*Api), the AI chat's event stream, the
 * web-app link calls, the survey SDK's calls, Google Play's subscription notifications, and a
 * sign-in service for the Firebase Auth stubs.
 * It computes every answer from the catalogue in its data folder and from what each user did;
 * the AI chat's answer is a plain stand-in built from the question, and audio and pictures are
 * placeholders that it makes. Paths are served both under "api/" and at the root, so that each
 * base-URL setting (API_DOMAIN, API_AI_DOMAIN, API_WEBAPP_DOMAIN) can point at the same server.
 *
 * Identity contract (for the com.google.firebase.auth stubs; JSON bodies, POST):
 *   identity/signUp {email, password, displayName?}   identity/signIn {email, password}
 *   identity/google {idToken}, identity/facebook {idToken: Facebook's access token}  (any
 *   non-empty token; "email:<addr>" signs in or creates <addr>)
 *   identity/sendPasswordReset {email}   identity/update {idToken, displayName?}
 *   identity/delete {idToken}
 * Each success answers {uid, email, displayName, idToken, isNewUser}; a failure answers HTTP 400
 * {error: EMAIL_EXISTS | INVALID_PASSWORD | EMAIL_NOT_FOUND | INVALID_TOKEN | WEAK_PASSWORD |
 * INVALID_EMAIL}. The idToken is what the app sends to v1/auth/firebase as firebase_jwt; that
 * answers the app's own access and refresh tokens, which v1/auth/refresh renews (the old access
 * token stops working) and every other call takes as "Authorization: Bearer <access token>".
 * An unknown or stale token answers 401, another user's path 403, an unknown id 404.
 *
 * Settings (system properties): backend.data (data folder, default stubs/backend/data),
 * backend.tokenTtlSeconds (access token lifetime, default 3600), backend.freemiumDays (the free
 * period a reader is given, default 7), backend.log (print requests).
 */
package backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class BackendServer {
    /** Computes the answer: a JSON value, null for 204, or a Raw that writes itself. */
    interface Handler {
        Object handle(Req r) throws Exception;
    }

    /** An answer that is not JSON (pictures, audio, pages, event streams); sent outside the lock. */
    interface Raw {
        void send(HttpExchange exchange) throws IOException;
    }

    private record Route(String method, String[] parts, Handler handler) {
    }

    private static BackendServer running;
    private final List<Route> routes = new ArrayList<>();
    private final Store store = new Store();
    private final Catalogue cat;
    private final HttpServer http;
    private final ExecutorService executor = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "backend-stand-in");
        t.setDaemon(true);
        return t;
    });
    private final boolean log = Boolean.getBoolean("backend.log");

    private BackendServer(int port, Path data) throws IOException {
        cat = new Catalogue(data);
        AccountRoutes.register(this);
        ContentRoutes.register(this);
        LearningRoutes.register(this);
        ChatRoutes.register(this);
        Media.register(this);
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::serve);
        http.setExecutor(executor);
        http.start();
    }

    /** Starts the stand-in on a port (0 for a free one) with the default data folder; answers the port. */
    public static int start(int port) throws IOException {
        return start(port, Path.of(System.getProperty("backend.data", "stubs/backend/data")));
    }

    public static synchronized int start(int port, Path data) throws IOException {
        if (running != null) stop();
        running = new BackendServer(port, data);
        return running.http.getAddress().getPort();
    }

    public static synchronized void stop() {
        if (running == null) return;
        running.http.stop(0);
        running.executor.shutdownNow();
        running = null;
    }

    /** Starts the stand-in (port from the first argument, else a free one) and prints its base URL. */
    public static void main(String[] args) throws IOException {
        int port = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("Backend stand-in: http://127.0.0.1:" + port + "/");
    }

    void route(String method, String pattern, Handler handler) {
        routes.add(new Route(method, pattern.split("/"), handler));
    }

    private void serve(HttpExchange exchange) throws IOException {
        int status;
        Object result;
        try {
            result = answer(exchange);
            status = result == null ? 204 : 200;
        } catch (Req.Fail fail) {
            status = fail.status;
            result = J.o("error", fail.getMessage());
        } catch (Exception e) {
            e.printStackTrace();
            status = 500;
            result = J.o("error", "SERVER_ERROR");
        }
        if (log) System.err.println(exchange.getRequestMethod() + " " + exchange.getRequestURI() + " -> " + status);
        try (exchange) {
            if (result instanceof Raw raw) {
                raw.send(exchange);
            } else if (result == null) {
                exchange.sendResponseHeaders(204, -1);
            } else {
                byte[] bytes = J.write(result).getBytes(StandardCharsets.UTF_8);
                exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
                exchange.sendResponseHeaders(status, bytes.length);
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(bytes);
                }
            }
        } catch (IOException e) {
            // The client went away (a closed stream or player); nothing is left to answer.
        }
    }

    private Object answer(HttpExchange exchange) throws Exception {
        String path = exchange.getRequestURI().getPath().replaceAll("^/+|/+$", "");
        if (path.startsWith("api/")) path = path.substring(4);
        String[] parts = path.split("/");
        for (Route route : routes) {
            Map<String, String> params = match(route, exchange.getRequestMethod(), parts);
            if (params == null) continue;
            String text = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            Object body;
            try {
                body = J.parse(text);
            } catch (IOException e) {
                throw new Req.Fail(400, "INVALID_JSON");
            }
            Req r = new Req(exchange, store, cat, params, body);
            synchronized (store) {
                return route.handler.handle(r);
            }
        }
        throw new Req.Fail(404, "NOT_FOUND");
    }

    private static Map<String, String> match(Route route, String method, String[] parts) {
        if (!route.method.equals(method) || route.parts.length != parts.length) return null;
        Map<String, String> params = new HashMap<>();
        for (int i = 0; i < parts.length; i++) {
            String want = route.parts[i];
            if (want.startsWith("{")) {
                params.put(want.substring(1, want.length() - 1), java.net.URLDecoder.decode(parts[i], StandardCharsets.UTF_8));
            } else if (!want.equals(parts[i])) {
                return null;
            }
        }
        return params;
    }
}
