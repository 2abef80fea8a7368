/*
 * Stand-in for the app's servers (not the real service): what the backend stand-in serves
 * beside JSON. Placeholder pictures (one solid colour a name, drawn here as PNG), placeholder
 * audio (a soft tone as WAV, as long as the item's audio), plain web pages for the site's links
 * (books, series, podcasts, skills, articles, "the update" items, e-mail verification), and the
 * calls of the survey SDK (its configuration from surveys.json, and the events and answers it
 * sends, kept and readable back). Nothing is fetched and no binary file is stored.
 */
package backend;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

final class Media {
    private static final int RATE = 8000;
    private static final int MAX_SIDE = 1200;
    /** Muted colours that dark and light text both read on; a picture takes one by its name. */
    private static final int[] COLOURS = {0x5B7DB1, 0xB15B5B, 0x5BA17A, 0xC08A3E, 0x8A64B0, 0x4E9BA6, 0xA6647F, 0x7A8A4E};
    /** Which data list a page of the site shows, by the section word of its link. */
    private static final Map<String, String> PAGES = Map.of("book", "books", "libro", "books", "collection", "series",
            "serie", "series", "colecciones", "series", "podcast", "podcasts", "skills", "skills/skills",
            "habilidades", "skills/skills", "approfondimento", "articles", "theupdate", "theupdates/items");

    private Media() {
    }

    static void register(BackendServer s) {
        s.route("GET", "media/image/{name}/{size}", r -> {
            String[] size = r.p("size").replace(".png", "").split("x");
            int width = size.length == 2 ? J.num(size[0], 0) : 0;
            int height = size.length == 2 ? J.num(size[1], 0) : 0;
            if (width < 1 || height < 1 || width > MAX_SIDE || height > MAX_SIDE) throw new Req.Fail(404, "NOT_FOUND");
            byte[] png = png(width, height, COLOURS[Math.floorMod(r.p("name").hashCode(), COLOURS.length)]);
            return send("image/png", png);
        });
        s.route("GET", "media/audio/{kind}/{file}", r -> {
            String id = r.p("file").replace(".wav", "");
            Map<String, Object> item = switch (r.p("kind")) {
                case "book" -> r.cat.find("books", id);
                case "article" -> r.cat.find("articles", id);
                case "theupdate" -> r.cat.find("theupdates/items", id);
                case "extra" -> r.cat.list("books").stream().filter(b -> id.equals(J.str(J.map(b.get("extra")).get("id"))))
                        .findFirst().orElseThrow(() -> new Req.Fail(404, "NOT_FOUND"));
                default -> throw new Req.Fail(404, "NOT_FOUND");
            };
            return wav(r, J.num(item.get("seconds"), 1));
        });
        for (String lang : Catalogue.LANGS) {
            s.route("GET", lang + "/{section}/{slug}", r -> page(r));
            s.route("GET", lang + "/verify", r -> {
                Store.User u = r.store.users.get(J.num(r.q("uid"), -1));
                if (u == null || !u.code.equals(r.q("vc"))) throw new Req.Fail(404, "NOT_FOUND");
                u.verified = true;
                return html("E-mail verified", u.email);
            });
        }

        s.route("GET", "workspaces/{key}/mobile_surveys_v4_0.json", r -> Catalogue.tr(r.cat.get("surveys"), r.lang));
        for (String event : List.of("installed", "visitors")) {
            s.route("POST", "workspaces/{key}/" + event + ".json", r -> survey(r, event, null));
        }
        for (String event : List.of("seen", "answered_v3")) {
            s.route("POST", "workspaces/{key}/surveys/{surveyId}/" + event + ".json", r -> survey(r, event, r.p("surveyId")));
        }
        s.route("GET", "workspaces/{key}/surveys/{surveyId}/answered_v3.json", r -> {
            List<Object> answers = new ArrayList<>();
            for (Map<String, Object> e : r.store.surveyEvents) {
                if ("answered_v3".equals(e.get("event")) && r.p("surveyId").equals(e.get("survey"))) answers.add(e.get("body"));
            }
            return answers;
        });
    }

    private static Object survey(Req r, String event, String surveyId) {
        r.store.surveyEvents.add(J.o("workspace", r.p("key"), "event", event, "survey", surveyId, "body", r.body));
        return J.o("ok", true);
    }

