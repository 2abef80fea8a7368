/*
 * Drives a real BackendServer over HTTP, checking sign-in, token refresh, identity errors,
 * favourites, reading and listening progress, search, and streamed chat answers. Each test gets
 * its own server over the data folder and signs up a new account through signUp. It then sends
 * requests through call, which leaves the status and raw body of the latest response in fields
 * that the assertions read. Bodies are parsed with J, while event streams stay raw text for the
 * test to split.
 */
package backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.List;
import java.util.Map;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** The backend stand-in's rules that the app's jobs rest on, through HTTP. */
public class BackendServerTest {
    private String base;
    private int status;
    private String text;

    @Before
    public void start() throws IOException {
        // Port 0 is passed to BackendServer.start; the port it returns goes into base, and every
        // path below is relative to base.
        base = "http://127.0.0.1:" + BackendServer.start(0, Path.of("stubs/backend/data")) + "/";
    }

    @After
    public void stop() {
        // Stopping after each test pairs every start in the @Before method, so the next test can
        // start its own server.
        BackendServer.stop();
    }

    /**
     * Returns the body parsed by J, or null when it is an event stream starting with data:. The
     * status and text fields keep this response, which is how tests check error statuses and
     * codes.
     */
    private Object call(String method, String path, String token, String body) throws IOException {
        HttpURLConnection c = (HttpURLConnection) new URL(base + path).openConnection();
        c.setRequestMethod(method);
        if (token != null) c.setRequestProperty("Authorization", "Bearer " + token);
        // Streaming paths ask for text/event-stream and every other path asks for JSON.
        c.setRequestProperty("Accept", path.contains("streaming") ? "text/event-stream" : "application/json");
        if (body != null) {
            c.setDoOutput(true);
            try (OutputStream out = c.getOutputStream()) {
                out.write(body.getBytes(StandardCharsets.UTF_8));
            }
        }
        status = c.getResponseCode();
        // Codes of 400 and above are read from the error stream; getErrorStream returns null when
        // there is no body, and that becomes an empty text.
        try (InputStream in = status < 400 ? c.getInputStream() : c.getErrorStream()) {
            text = in == null ? "" : new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        // An event stream is a series of data: lines rather than one JSON value, so it is left
        // unparsed in text.
        return text.startsWith("data:") ? null : J.parse(text);
    }

    private Map<String, Object> obj(String method, String path, String token, String body) throws IOException {
        return J.map(call(method, path, token, body));
    }

    /** Signs up through the identity service and signs in to the app: {user_id, access_token, refresh_token}. */
    private Map<String, Object> signUp(String email) throws IOException {
        Map<String, Object> account = obj("POST", "identity/signUp", null, "{\"email\":\"" + email + "\",\"password\":\"secret1\"}");
        // The idToken from the identity sign-up is sent as firebase_jwt to get the app's session.
        return obj("POST", "api/v1/auth/firebase", null, "{\"firebase_jwt\":\"" + account.get("idToken") + "\"}");
    }

    @Test
    public void signInRefreshAndIdentityErrors() throws IOException {
        Map<String, Object> session = signUp("ada@example.com");
        assertEquals(true, session.get("is_new"));
        String token = (String) session.get("access_token");
        assertEquals("ada@example.com", J.map(obj("GET", "api/v1/users/" + session.get("user_id"), token, null).get("user")).get("email"));

        // After a refresh, the old access token gets 401 and the new one gets 200. Sending the
        // same refresh token again also gets 401, so each refresh token is accepted once.
        Map<String, Object> renewed = obj("POST", "api/v1/auth/refresh", token, "{\"refresh_token\":\"" + session.get("refresh_token") + "\"}");
        call("GET", "api/v1/users/" + session.get("user_id"), token, null);
        assertEquals(401, status);
        call("GET", "api/v1/users/" + session.get("user_id"), (String) renewed.get("access_token"), null);
        assertEquals(200, status);
        call("POST", "api/v1/auth/refresh", null, "{\"refresh_token\":\"" + session.get("refresh_token") + "\"}");
        assertEquals(401, status);

        // A second sign-up with the same address, a wrong password and a three-character password
        // each answer with an error code in the body. Only the wrong-password case also checks for
        // status 400.
        call("POST", "identity/signUp", null, "{\"email\":\"ada@example.com\",\"password\":\"secret1\"}");
        assertEquals("EMAIL_EXISTS", J.map(J.parse(text)).get("error"));
        call("POST", "identity/signIn", null, "{\"email\":\"ada@example.com\",\"password\":\"wrong12\"}");
        assertEquals(400, status);
        assertEquals("INVALID_PASSWORD", J.map(J.parse(text)).get("error"));
        call("POST", "identity/signUp", null, "{\"email\":\"bob@example.com\",\"password\":\"123\"}");
        assertEquals("WEAK_PASSWORD", J.map(J.parse(text)).get("error"));
    }

    @Test
    public void libraryAddRemoveAndUnknownIds() throws IOException {
        Map<String, Object> session = signUp("lib@example.com");
        String token = (String) session.get("access_token");
        String library = "api/v1/users/" + session.get("user_id") + "/favourites";
        // Adding a favourite takes an empty body and answers 204; the list then holds that book
        // with favourite set to true.
        call("POST", library + "/bk-03", token, "");
        assertEquals(204, status);
        List<Object> books = J.list(call("GET", library, token, null));
        assertEquals("bk-03", J.map(J.map(books.get(0)).get("book")).get("id"));
        assertEquals(true, J.map(J.map(books.get(0)).get("book")).get("favourite"));
        call("DELETE", library + "/bk-03", token, null);
        assertTrue(J.list(call("GET", library, token, null)).isEmpty());

        // Unknown book and series ids give 404, while another user's id gives 403 even with a
        // valid token.
        call("POST", library + "/bk-999", token, "");
        assertEquals(404, status);
        call("GET", "api/v1/bookseries/sr-999", null, null);
        assertEquals(404, status);
        call("GET", "api/v1/users/999/favourites", token, null);
        assertEquals(403, status);
    }

    @Test
    public void progressIsSavedAndReadBack() throws IOException {
        Map<String, Object> session = signUp("reader@example.com");
        String token = (String) session.get("access_token");
        String user = "api/v1/users/" + session.get("user_id");
        // Reading chapter 3 of bk-01 reports first_completed; the server accepts the string t as
        // event_time.
        Map<String, Object> update = obj("POST", user + "/read_progresses", token, "{\"book_id\":\"bk-01\",\"chapter\":3,\"event_time\":\"t\"}");
        assertEquals(true, J.map(update.get("progress")).get("first_completed"));
        obj("POST", user + "/listen_progresses", token, "{\"book_id\":\"bk-02\",\"seconds\":180,\"event_time\":\"t\"}");

        Map<String, Object> progress = J.map(J.map(obj("GET", "api/v1/books/bk-02", token, null).get("reaction")).get("progress"));
        assertEquals(180L, J.map(progress.get("listen")).get("current"));
        assertEquals(0.5, J.map(progress.get("current")).get("value"));
        assertEquals(false, J.map(progress.get("current")).get("completed"));
        Map<String, Object> stats = obj("GET", user + "/engagements", token, null);
        // Only bk-01 was completed, so completed_books is 1, and total_engagement includes at
        // least the 180 listened seconds.
        assertEquals(1L, stats.get("completed_books"));
        assertTrue((Long) stats.get("total_engagement") >= 180);
    }

    @Test
    public void searchFiltersOrdersAndPages() throws IOException {
        Map<String, Object> session = signUp("search@example.com");
        String token = (String) session.get("access_token");
        obj("POST", "api/v1/users/" + session.get("user_id") + "/read_progresses", token, "{\"book_id\":\"bk-14\",\"chapter\":3,\"event_time\":\"t\"}");
        // With order 2, the four books tagged t-stoicism come back in the alphabetical order
        // asserted below. limit 2 with offsets 0 and 2 fetches two pages of two.
        String query = "{\"text\":\"\",\"tags\":[\"t-stoicism\"],\"categories\":[],\"progress\":[],\"order\":2,\"limit\":2,\"offset\":%d}";
        List<Object> first = J.list(call("POST", "api/v2/searches", token, String.format(query, 0)));
        List<Object> second = J.list(call("POST", "api/v2/searches", token, String.format(query, 2)));
        assertEquals(List.of("Letters from a Stoic", "Meditations", "On the Shortness of Life", "The Enchiridion"),
                List.of(title(first, 0), title(first, 1), title(second, 0), title(second, 1)));
        // After bk-14 was read to chapter 3 above, this search combines text, category and
        // progress 2 filters and expects exactly one match.
        List<Object> finished = J.list(call("POST", "api/v2/searches", token,
                "{\"text\":\"handbook\",\"tags\":[],\"categories\":[\"philosophy\"],\"progress\":[2],\"order\":0}"));
        assertEquals(1, finished.size());
        assertEquals("The Enchiridion", title(finished, 0));
    }

    /**
     * Reads book.translation.title of the i-th search result.
     */
    private static Object title(List<Object> books, int i) {
        return J.map(J.map(J.map(books.get(i)).get("book")).get("translation")).get("title");
    }

    @Test
    public void chatAnswerIsStreamedUntilCompleted() throws IOException {
        String token = (String) signUp("chat@example.com").get("access_token");
        // Opens an empty conversation and keeps its id for the streaming and history calls.
        Object id = J.map(obj("POST", "v1/conversations", token, "").get("conversation")).get("id");
        call("GET", "v1/streaming/conversations/" + id + "?q=Stoic+letters&lang=en", token, null);
        // Events are separated by a blank line; more than two events means the answer arrived in
        // pieces.
        String[] events = text.trim().split("\n\n");
        assertTrue(events.length > 2);
        // substring(5) drops the data: prefix. Only the last event is expected to carry the
        // completed message with its content and refs.
        Map<String, Object> last = J.map(J.map(J.parse(events[events.length - 1].substring(5))).get("message"));
        assertEquals(true, last.get("completed"));
        assertTrue(((String) last.get("content")).contains("\"Letters from a Stoic\""));
        assertTrue(((String) last.get("refs")).contains("bk-12"));
        // Afterwards, the conversation's history lists two messages for the one question asked.
        assertEquals(2, J.list(obj("GET", "v1/conversations/" + id, token, null).get("messages")).size());
    }
}
