/*
 * Stand-in for the app's servers (not the real service): accounts in the backend stand-in. The
 * sign-in service for the Firebase Auth stubs (identity/*), the app's v1/auth calls, the user,
 * preferences, subscriptions, plans, A/B tests, analytics, statistics and remote settings.
 */
package backend;

import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.time.OffsetDateTime;
import java.time.ZoneOffset;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class AccountRoutes {
    private static final long FREEMIUM_DAYS = 7;
    /** Plan provider and subscription status codes of the app's subscriptions answer. */
    private static final int PLAY_STORE = 4;
    private static final int RENEWING = 1;
    private static final int NOT_RENEWING = 2;
    /** Google Play's subscription notification types. */
    private static final int RESTARTED = 7;
    private static final int CANCELED = 3;

    private AccountRoutes() {
    }

    static void register(BackendServer s) {
        s.route("POST", "identity/signUp", r -> {
            String email = email(r);
            String password = J.str(r.b("password"));
            if (password == null || password.length() < 6) throw new Req.Fail(400, "WEAK_PASSWORD");
            if (r.store.byEmail.containsKey(email.toLowerCase())) throw new Req.Fail(400, "EMAIL_EXISTS");
            return identity(r, r.store.create(email, password, J.str(r.b("displayName")), false), true);
        });
        s.route("POST", "identity/signIn", r -> {
            Store.User u = account(r, email(r));
            if (u.password == null || !u.password.equals(J.str(r.b("password")))) throw new Req.Fail(400, "INVALID_PASSWORD");
            return identity(r, u, false);
        });
        s.route("POST", "identity/google", r -> social(r, "google"));
        s.route("POST", "identity/facebook", r -> social(r, "facebook"));
        s.route("POST", "identity/sendPasswordReset", r -> {
            Store.User u = account(r, email(r));
            // Firebase Auth emails a reset link; this stub sends nothing and only adds the address
            // to store.resets.
            r.store.resets.add(u.email);
            return J.o("uid", u.uid, "email", u.email, "displayName", u.displayName, "isNewUser", false);
        });
        s.route("POST", "identity/update", r -> {
            Store.User u = byIdToken(r);
            if (r.body().containsKey("displayName")) u.displayName = J.str(r.b("displayName"));
            return J.o("uid", u.uid, "email", u.email, "displayName", u.displayName, "idToken", J.str(r.b("idToken")), "isNewUser", false);
        });
        s.route("POST", "identity/delete", r -> {
            Store.User u = byIdToken(r);
            r.store.delete(u);
            return J.o("uid", u.uid, "email", u.email, "displayName", u.displayName, "isNewUser", false);
        });

        s.route("POST", "v1/auth/firebase", r -> {
            Integer id = r.store.idTokens.get(J.str(r.b("firebase_jwt")));
            Store.User u = id == null ? null : r.store.users.get(id);
            if (u == null) throw new Req.Fail(401, "INVALID_TOKEN");
            boolean isNew = !u.linked;
            u.linked = true;
            // A new account's communication language is the language its app asks in.
            if (isNew) u.prefs.putIfAbsent("user_language", r.lang);
            String[] tokens = r.store.session(u);
            return J.o("user_id", u.id, "access_token", tokens[0], "refresh_token", tokens[1], "is_new", isNew,
                    "verified", u.verified, "code", u.code);
        });
        s.route("POST", "v1/auth/refresh", r -> {
            Integer id = r.store.refreshTokens.remove(r.need("refresh_token"));
            Store.User u = id == null ? null : r.store.users.get(id);
            if (u == null) throw new Req.Fail(401, "INVALID_REFRESH_TOKEN");
            long[] old = r.store.accessTokens.get(r.bearer());
            if (old != null && old[0] == u.id) r.store.accessTokens.remove(r.bearer());
            String[] tokens = r.store.session(u);
            return J.o("access_token", tokens[0], "refresh_token", tokens[1]);
        });
        s.route("POST", "v1/auth/whoami", r -> {
            String email = r.need("email");
            Store.User u = r.store.byEmail.get(email.toLowerCase());
            if (u != null) return J.o("type", 3, "user", J.o("first_name", u.firstName(), "last_name", u.lastName()));
            Map<String, Object> legacy = legacy(r, "accounts/legacy", email);
            if (legacy != null) return J.o("type", 1, "user", names(legacy));
            Map<String, Object> lead = legacy(r, "accounts/leads", email);
            return lead != null ? J.o("type", 2, "user", names(lead)) : J.o("type", 4);
        });
        s.route("POST", "v1/auth/check", r -> {
            Map<String, Object> legacy = legacy(r, "accounts/legacy", r.need("email"));
            if (legacy == null) throw new Req.Fail(404, "EMAIL_NOT_FOUND");
            if (!legacy.get("password").equals(r.b("password"))) throw new Req.Fail(401, "INVALID_PASSWORD");
            String email = J.str(legacy.get("email"));
            r.store.migrated.add(email.toLowerCase());
            if (!r.store.byEmail.containsKey(email.toLowerCase())) {
                r.store.create(email, J.str(legacy.get("password")), legacy.get("first_name") + " " + legacy.get("last_name"), true);
            }
            return null;
        });
        s.route("POST", "v1/auth/reset", r -> {
            Map<String, Object> legacy = legacy(r, "accounts/legacy", r.need("email"));
            if (legacy == null) throw new Req.Fail(404, "EMAIL_NOT_FOUND");
            r.store.resets.add(J.str(legacy.get("email")));
            return null;
        });

        s.route("GET", "v1/users/{id}", r -> {
            Store.User u = r.self("id");
            List<Object> prefs = new ArrayList<>();
            u.prefs.forEach((k, v) -> prefs.add(J.o("key", k, "value", v)));
            return J.o("user", J.o("id", u.id, "first_name", u.firstName(), "last_name", u.lastName(), "email", u.email,
                    "referral_code", u.referral, "user_verified", u.verified, "verified", u.verified), "prefs", prefs);
        });
        s.route("PUT", "v1/users/{id}/prefs", r -> {
            Store.User u = r.self("id");
            for (Map<String, Object> pref : J.maps(r.b("prefs"))) u.prefs.put(J.str(pref.get("key")), J.str(pref.get("value")));
            return null;
        });
        s.route("DELETE", "v1/users/{id}", r -> {
            r.store.delete(r.self("id"));
            return null;
        });
        s.route("GET", "v1/users/{id}/subscriptions", r -> {
            Store.User u = r.self("id");
            List<Object> active = new ArrayList<>();
            for (Map<String, Object> sub : u.subscriptions) if (Instant.parse(J.str(sub.get("expiry_at"))).toEpochMilli() > r.now) active.add(sub);
            return J.o("subscriptions", active, "freemium", freemium(u));
        });
        s.route("POST", "v1/users/{userId}/freemium_request", r -> {
            Store.User u = r.self("userId");
            boolean granted = u.freemium == null;
            if (granted) u.freemium = new long[] {r.now, r.now + Long.getLong("backend.freemiumDays", FREEMIUM_DAYS) * 24 * 3600 * 1000};
            return J.o("done", granted, "freemium", freemium(u));
        });
        s.route("GET", "v1/users/{userId}/premium/ai", r -> J.o("outcome", r.self("userId").subscribed(r.now)));
        s.route("POST", "v1/providers/play/subscriptions", r -> {
            // The purchase that the app got from the Play Store: a subscription to the plan of its
            // sku, renewing, until its trial or first period ends (Google Play can't be asked about
            // the token here; the Play Store stand-in sells nothing unless a test makes it).
            Store.User u = r.user();
            String token = r.need("token");
            Map<String, Object> p = plans(r).get(r.need("sku"));
            if (p == null) throw new Req.Fail(404, "PLAN_NOT_FOUND");
            boolean trial = J.num(p.get("trial_period"), 0) > 0;
            Instant expiry = OffsetDateTime.now(ZoneOffset.UTC).plus(J.num(p.get(trial ? "trial_period" : "period"), 1),
                    ChronoUnit.valueOf((J.str(p.get(trial ? "trial_period_unit" : "period_unit")) + "s").toUpperCase())).toInstant();
            u.subscriptions.removeIf(sub -> token.equals(sub.get("external_id")));
            u.subscriptions.add(J.o("id", u.subscriptions.size() + 1, "user_id", u.id, "plan_id", p.get("id"),
                    "plan_provider", J.o("id", PLAY_STORE, "name", "play_store"), "plan", J.map(plan(r, p).get("plan")),
                    "external_id", token, "expiry_at", expiry.toString(), "status", RENEWING));
            return null;
        });
        s.route("POST", "v1/providers/play/notifications", r -> {
            // Google Play's real-time developer notification (as Pub/Sub pushes it, the JSON in
            // message.data in base64): a subscription cancelled in the Play Store runs to its expiry
            // without renewing; one restarted there renews again.
            String data = J.str(J.map(r.b("message")).get("data"));
            if (data == null) throw new Req.Fail(400, "MISSING_DATA");
            Map<String, Object> n = J.map(J.map(J.parse(new String(Base64.getDecoder().decode(data), StandardCharsets.UTF_8)))
                    .get("subscriptionNotification"));
            int type = J.num(n.get("notificationType"), 0);
            for (Store.User u : r.store.users.values()) {
                for (Map<String, Object> sub : u.subscriptions) {
                    if (!sub.get("external_id").equals(n.get("purchaseToken"))) continue;
                    if (type == CANCELED) sub.put("status", NOT_RENEWING);
                    if (type == RESTARTED) sub.put("status", RENEWING);
                }
            }
            return null;
        });
        s.route("GET", "v1/providers/play/plangroups/{group}/plans", r -> {
            if (r.p("group").equals("all")) r.user();
            // The group "all" holds every plan of every group, each once.
            Object group = r.p("group").equals("all") ? new ArrayList<>(plans(r).values()) : r.cat.get("plans/groups/" + r.p("group"));
            if (group == null) throw new Req.Fail(404, "NOT_FOUND");
            return J.o("plan_provisions", Views.each(J.maps(group), p -> plan(r, p)));
        });

        s.route("POST", "v1/abtests/variants", r -> {
            String key = r.need("vid") + "|" + J.str(r.b("ab"));
            String variant = r.store.variants.computeIfAbsent(key, k -> (k.hashCode() & 1) == 0 ? "a" : "b");
            return J.o("v", variant, "has_winner", false, "created_at", r.now / 1000);
        });
        s.route("POST", "v1/abtests/matches", r -> {
            r.store.visitors.put(r.need("vid"), r.user().id);
            return null;
        });
        s.route("POST", "v1/users/{id}/abtest", r -> {
            r.self("id").events.add(J.o("type", "abtest", "test", r.b("test"), "variant", r.b("variant")));
            return null;
        });
        s.route("POST", "v1/analytics/userfunnel/event", r -> {
            Map<String, Object> event = J.map(r.b("event"));
            if (event.get("event_type") == null) throw new Req.Fail(400, "MISSING_EVENT_TYPE");
            Store.User u = r.userOrNull();
            if (u != null) u.events.add(event);
            return J.o("ok", true);
        });
        s.route("POST", "v1/analytics/facebook/{pixel}/event", r -> {
            r.user().events.add(J.o("type", "facebook", "pixel", r.p("pixel"), "data", r.b("data")));
            return null;
        });
        s.route("GET", "v1/users/{user_id}/engagements", AccountRoutes::statistics);

        s.route("GET", "v1/android/remote_configs", r -> {
            List<Object> configs = new ArrayList<>(J.list(r.cat.get("cms/remote_configs")));
            for (String kind : List.of("positive", "negative")) {
                configs.add(J.o("param", "android::coach_ai_" + kind + "_feedback", "label", "Coach AI " + kind + " feedback",
                        "str_val", J.write(r.cat.get("cms/feedback_topics/" + kind))));
            }
            return J.o("configs", configs);
        });
        s.route("GET", "v1/android/remote_configs/feedback/{kind}", r -> {
            Object topics = r.cat.get("cms/feedback_topics/" + r.p("kind"));
            if (topics == null) throw new Req.Fail(404, "NOT_FOUND");
            return topics;
        });
        s.route("GET", "v1/offers/{slug}", r -> {
            Object offer = r.cat.get("plans/offers/" + r.p("slug"));
            if (offer == null) throw new Req.Fail(404, "NOT_FOUND");
            Map<String, Object> o = J.map(Catalogue.tr(offer, r.lang));
            o.put("img", r.image("offer-" + r.p("slug"), 600, 400));
            return J.o("offer", o);
        });
    }

    private static String email(Req r) {
        String email = J.str(r.b("email"));
        if (email == null || !email.trim().matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) throw new Req.Fail(400, "INVALID_EMAIL");
        return email.trim();
    }

    private static Store.User account(Req r, String email) {
        Store.User u = r.store.byEmail.get(email.toLowerCase());
        if (u == null) u = companyReader(r, email);
        if (u == null) throw new Req.Fail(400, "EMAIL_NOT_FOUND");
        return u;
    }

    /**
     * A reader of a company of the data file, whose account is made when it is first used, with
     * the company's subscription for a year from then; null for another address.
     */
    private static Store.User companyReader(Req r, String email) {
        for (Map<String, Object> c : r.cat.list("accounts/companies")) {
            for (Map<String, Object> a : J.maps(c.get("readers"))) {
                if (!email.equalsIgnoreCase(J.str(a.get("email")))) continue;
                Store.User u = r.store.create(J.str(a.get("email")), J.str(a.get("password")), a.get("first_name") + " " + a.get("last_name"), true);
                List<Object> products = new ArrayList<>();
                for (String slug : J.strs(c.get("products"))) products.add(J.o("id", products.size() + 1, "slug", slug));
                u.subscriptions.add(J.o("id", u.id, "user_id", u.id, "plan_id", 0, "plan_provider", J.o("id", 1, "name", "manual"),
                        "plan", J.o("products", products), "external_id", "company-" + c.get("slug"),
                        "expiry_at", java.time.Instant.ofEpochMilli(r.now).plus(java.time.Duration.ofDays(365)).toString(), "status", 1,
                        "company", J.o("id", c.get("id"), "name", c.get("name"), "slug", c.get("slug"), "logo", r.image("company-" + c.get("slug"), 240, 240)),
                        "team_id", c.get("team_id")));
                return u;
            }
        }
        return null;
    }

    private static Store.User byIdToken(Req r) {
        Integer id = r.store.idTokens.get(J.str(r.b("idToken")));
        Store.User u = id == null ? null : r.store.users.get(id);
        if (u == null) throw new Req.Fail(400, "INVALID_TOKEN");
        return u;
    }

    /**
     * Google's ID token or Facebook's access token: "email:<addr>" signs in or creates <addr>,
     * another token the provider's account of that token.
     */
    private static Map<String, Object> social(Req r, String provider) {
        String token = J.str(r.b("idToken"));
        if (token == null || token.isBlank()) throw new Req.Fail(400, "INVALID_TOKEN");
        // Firebase Auth verifies a Google or Facebook token with the provider and takes the name
        // from its profile. This stub checks nothing: the address comes from the token's text or
        // hash, and the name from the address's local part.
        String email = token.startsWith("email:") ? token.substring(6).trim()
                : provider + "-" + Integer.toHexString(token.hashCode()) + "@example.com";
        Store.User u = r.store.byEmail.get(email.toLowerCase());
        boolean created = u == null;
        if (created) u = r.store.create(email, null, email.split("@")[0], true);
        return identity(r, u, created);
    }

    private static Map<String, Object> identity(Req r, Store.User u, boolean isNew) {
        return J.o("uid", u.uid, "email", u.email, "displayName", u.displayName, "idToken", r.store.idToken(u), "isNewUser", isNew);
    }

    /** An account of the data file's list with this email, unless it has already moved over. */
    private static Map<String, Object> legacy(Req r, String list, String email) {
        if (r.store.migrated.contains(email.toLowerCase())) return null;
        for (Map<String, Object> a : r.cat.list(list)) if (email.equalsIgnoreCase(J.str(a.get("email")))) return a;
        return null;
    }

    private static Map<String, Object> names(Map<String, Object> account) {
        return J.o("first_name", account.get("first_name"), "last_name", account.get("last_name"));
    }

    /** The plans of every plan group by sku. */
    private static Map<String, Map<String, Object>> plans(Req r) {
        Map<String, Map<String, Object>> out = new LinkedHashMap<>();
        for (Object group : J.map(r.cat.get("plans/groups")).values()) {
            for (Map<String, Object> p : J.maps(group)) out.putIfAbsent(J.str(p.get("sku")), p);
        }
        return out;
    }

    /** The freemium period in epoch seconds. */
    private static Map<String, Object> freemium(Store.User u) {
        return u.freemium == null ? null : J.o("from", u.freemium[0] / 1000, "to", u.freemium[1] / 1000);
    }

    private static Map<String, Object> plan(Req r, Map<String, Object> p) {
        List<Object> products = new ArrayList<>();
        for (String slug : J.strs(p.get("products"))) products.add(J.o("id", products.size() + 1, "slug", slug));
        return J.o("external_id", p.get("sku"), "plan", J.o("id", p.get("id"), "name", p.get("name"), "price", p.get("price"),
                "period", p.get("period"), "period_unit", p.get("period_unit"), "trial_period", p.get("trial_period"),
                "trial_period_unit", p.get("trial_period_unit"), "status", 1, "products", products,
                "translation", J.o("name", r.t(p, "label"), "description", r.t(p, "description"), "label", r.t(p, "label"),
                        "promo", r.t(p, "promo"), "promo_extended", r.t(p, "promo_extended"))));
    }

    /** StatisticsResponse: time spent by week and by category, from the progress the user sent. */
    private static Object statistics(Req r) {
        Store.User u = r.self("user_id");
        long goal = J.num(r.cat.get("cms/weekly_goal_seconds"), 3600);
        long week = Store.week();
        List<Object> weeks = new ArrayList<>();
        for (long w = week - 7; w <= week; w++) weeks.add(J.o("unix_week", w, "seconds", u.weekSeconds.getOrDefault(w, 0L), "goal", goal));
        List<Object> categories = new ArrayList<>();
        u.categorySeconds.forEach((c, seconds) -> categories.add(J.o("category_id", c, "seconds", seconds)));
        int completed = 0;
        int updates = 0;
        for (Map.Entry<String, Store.Progress> e : u.progress.entrySet()) {
            if (e.getKey().startsWith("book:") && e.getValue().everCompleted) completed++;
            if (e.getKey().startsWith("theupdate:") && e.getValue().value > 0) updates++;
        }
        return J.o("current_goal", goal, "current_week_number", week,
                "total_engagement", u.weekSeconds.values().stream().mapToLong(Long::longValue).sum(),
                "started_the_updates", updates, "engagements", weeks, "category_engagements", categories,
                "completed_books", completed, "xps", completed * Views.XP_PER_BOOK);
    }
}
