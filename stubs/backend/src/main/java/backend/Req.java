/*
 * Stand-in for the app's servers (not the real service): one request to the backend stand-in,
 * with its path values, query, JSON body, language, the user of its bearer token, and the base
 * URL that links in the answer point at.
 */
package backend;

import com.sun.net.httpserver.HttpExchange;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

final class Req {
    /** Ends a request with an HTTP status and {"error": code}. */
    static final class Fail extends RuntimeException {
        final int status;

        Fail(int status, String code) {
            super(code, null, false, false);
            this.status = status;
        }
    }

    final HttpExchange exchange;
    final Store store;
    final Catalogue cat;
    final Map<String, String> params;
    final Map<String, String> query = new HashMap<>();
    final Object body;
    final String lang;
    final String base;
    final long now = System.currentTimeMillis();

    Req(HttpExchange exchange, Store store, Catalogue cat, Map<String, String> params, Object body) {
        this.exchange = exchange;
        this.store = store;
        this.cat = cat;
        this.params = params;
        this.body = body;
        String raw = exchange.getRequestURI().getRawQuery();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                String[] kv = pair.split("=", 2);
                query.put(decode(kv[0]), kv.length > 1 ? decode(kv[1]) : "");
            }
        }
        String header = exchange.getRequestHeaders().getFirst("Accept-Language");
        String code = header == null || header.length() < 2 ? query.getOrDefault("lang", "en") : header.substring(0, 2);
        lang = Catalogue.LANGS.contains(code.toLowerCase()) ? code.toLowerCase() : "en";
        String host = exchange.getRequestHeaders().getFirst("Host");
        base = "http://" + (host != null ? host : "127.0.0.1:" + exchange.getLocalAddress().getPort()) + "/";
    }

    private static String decode(String s) {
        return URLDecoder.decode(s, StandardCharsets.UTF_8);
    }

    String p(String name) {
        return params.get(name);
    }

    String q(String name) {
        return query.get(name);
    }

    Integer qNum(String name) {
        return J.num(q(name));
    }

    Map<String, Object> body() {
        return J.map(body);
    }

    Object b(String key) {
        return body().get(key);
    }

    String need(String key) {
        String value = J.str(b(key));
        if (value == null || value.isBlank()) throw new Fail(400, "MISSING_" + key.toUpperCase());
        return value;
    }

    List<String> strs(String key) {
        return J.strs(b(key));
    }

    /**
     * The bearer token as sent: the Authorization header, or the az query value of the chat stream.
     * The web app's Basic header names no user.
     */
    String bearer() {
        String header = exchange.getRequestHeaders().getFirst("Authorization");
        boolean basic = header != null && header.regionMatches(true, 0, "Basic ", 0, 6);
        String token = header == null || basic ? "" : header.replaceFirst("(?i)^bearer\\b", "").trim();
        return token.isEmpty() ? q("az") : token;
    }

    /** The user of the bearer token, or null for a guest; a stale token answers 401, so the app renews it. */
    Store.User userOrNull() {
        String token = bearer();
        if (token == null) return null;
        Store.User user = store.byAccess(token);
        if (user == null) throw new Fail(401, "UNAUTHORIZED");
        return user;
    }

    /** The user of the bearer token; 401 without a live one. */
    Store.User user() {
        Store.User user = store.byAccess(bearer());
        if (user == null) throw new Fail(401, "UNAUTHORIZED");
        return user;
    }

    /** The user of the token, who must be the one that the path names; 403 otherwise. */
    Store.User self(String param) {
        Store.User user = user();
        if (!String.valueOf(user.id).equals(p(param))) throw new Fail(403, "FORBIDDEN");
        return user;
    }

    String url(String path) {
        return base + path;
    }

    /** A placeholder picture that the stand-in draws, named for its item. */
    String image(String name, int width, int height) {
        return url("media/image/" + name + "/" + width + "x" + height + ".png");
    }

    String t(Map<String, Object> item, String key) {
        return Catalogue.text(item, key, lang);
    }
}
