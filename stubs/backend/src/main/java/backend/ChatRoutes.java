/*
 * Stand-in for the app's servers (not the real service): the AI chat of the backend stand-in.
 * There is no language model: the answer is a plain text built from the question, naming the
 * catalogue's books whose words match it (quoted, with references, so the app links them). It
 * is sent as a server-sent event stream, each event holding the message so far, the last one
 * marked completed and the only one with the references, as SSEClient reads it.
 */
package backend;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class ChatRoutes {
    private static final int MAX_BOOKS = 3;

    private ChatRoutes() {
    }

    static void register(BackendServer s) {
        s.route("POST", "v1/conversations", r -> {
            Store.User u = r.user();
            Store.Conversation c = new Store.Conversation();
            c.id = "cv-" + r.store.token().substring(0, 12);
            c.created = Instant.ofEpochMilli(r.now).toString();
            u.conversations.add(0, c);
            return J.o("conversation", J.o("id", c.id, "bot_id", "stand-in", "created_at", c.created, "user_id", u.id,
                    "retriever", "catalogue", "memory", "conversation", "llm", "none"));
        });
        s.route("GET", "v1/conversations", r -> {
            Store.User u = r.user();
            List<Object> list = new ArrayList<>();
            for (Store.Conversation c : u.conversations) {
                list.add(J.o("id", c.id, "created_at", c.created, "user_id", u.id, "title", c.title == null ? "" : c.title));
            }
            return J.o("conversations", list);
        });
        s.route("DELETE", "v1/conversations", r -> {
            r.user().conversations.clear();
            return null;
        });
        s.route("GET", "v1/conversations/{conversationId}", r -> {
            Store.Conversation c = conversation(r, r.user(), r.p("conversationId"));
            return J.o("messages", c.messages, "scores", c.scores);
        });
        s.route("DELETE", "v1/conversations/{chatId}", r -> {
            Store.User u = r.user();
            u.conversations.remove(conversation(r, u, r.p("chatId")));
            return null;
        });
        s.route("POST", "v1/conversations/{conversationId}/scores", r -> {
            Store.Conversation c = conversation(r, r.user(), r.p("conversationId"));
            Map<String, Object> score = J.map(r.b("score"));
            String messageId = J.str(score.get("message_id"));
            if (c.messages.stream().noneMatch(m -> m.get("id").equals(messageId))) throw new Req.Fail(404, "NOT_FOUND");
            c.scores.removeIf(x -> x.get("message_id").equals(messageId));
            c.scores.add(J.o("created_at", Instant.ofEpochMilli(r.now).toString(), "value", J.num(score.get("value"), 0),
                    "message_id", messageId, "comment", score.get("comment")));
            return J.o("done", true);
        });
        s.route("GET", "v1/streaming/conversations/{conversationId}", ChatRoutes::answer);
    }

    private static Store.Conversation conversation(Req r, Store.User u, String id) {
        for (Store.Conversation c : u.conversations) if (c.id.equals(id)) return c;
        throw new Req.Fail(404, "NOT_FOUND");
    }

    private static Map<String, Object> message(Store.Conversation c, String id, String role, String content, String refs, boolean done) {
        return J.o("id", id, "conversation_id", c.id, "created_at", Instant.now().toString(), "role", role,
                "content", content, "refs", refs, "completed", done);
    }

    /** Stores the question and the answer, then streams the answer (or sends it whole to a JSON client). */
    private static Object answer(Req r) {
        Store.User u = r.user();
        Store.Conversation c = conversation(r, u, r.p("conversationId"));
        String question = r.q("q") != null ? r.q("q") : J.str(r.b("text"));
        if (question == null || question.isBlank()) throw new Req.Fail(400, "MISSING_Q");
        if (c.title == null) c.title = question.length() > 60 ? question.substring(0, 60) : question;
        int n = c.messages.size();
        // A stream that reconnects asks the same question again: it gets the stored answer, kept once.
        Map<String, Object> done = n >= 2 && question.equals(c.messages.get(n - 2).get("content"))
                ? c.messages.get(n - 1) : reply(r, c, question);
        String answer = J.str(done.get("content"));

        String accept = r.exchange.getRequestHeaders().getFirst("Accept");
        if (accept == null || !accept.contains("text/event-stream")) return J.o("message", done);
        return (BackendServer.Raw) exchange -> {
            exchange.getResponseHeaders().set("Content-Type", "text/event-stream; charset=utf-8");
            exchange.getResponseHeaders().set("Cache-Control", "no-cache");
            exchange.sendResponseHeaders(200, 0);
            try (OutputStream out = exchange.getResponseBody()) {
                String[] words = answer.split("(?<= )");
                StringBuilder sofar = new StringBuilder();
                for (int i = 0; i < words.length; i++) {
                    sofar.append(words[i]);
                    boolean last = i == words.length - 1;
                    // The references come with the finished answer only.
                    Map<String, Object> part = last ? done
                            : message(c, J.str(done.get("id")), "ai", sofar.toString(), null, false);
                    out.write(("data: " + J.write(J.o("message", part)) + "\n\n").getBytes(StandardCharsets.UTF_8));
                    out.flush();
                    pause();
                }
            }
        };
    }

    /** Stores the question and a stand-in answer naming the matching books; answers the stored answer. */
    private static Map<String, Object> reply(Req r, Store.Conversation c, String question) {
        c.messages.add(message(c, "msg-" + r.store.token().substring(0, 12), "human", question, null, true));
        List<Map<String, Object>> found = books(r, question);
        List<Object> refs = new ArrayList<>();
        StringBuilder text = new StringBuilder(String.format(r.t(J.map(r.cat.get("cms/chat")), found.isEmpty() ? "none" : "intro"), question));
        for (Map<String, Object> b : found) {
            String title = r.t(b, "title");
            text.append("\n\n\"").append(title).append("\" (").append(String.join(", ", J.strs(b.get("authors")))).append("): ")
                    .append(r.t(b, "catchline"));
            refs.add(J.o("Metadata", J.o("book", title, "book_id", Views.id(b)), "Score", 1.0 - refs.size() * 0.1));
        }
        Map<String, Object> done = message(c, "msg-" + r.store.token().substring(0, 12), "ai", text.toString(),
                refs.isEmpty() ? null : J.write(refs), true);
        c.messages.add(done);
        return done;
    }

    private static void pause() throws IOException {
        try {
            Thread.sleep(15);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            throw new IOException(e);
        }
    }

    /** Books whose title, catchline, summary, authors, tags or categories share the most words with the question. */
    private static List<Map<String, Object>> books(Req r, String question) {
        Set<String> words = new HashSet<>();
        for (String w : Catalogue.slug(question).split("-")) if (w.length() > 3) words.add(w);
        Map<Map<String, Object>, Integer> scores = new HashMap<>();
        List<Map<String, Object>> matching = new ArrayList<>();
        for (Map<String, Object> b : r.cat.list("books")) {
            StringBuilder hay = new StringBuilder(r.t(b, "title") + " " + r.t(b, "catchline") + " " + r.t(b, "summary") + " "
                    + String.join(" ", J.strs(b.get("authors"))));
            for (Map<String, Object> t : r.cat.findAll("categories/tags", J.strs(b.get("tags")))) hay.append(' ').append(r.t(t, "name"));
            for (Map<String, Object> t : r.cat.findAll("categories/categories", J.strs(b.get("categories")))) hay.append(' ').append(r.t(t, "name"));
            List<String> have = List.of(Catalogue.slug(hay.toString()).split("-"));
            int score = (int) words.stream().filter(w -> have.stream().anyMatch(h -> h.startsWith(w) || w.startsWith(h) && h.length() > 3)).count();
            if (score > 0) {
                scores.put(b, score);
                matching.add(b);
            }
        }
        return Search.page(ContentRoutes.rank(r, matching, scores::get), MAX_BOOKS, 0, MAX_BOOKS);
    }
}
