/*
 * Stand-in for the app's servers (not the real service): the shapes of the backend stand-in's
 * answers, named as the app's response classes read them (AbstractResponse, ArticleResponse,
 * PodcastResponse, SeriesDataResponse, SkillResponse, PathResponse, QuoteResponse,
 * TheUpdateResponse...), filled from the catalogue and from what the user did.
 */
package backend;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

final class Views {
    static final int XP_PER_BOOK = 50;

    private Views() {
    }

    static String id(Map<String, Object> item) {
        return J.str(item.get("id"));
    }

    static List<Object> each(List<Map<String, Object>> items, java.util.function.Function<Map<String, Object>, Object> view) {
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> item : items) out.add(view.apply(item));
        return out;
    }

    /** AbstractResponse: the book and what the user did with it. */
    static Map<String, Object> book(Req r, Map<String, Object> b, boolean full) {
        return J.o("reaction", reaction(r, "book", b), "book", bookData(r, b, full));
    }

    /** AbstractDetailsResponse. */
    static Map<String, Object> bookData(Req r, Map<String, Object> b, boolean full) {
        String id = id(b);
        Store.User u = r.userOrNull();
        String publisher = r.t(b, "publisher");
        List<Object> extras = new ArrayList<>();
        Map<String, Object> extra = J.map(b.get("extra"));
        if (!extra.isEmpty()) {
            extras.add(J.o("id", extra.get("id"), "extra_type", J.o("name", "audiobook"), "qty", extra.get("qty"),
                    "checkout_url", r.url(r.lang + "/checkout/" + extra.get("id")),
                    "details", List.of(J.o("key", "complete_book_id", "value", extra.get("id")))));
        }
        return J.o("id", id, "translation", J.o(
                        "title", r.t(b, "title"), "subtitle", r.t(b, "subtitle"), "catchline", r.t(b, "catchline"),
                        "cover_url", r.image("book-" + id, 600, 850),
                        "thumbs", thumbs(r, "book-" + id, "138x198_PNG_NoCompression", "455x255_JPEG_90",
                                "468x663_PNG_NoCompression", "216x306_PNG_NoCompression", "prop_0_706_PNG_NoCompression=400x566"),
                        "summary", r.t(b, "summary"), "purpose", r.t(b, "purpose"), "audio", audio(r, "book", b),
                        "pages", b.get("pages"), "year", J.str(b.get("year")), "isbn", b.get("isbn"),
                        "published_at", b.get("published_at"), "publish_state", state(b),
                        "publisher", J.o("id", Catalogue.slug(publisher), "name", publisher),
                        "chapters", chapters(r, b, full),
                        "store_info", J.o("name", "web", "url", r.url(r.lang + "/book/" + b.get("slug"))),
                        "extras", extras,
                        "experts", each(r.cat.findAll("cms/experts", J.strs(b.get("experts"))), e -> expert(r, e))),
                "categories", each(r.cat.findAll("categories/categories", J.strs(b.get("categories"))), c -> category(r, c)),
                "free", Boolean.TRUE.equals(b.get("free")),
                "authors", authors(r, b), "tags", each(r.cat.findAll("categories/tags", J.strs(b.get("tags"))), t -> tag(r, t)),
                "favourite", u != null && u.set("book").contains(id));
    }

    /** Thumbnails by the app's keys; a key names its size ("455x255_JPEG_90") or is given one ("key=400x566"). */
    static Map<String, Object> thumbs(Req r, String name, String... keys) {
        Map<String, Object> out = new java.util.LinkedHashMap<>();
        for (String key : keys) {
            String[] parts = key.split("=");
            String[] size = (parts.length > 1 ? parts[1] : parts[0].split("_")[0]).split("x");
            out.put(parts[0], r.image(name, Integer.parseInt(size[0]), Integer.parseInt(size[1])));
        }
        return out;
    }

    static String state(Map<String, Object> item) {
        Object state = item.get("publish_state");
        return state == null ? "published" : J.str(state);
    }

    /** Chapters numbered from 1; lists carry titles only, details the text too. */
    static List<Object> chapters(Req r, Map<String, Object> item, boolean full) {
        List<Object> out = new ArrayList<>();
        List<Map<String, Object>> chapters = J.maps(item.get("chapters"));
        for (int i = 0; i < chapters.size(); i++) {
            out.add(J.o("number", i + 1, "title", r.t(chapters.get(i), "title"), "body", full ? r.t(chapters.get(i), "body") : null));
        }
        return out;
    }

    /** AudioResponse: the placeholder audio, withheld from a non-subscriber unless the item is free. */
    static Map<String, Object> audio(Req r, String kind, Map<String, Object> item) {
        Store.User u = r.userOrNull();
        boolean open = Boolean.TRUE.equals(item.get("free")) || u != null && u.subscribed(r.now);
        return J.o("seconds", item.get("seconds"), "url", open ? r.url("media/audio/" + kind + "/" + id(item) + ".wav") : null,
                "err", open ? null : "requires_subscription");
    }

    /** AuthorResponse of each author named, with what the author is about (authors.json). */
    static List<Object> authors(Req r, Map<String, Object> item) {
        List<Object> out = new ArrayList<>();
        for (String name : J.strs(item.get("authors"))) {
            Map<String, Object> about = r.cat.findOrNull("authors", Catalogue.slug(name));
            out.add(J.o("id", Catalogue.slug(name), "name", name,
                    "translation", about == null ? null : J.o("description", r.t(about, "description"))));
        }
        return out;
    }

    static Map<String, Object> category(Req r, Map<String, Object> c) {
        return J.o("id", id(c), "translation", J.o("name", r.t(c, "name"),
                "image", r.image("category-" + id(c), 160, 160), "image_dark", r.image("category-dark-" + id(c), 160, 160)));
    }

    static Map<String, Object> tag(Req r, Map<String, Object> t) {
        return J.o("id", id(t), "translation", J.o("name", r.t(t, "name")));
    }

    static Map<String, Object> expert(Req r, Map<String, Object> e) {
        return J.o("id", id(e), "first_name", e.get("first_name"), "last_name", e.get("last_name"),
                "translation", J.o("img", r.image("expert-" + id(e), 200, 200), "txt_desc", r.t(e, "description"),
                        "html_desc", "<p>" + r.t(e, "description") + "</p>"));
    }

    /** The reaction block: progress, favourite, feedback and note of the user (empty for a guest). */
    static Map<String, Object> reaction(Req r, String kind, Map<String, Object> item) {
        return reactionAt(r, kind + ":" + id(item), item);
    }

    /** The reaction block with the progress kept under this key ("book:<id>", "extra:<id>"...). */
    static Map<String, Object> reactionAt(Req r, String key, Map<String, Object> item) {
        String kind = key.substring(0, key.indexOf(':'));
        String id = id(item);
        Store.User u = r.userOrNull();
        Store.Progress p = r.store.progress(u, key);
        int words = Catalogue.words(item);
        Map<String, Object> progress = J.o(
                "read", J.o("current", p.chapter, "total", J.list(item.get("chapters")).size()),
                "listen", J.o("current", p.seconds, "total", J.num(item.get("seconds"), 0)),
                "read_time", words * 60L / 200,
                "current", J.o("completed", p.completed, "ever_completed", p.everCompleted, "first_completed", p.firstCompleted,
                        "value", p.value, "source", p.source));
        String note = u == null ? null : u.notes.get(id);
        return J.o("progress", progress, "favourite", u != null && u.set(kind).contains(id),
                "feedback", J.o("liked", u == null ? 0 : u.reaction(kind, id), "book_id", id, "user_id", u == null ? null : u.id),
                "note", note == null ? null : J.o("text", note));
    }

    /** The answer to a progress update: ProgressUpdateResponse. */
    static Map<String, Object> progressUpdate(Store.Progress p) {
        return J.o("progress", J.o("completed", p.completed, "ever_completed", p.everCompleted,
                "first_completed", p.firstCompleted, "value", p.value, "source", p.source), "xp_x_book", XP_PER_BOOK);
    }

    /** ArticleResponse; an episode also names its podcast. */
    static Map<String, Object> article(Req r, Map<String, Object> a, boolean full) {
        String id = id(a);
        Map<String, Object> pod = a.get("podcast") == null ? null : r.cat.findOrNull("podcasts", a.get("podcast"));
        return J.o("reaction", reaction(r, "article", a), "article", J.o("id", id, "translation", J.o(
                        "title", r.t(a, "title"), "subtitle", r.t(a, "subtitle"), "catchline", r.t(a, "catchline"),
                        "cover_url", r.image("article-" + id, 900, 612),
                        "thumbs", thumbs(r, "article-" + id, "230x280_JPEG_80", "216x216_JPEG_80", "455x255_JPEG_90",
                                "468x318_JPEG_80", "prop_1_47_JPEG_90=600x408"),
                        "summary", r.t(a, "summary"), "purpose", r.t(a, "purpose"), "chapters", chapters(r, a, full),
                        "audio", audio(r, "article", a), "coming", Boolean.TRUE.equals(a.get("coming")),
                        "publish_state", state(a), "free", Boolean.TRUE.equals(a.get("free"))),
                        "authors", authors(r, a), "tags", each(r.cat.findAll("categories/tags", J.strs(a.get("tags"))), t -> tag(r, t))),
                "podcast", pod == null ? null : J.o("podcast_id", id(pod), "lang", r.lang, "title", r.t(pod, "title"),
                        "slug", pod.get("slug"), "img", r.image("podcast-" + id(pod), 392, 392)),
                "podcast_id", pod == null ? null : id(pod));
    }

    /** PodcastResponse. */
    static Map<String, Object> podcast(Req r, Map<String, Object> p) {
        String id = id(p);
        Store.User u = r.userOrNull();
        return J.o("podcast", J.o("id", id, "slug", p.get("slug"), "authors", authors(r, p), "translation", J.o(
                        "title", r.t(p, "title"), "catchline", r.t(p, "catchline"), "description", r.t(p, "description"),
                        "img", r.image("podcast-" + id, 600, 600), "588x588_JPEG_80", r.image("podcast-" + id, 588, 588),
                        "392x392_JPEG_80", r.image("podcast-" + id, 392, 392), "alter_img", r.image("podcast-author-" + id, 200, 200),
                        "publish_state", state(p))),
                "tot_episodes", episodes(r, id).size(), "follow", u != null && u.set("podcast").contains(id));
    }

    static List<Map<String, Object>> episodes(Req r, String podcastId) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> a : r.cat.list("articles")) if (podcastId.equals(a.get("podcast"))) out.add(a);
        Search.order(r, out, Search.PUBLISHED_DESC, "article");
        return out;
    }

    /** SeriesDataResponse, or SeriesDetailDataResponse with its books in full. */
    static Map<String, Object> series(Req r, Map<String, Object> s, boolean detail) {
        String id = id(s);
        List<Map<String, Object>> books = r.cat.findAll("books", J.strs(s.get("books")));
        return J.o("id", id, "slug", s.get("slug"),
                "books", each(books, b -> detail ? bookData(r, b, false) : J.o("id", id(b))),
                "translation", J.o("slug_trans", s.get("slug"), "title", r.t(s, "title"), "catchline", r.t(s, "catchline"),
                        "description", r.t(s, "description"), "cover_url", r.image("series-" + id, 906, 618),
                        "alt", r.t(s, "title"), "publish_state", state(s), "pub_at", s.get("published_at") + "T00:00:00Z",
                        "thumbs", thumbs(r, "series-" + id, "906x618_JPEG_80", "604x412_JPEG_80")));
    }

    /** Books of a skill or path: those of all its modules, once each. */
    static List<String> moduleBooks(Map<String, Object> item, String key) {
        List<String> out = new ArrayList<>();
        for (Map<String, Object> m : J.maps(item.get("modules"))) {
            for (String id : J.strs(m.get(key))) if (!out.contains(id)) out.add(id);
        }
        return out;
    }

    static int completed(Req r, List<String> bookIds) {
        Store.User u = r.userOrNull();
        int done = 0;
        for (String id : bookIds) if (r.store.progress(u, "book:" + id).everCompleted) done++;
        return done;
    }

    /** SkillDataResponse. */
    static Map<String, Object> skillData(Req r, Map<String, Object> s) {
        String id = id(s);
        Store.User u = r.userOrNull();
        List<Object> modules = new ArrayList<>();
        for (Map<String, Object> m : J.maps(s.get("modules"))) {
            modules.add(J.o("id", id(m), "title", r.t(m, "title"), "description", r.t(m, "description")));
        }
        return J.o("id", id, "icon", r.image("skill-icon-" + id, 96, 96), "translation", J.o(
                "slug", s.get("slug"), "title", r.t(s, "title"), "subtitle", r.t(s, "subtitle"),
                "img", r.image("skill-" + id, 663, 414),
                "thumbs", thumbs(r, "skill-" + id, "663x414_JPEG_80", "442x276_JPEG_80", "885x552_JPEG_80", "590x368_JPEG_80"),
                "description", r.t(s, "description"), "likes", u != null && u.set("skill").contains(id) ? 1 : 0,
                "publish_state", state(s), "active_skill_modules", modules.size(), "benefits", r.t(s, "benefits"),
                "guest_desc", r.t(s, "guest_desc"), "modules", modules, "total_books", moduleBooks(s, "books").size()));
    }

    /** SkillResponse: the skill with the user's experience points in it and whether they follow it. */
    static Map<String, Object> skill(Req r, Map<String, Object> s) {
        Store.User u = r.userOrNull();
        return J.o("skill", skillData(r, s), "xp", completed(r, moduleBooks(s, "books")) * XP_PER_BOOK,
                "follow", u != null && u.set("skill").contains(id(s)));
    }

    /** TranslationPathResponse with its modules. */
    static Map<String, Object> pathTranslation(Req r, Map<String, Object> p) {
        List<Object> modules = new ArrayList<>();
        List<Map<String, Object>> list = J.maps(p.get("modules"));
        for (int i = 0; i < list.size(); i++) {
            Map<String, Object> m = list.get(i);
            modules.add(J.o("id", m.get("id"), "pathid", p.get("id"), "slug", m.get("slug"), "locale", r.lang,
                    "publish_state", state(m), "title", r.t(m, "title"), "description", r.t(m, "description"), "rank", i + 1));
        }
        return J.o("id", p.get("id"), "slug", p.get("slug"), "locale", r.lang, "publish_state", state(p),
                "title", r.t(p, "title"), "subtitle", r.t(p, "subtitle"), "img", r.image("path-" + id(p), 885, 552),
                "description", r.t(p, "description"), "guest_desc", r.t(p, "guest_desc"), "benefits", r.t(p, "benefits"),
                "book_ids", moduleBooks(p, "books"), "active_path_modules", modules.size(),
                "total_books", moduleBooks(p, "books").size(), "total_episodes", moduleBooks(p, "episodes").size(),
                "modules", modules);
    }

    /** PathResponse. */
    static Map<String, Object> path(Req r, Map<String, Object> p) {
        return J.o("id", p.get("id"), "slug", p.get("slug"), "translation", pathTranslation(r, p),
                "icon", r.image("path-icon-" + id(p), 96, 96), "company_id", p.get("company_id"));
    }

    /** QuoteResponse with the user's reaction. */
    static Map<String, Object> quote(Req r, Map<String, Object> q) {
        Store.User u = r.userOrNull();
        List<Object> categories = new ArrayList<>();
        Map<String, Object> c = r.cat.findOrNull("quotes/categories", q.get("category"));
        if (c != null) {
            categories.add(J.o("id", id(c), "slug", c.get("slug"), "translation", J.o("name", r.t(c, "name"),
                    "description", r.t(c, "description"), "claim", r.t(c, "claim"), "image", r.image("quotes-" + id(c), 400, 400))));
        }
        return J.o("quote", J.o("id", id(q), "categories", categories, "author", q.get("author"),
                "translation", J.o("text", r.t(q, "text"))),
                "reaction", J.o("feedback", J.o("liked", u == null ? 0 : u.reaction("quote", id(q)))));
    }

    /** TheUpdateResponse. */
    static Map<String, Object> update(Req r, Map<String, Object> t) {
        String id = id(t);
        List<Object> categories = new ArrayList<>();
        for (Map<String, Object> c : r.cat.findAll("theupdates/categories", J.strs(t.get("categories")))) {
            categories.add(J.o("id", id(c), "slug", c.get("slug"), "translation", J.o("name", r.t(c, "name"), "publish_state", "published")));
        }
        List<Object> blocks = new ArrayList<>();
        List<Map<String, Object>> list = J.maps(t.get("blocks"));
        for (int i = 0; i < list.size(); i++) {
            Map<String, Object> b = list.get(i);
            blocks.add(J.o("title", r.t(b, "title"), "body", r.t(b, "body"), "type", b.getOrDefault("type", "text"),
                    "rank", i + 1, "link", b.get("link")));
        }
        return J.o("reaction", J.o("progress", J.map(reaction(r, "theupdate", t).get("progress"))),
                "theupdate", J.o("id", id, "date", t.get("date"), "publish_date", t.get("date"), "type", t.get("type"),
                        "categories", categories, "translation", J.o("publish_state", state(t), "title", r.t(t, "title"),
                                "link_slug", t.get("slug"), "main_image_url", r.image("theupdate-" + id, 900, 600),
                                "sound_url", r.url("media/audio/theupdate/" + id + ".wav"), "body", r.t(t, "body"),
                                "blocks", blocks)));
    }
}
