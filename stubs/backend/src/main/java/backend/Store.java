/*
 * Stand-in for the app's servers (not the real service): what the backend stand-in keeps in
 * memory while it runs. Sign-in accounts and the app's users are one record; each user holds
 * their library, reactions, notes, progress, conversations and the rest. Tokens are random and
 * checked here.
 */
package backend;

import java.security.SecureRandom;
import java.time.Instant;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HexFormat;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class Store {
    static final long WEEK_SECONDS = 7 * 24 * 3600;
    /** Share of an audio that counts as listened to the end, as the app itself counts offline. */
    static final double LISTENED = 0.9;

    final long tokenLifetimeMillis = Long.getLong("backend.tokenTtlSeconds", 3600) * 1000;
    final Map<Integer, User> users = new LinkedHashMap<>();
    final Map<String, User> byEmail = new HashMap<>();
    final Map<String, Integer> idTokens = new HashMap<>();
    final Map<String, long[]> accessTokens = new HashMap<>();
    final Map<String, Integer> refreshTokens = new HashMap<>();
    /** Legacy accounts moved over by v1/auth/check, and password resets asked for them. */
    final Set<String> migrated = new LinkedHashSet<>();
    final List<String> resets = new ArrayList<>();
    /** A/B test variants by visitor, and visitors bound to users. */
    final Map<String, String> variants = new HashMap<>();
    final Map<String, Integer> visitors = new HashMap<>();
    final Map<String, Integer> searchedWords = new HashMap<>();
    final List<Map<String, Object>> surveyEvents = new ArrayList<>();
    private final SecureRandom random = new SecureRandom();
    private int nextId = 1;

    static final class Progress {
        int chapter;
        int chapters;
        int seconds;
        int total;
        boolean completed;
        boolean everCompleted;
        boolean firstCompleted;
        double value;
        String source = "read";
        long updated;
        long at;
    }

    static final class Conversation {
        String id;
        String created;
        String title;
        final List<Map<String, Object>> messages = new ArrayList<>();
        final List<Map<String, Object>> scores = new ArrayList<>();
    }

    static final class User {
        final int id;
        final String uid;
        String email;
        String password;
        String displayName;
        boolean verified;
        boolean linked;
        final String code;
        final String referral;
        final Map<String, String> prefs = new LinkedHashMap<>();
        /** Named sets of ids, newest last: favourites, followed podcasts, followed skills... */
        private final Map<String, LinkedHashSet<String>> sets = new HashMap<>();
        /** Named reactions by id: liked 1, disliked -1. */
        private final Map<String, Map<String, Integer>> reactions = new HashMap<>();
        final Map<String, String> notes = new HashMap<>();
        final Map<String, Progress> progress = new HashMap<>();
        final Map<Long, Long> weekSeconds = new HashMap<>();
        final Map<String, Long> categorySeconds = new HashMap<>();
        final List<Conversation> conversations = new ArrayList<>();
        final List<Map<String, Object>> events = new ArrayList<>();
        final List<Map<String, Object>> subscriptions = new ArrayList<>();
        /** Extras (full audiobooks) bought; nothing here sells them, as the shop can't be had. */
        final Set<String> purchases = new LinkedHashSet<>();
        long[] freemium;

        User(int id, String code, String referral) {
            this.id = id;
            this.uid = "uid-" + id;
            this.code = code;
            this.referral = referral;
        }

        LinkedHashSet<String> set(String name) {
            return sets.computeIfAbsent(name, k -> new LinkedHashSet<>());
        }

        /** Ids of a set, newest first. */
        List<String> newestFirst(String name) {
            List<String> out = new ArrayList<>(set(name));
            java.util.Collections.reverse(out);
            return out;
        }

        Map<String, Integer> reactions(String name) {
            return reactions.computeIfAbsent(name, k -> new LinkedHashMap<>());
        }

        /** Sets a reaction (1 liked, -1 disliked, 0 none); the newest comes last. */
        void react(String name, String id, int liked) {
            reactions(name).remove(id);
            if (liked != 0) reactions(name).put(id, Integer.signum(liked));
        }

        /** Ids with this reaction, newest first. */
        List<String> reacted(String name, int liked) {
            List<String> out = new ArrayList<>();
            reactions(name).forEach((id, v) -> {
                if (v == liked) out.add(0, id);
            });
            return out;
        }

        int reaction(String name, String id) {
            return reactions(name).getOrDefault(id, 0);
        }

        String firstName() {
            String name = displayName == null || displayName.isBlank() ? email.split("@")[0] : displayName.trim();
            return name.split(" ", 2)[0];
        }

        String lastName() {
            String[] parts = displayName == null ? new String[0] : displayName.trim().split(" ", 2);
            return parts.length > 1 ? parts[1] : "";
        }

        boolean subscribed(long now) {
            for (Map<String, Object> s : subscriptions) {
                if (Instant.parse((String) s.get("expiry_at")).toEpochMilli() > now) return true;
            }
            return freemium != null && freemium[0] <= now && now < freemium[1];
        }
    }

    String token() {
        byte[] bytes = new byte[18];
        random.nextBytes(bytes);
        return HexFormat.of().formatHex(bytes);
    }

    User create(String email, String password, String displayName, boolean verified) {
        User user = new User(nextId++, token().substring(0, 8), "REF" + token().substring(0, 6).toUpperCase());
        user.email = email;
        user.password = password;
        user.displayName = displayName;
        user.verified = verified;
        users.put(user.id, user);
        byEmail.put(email.toLowerCase(), user);
        return user;
    }

    void delete(User user) {
        users.remove(user.id);
        byEmail.remove(user.email.toLowerCase());
        idTokens.values().removeIf(id -> id == user.id);
        accessTokens.values().removeIf(t -> t[0] == user.id);
        refreshTokens.values().removeIf(id -> id == user.id);
    }

    String idToken(User user) {
        String token = "idt-" + token();
        idTokens.put(token, user.id);
        return token;
    }

    /** A fresh pair of app tokens: {access, refresh}. */
    String[] session(User user) {
        String access = "at-" + token();
        String refresh = "rt-" + token();
        accessTokens.put(access, new long[] {user.id, System.currentTimeMillis() + tokenLifetimeMillis});
        refreshTokens.put(refresh, user.id);
        return new String[] {access, refresh};
    }

    /** The user of a live access token, or null when it is unknown, revoked or expired. */
    User byAccess(String token) {
        long[] entry = token == null ? null : accessTokens.get(token);
        if (entry == null || entry[1] < System.currentTimeMillis()) return null;
        return users.get((int) entry[0]);
    }

    Progress progress(User user, String key) {
        Progress p = user == null ? null : user.progress.get(key);
        return p == null ? new Progress() : p;
    }

    /** Records that a chapter was reached; reading time is counted for the chapters advanced. */
    Progress read(User user, String key, int chapter, int chapters, long secondsPerChapter, List<String> categories) {
        Progress p = user.progress.computeIfAbsent(key, k -> new Progress());
        engage(user, Math.max(0, chapter - p.chapter) * secondsPerChapter, categories);
        p.chapter = chapter;
        p.chapters = chapters;
        p.source = "read";
        return finish(p, chapters == 0 ? 0 : (double) chapter / chapters, chapter >= chapters && chapters > 0);
    }

    /** Records the second an audio was listened to; the seconds advanced count as time spent. */
    Progress listen(User user, String key, int seconds, int total, List<String> categories) {
        Progress p = user.progress.computeIfAbsent(key, k -> new Progress());
        engage(user, Math.min(3600, Math.max(0, seconds - p.seconds)), categories);
        p.seconds = seconds;
        p.total = total;
        p.source = "listen";
        return finish(p, total == 0 ? 0 : Math.min(1.0, (double) seconds / total), total > 0 && seconds >= total * LISTENED);
    }

    private Progress finish(Progress p, double value, boolean completed) {
        p.firstCompleted = completed && !p.everCompleted;
        p.completed = completed;
        p.everCompleted |= completed;
        p.value = value;
        p.updated = System.nanoTime();
        p.at = System.currentTimeMillis();
        return p;
    }

    private void engage(User user, long seconds, List<String> categories) {
        if (seconds <= 0) return;
        user.weekSeconds.merge(week(), seconds, Long::sum);
        for (String c : categories) user.categorySeconds.merge(c, seconds, Long::sum);
    }

    static long week() {
        return System.currentTimeMillis() / 1000 / WEEK_SECONDS;
    }
}