    private static BackendServer.Raw send(String type, byte[] bytes) {
        return exchange -> {
            exchange.getResponseHeaders().set("Content-Type", type);
            exchange.sendResponseHeaders(200, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        };
    }

    private static BackendServer.Raw html(String title, String text) {
        String page = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + escape(title) + "</title></head><body><h1>"
                + escape(title) + "</h1><p>" + escape(text) + "</p></body></html>";
        return send("text/html; charset=utf-8", page.getBytes(StandardCharsets.UTF_8));
    }

    private static String escape(String text) {
        return text == null ? "" : text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    /** A page of the site for an item found by its slug (an article by its id). */
    private static Object page(Req r) {
        String section = r.p("section");
        if (section.equals("checkout")) return html("Checkout", "Purchases can't be made with this stand-in.");
        String file = PAGES.get(section);
        if (file == null) throw new Req.Fail(404, "NOT_FOUND");
        Map<String, Object> item = file.equals("articles") ? r.cat.find(file, r.p("slug")) : r.cat.bySlug(file, r.p("slug"));
        String text = r.t(item, item.containsKey("catchline") ? "catchline" : item.containsKey("body") ? "body" : "description");
        return html(r.t(item, "title"), text);
    }

    /** A one-colour PNG: 8-bit RGB, every row filtered with "none". */
    static byte[] png(int width, int height, int rgb) throws IOException {
        byte[] row = new byte[1 + width * 3];
        for (int x = 0; x < width; x++) {
            row[1 + x * 3] = (byte) (rgb >> 16);
            row[2 + x * 3] = (byte) (rgb >> 8);
            row[3 + x * 3] = (byte) rgb;
        }
        ByteArrayOutputStream pixels = new ByteArrayOutputStream();
        try (DeflaterOutputStream deflate = new DeflaterOutputStream(pixels)) {
            for (int y = 0; y < height; y++) deflate.write(row);
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(new byte[] {(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        chunk(out, "IHDR", ByteBuffer.allocate(13).putInt(width).putInt(height).put(new byte[] {8, 2, 0, 0, 0}).array());
        chunk(out, "IDAT", pixels.toByteArray());
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws IOException {
        byte[] name = type.getBytes(StandardCharsets.US_ASCII);
        CRC32 crc = new CRC32();
        crc.update(name);
        crc.update(data);
        out.write(ByteBuffer.allocate(4).putInt(data.length).array());
        out.write(name);
        out.write(data);
        out.write(ByteBuffer.allocate(4).putInt((int) crc.getValue()).array());
    }

    /** A WAV of a soft tone (8 kHz, 8-bit, mono), streamed; a "Range: bytes=a-b" request gets that part. */
    private static BackendServer.Raw wav(Req r, int seconds) {
        int dataLength = Math.max(1, seconds) * RATE;
        int total = 44 + dataLength;
        String range = r.exchange.getRequestHeaders().getFirst("Range");
        long from = 0;
        long to = total - 1;
        if (range != null && range.startsWith("bytes=")) {
            String[] ends = range.substring(6).split("-", 2);
            from = ends[0].isEmpty() ? 0 : Long.parseLong(ends[0]);
            if (ends.length > 1 && !ends[1].isEmpty()) to = Math.min(to, Long.parseLong(ends[1]));
        }
        long start = from;
        long end = to;
        return exchange -> {
            exchange.getResponseHeaders().set("Content-Type", "audio/wav");
            exchange.getResponseHeaders().set("Accept-Ranges", "bytes");
            if (start > end) {
                exchange.getResponseHeaders().set("Content-Range", "bytes */" + total);
                exchange.sendResponseHeaders(416, -1);
                return;
            }
            if (range != null) exchange.getResponseHeaders().set("Content-Range", "bytes " + start + "-" + end + "/" + total);
            exchange.sendResponseHeaders(range != null ? 206 : 200, end - start + 1);
            ByteBuffer header = ByteBuffer.allocate(44).order(java.nio.ByteOrder.LITTLE_ENDIAN);
            header.put("RIFF".getBytes(StandardCharsets.US_ASCII)).putInt(36 + dataLength).put("WAVEfmt ".getBytes(StandardCharsets.US_ASCII))
                    .putInt(16).putShort((short) 1).putShort((short) 1).putInt(RATE).putInt(RATE).putShort((short) 1).putShort((short) 8)
                    .put("data".getBytes(StandardCharsets.US_ASCII)).putInt(dataLength);
            byte[] head = header.array();
            byte[] buffer = new byte[8192];
            try (OutputStream out = exchange.getResponseBody()) {
                for (long pos = start; pos <= end; ) {
                    int n = (int) Math.min(buffer.length, end - pos + 1);
                    for (int i = 0; i < n; i++) {
                        long at = pos + i;
                        buffer[i] = at < 44 ? head[(int) at] : (byte) (128 + 6 * Math.sin(2 * Math.PI * 220 * (at - 44) / RATE));
                    }
                    out.write(buffer, 0, n);
                    pos += n;
                }
            }
        };
    }
}
