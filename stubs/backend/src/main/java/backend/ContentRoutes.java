/*
 * Stand-in for the app's servers (not the real service): the catalogue calls of the backend
 * stand-in and what a user does with it. Books (details, library, likes, notes, progress,
 * recommendations, searches), series, categories and tags, articles, podcasts, quotes, book
 * shorts, "the update" items and feedback topics.
 */
package backend;

import java.time.LocalDate;
import java.time.ZoneOffset;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.ToIntFunction;

final class ContentRoutes {
    private ContentRoutes() {
    }

    static void register(BackendServer s) {
        s.route("GET", "v1/books/{id}", r -> Views.book(r, r.cat.find("books", r.p("id")), true));
        s.route("GET", "v1/books/{id}/preview", r -> Views.book(r, r.cat.find("books", r.p("id")), true));
        s.route("GET", "v1/previews/book", r -> Views.book(r, r.cat.bySlug("books", slug(r)), true));
        s.route("GET", "v1/users/{user_id}/favourites", r -> books(r, r.cat.findAll("books", r.self("user_id").newestFirst("book")),
                r.qNum("limit"), r.qNum("offset"), Integer.MAX_VALUE));
        s.route("GET", "v1/users/{user_id}/liked", r -> {
            List<Map<String, Object>> liked = r.cat.findAll("books", r.self("user_id").reacted("book", 1));
            Search.order(r, liked, J.num(r.q("order"), Search.PUBLISHED_DESC), "book");
            return books(r, liked, r.qNum("limit"), r.qNum("offset"), Integer.MAX_VALUE);
        });
        s.route("POST", "v1/users/{user_id}/favourites/{book_id}", r -> keep(r, "user_id", "book", "books", r.p("book_id"), true));
        s.route("DELETE", "v1/users/{user_id}/favourites/{book_id}", r -> keep(r, "user_id", "book", "books", r.p("book_id"), false));
        s.route("POST", "v1/users/{user_id}/favourites", r -> {
            for (String id : r.strs("books")) keep(r, "user_id", "book", "books", id, true);
            return null;
        });
        s.route("POST", "v1/users/{userId}/books/{bookId}/feedback", r -> react(r, "userId", "book", r.cat.find("books", r.p("bookId"))));
        s.route("POST", "v1/users/{userId}/books/{abstractId}/note", r -> {
            Store.User u = r.self("userId");
            String id = Views.id(r.cat.find("books", r.p("abstractId")));
            String text = null;
            for (Object v : r.body().values()) if (v instanceof String t) text = t;
            if (text == null || text.isBlank()) u.notes.remove(id);
            else u.notes.put(id, text);
            return null;
        });
        s.route("POST", "v1/users/{id}/listen_progresses", r -> progress(r, "id", "book", r.cat.find("books", r.need("book_id")), true));
        s.route("POST", "v1/users/{id}/read_progresses", r -> progress(r, "id", "book", r.cat.find("books", r.need("book_id")), false));
        s.route("GET", "v1/purchased/extras/{id}", r -> {
            Map<String, Object> book = extraBook(r, r.p("id"));
            String key = "extra:" + r.p("id");
            Store.Progress p = r.store.progress(r.user(), key);
            Map<String, Object> reaction = Views.reactionAt(r, key, book);
            return J.o("audible", J.o("id", J.num(r.p("id")), "file", r.url("media/audio/extra/" + r.p("id") + ".wav"),
                            "total", book.get("seconds"), "current", p.seconds, "complete", p.everCompleted),
                    "readable", Views.bookData(r, book, true), "reaction", J.o("progress", reaction.get("progress")));
        });
        s.route("POST", "v1/users/{id}/extras/{extraId}/readable", r -> {
            progress(r, "id", "extra", extraBook(r, r.p("extraId")), false);
            return null;
        });
        s.route("POST", "v1/users/{id}/extras/{extraId}/audible", r -> {
            progress(r, "id", "extra", extraBook(r, r.p("extraId")), true);
            return null;
        });
        s.route("GET", "v1/experts/{id}", r -> {
            Map<String, Object> expert = r.cat.find("cms/experts", r.p("id"));
            List<Map<String, Object>> books = new ArrayList<>(r.cat.list("books"));
            books.removeIf(b -> !J.strs(b.get("experts")).contains(Views.id(expert)));
            return J.o("expert", Views.expert(r, expert), "books", books(r, books, null, null, Integer.MAX_VALUE));
        });

        s.route("GET", "v2/books/free", r -> books(r, where(r, "books", b -> Boolean.TRUE.equals(b.get("free"))), null, null, Integer.MAX_VALUE));
        s.route("GET", "v2/books/promoted", r -> books(r, where(r, "books", b -> Boolean.TRUE.equals(b.get("promoted"))), null, null, Integer.MAX_VALUE));
        s.route("POST", "v2/searches", r -> Views.each(Search.search(r, "books", "book"), b -> Views.book(r, b, false)));
        s.route("POST", "v2/guests/recommended/searches", r -> {
            List<String> categories = r.strs("categories");
            List<String> skillBooks = new ArrayList<>();
            for (String skill : r.strs("skills")) {
                Map<String, Object> found = r.cat.findOrNull("skills/skills", skill);
                if (found != null) skillBooks.addAll(Views.moduleBooks(found, "books"));
            }
            List<Map<String, Object>> ranked = rank(r, r.cat.list("books"), b -> (int) J.strs(b.get("categories")).stream()
                    .filter(categories::contains).count() + (skillBooks.contains(Views.id(b)) ? 1 : 0));
            List<Object> cards = new ArrayList<>();
            for (Map<String, Object> b : Search.page(ranked, J.num(r.b("limit")), 0, 10)) {
                Map<String, Object> data = Views.bookData(r, b, false);
                Map<String, Object> t = J.map(data.get("translation"));
                cards.add(J.o("book_id", data.get("id"), "title", t.get("title"), "catchline", t.get("catchline"),
                        "cover_url", t.get("cover_url"), "thumbs", t.get("thumbs"), "authors", J.strs(b.get("authors"))));
            }
            return J.o("cards", cards);
        });
        s.route("POST", "v3/users/{id}/recommended/searches", r -> {
            Store.User u = r.self("id");
            List<Map<String, Object>> open = where(r, "books", b -> !r.store.progress(u, "book:" + Views.id(b)).everCompleted);
            Search.order(r, open, Search.RECOMMENDED, "book");
            return J.o("books", books(r, open, J.num(r.b("limit")), 0, 10));
        });
        s.route("POST", "v3/users/{id}/personal_suggestions/searches", r -> {
            Store.User u = r.self("id");
            Map<String, Object> current = r.b("current_book") == null ? null : r.cat.find("books", r.b("current_book"));
            List<String> near = current == null ? List.of() : J.strs(current.get("categories"));
            List<Map<String, Object>> others = where(r, "books", b -> b != current);
            return J.o("books", books(r, rank(r, others, b -> 10 * (int) J.strs(b.get("categories")).stream().filter(near::contains).count()
                    + Search.score(u, b)), J.num(r.b("limit")), 0, 10));
        });
        s.route("POST", "v2/books/most_viewed", r -> {
            r.user();
            long from = day(J.str(r.b("start_date")));
            long to = day(J.str(r.b("end_date"))) + 24 * 3600 * 1000;
            return J.o("books", books(r, rank(r, r.cat.list("books"), b -> readers(r, b, p -> p.at >= from && p.at < to)),
                    J.num(r.b("limit")), 0, 10));
        });
        s.route("POST", "v1/books/most_started_random", r -> {
            r.user();
            List<Map<String, Object>> books = new ArrayList<>(r.cat.list("books"));
            Search.order(r, books, Search.DISCOVER, "book");
            return books(r, rank(r, books, b -> readers(r, b, p -> p.value > 0)), r.qNum("limit"), r.qNum("offset"), 20);
        });
        s.route("GET", "v1/keywords/most_searched", r -> {
            r.user();
            List<String> words = new ArrayList<>(r.store.searchedWords.keySet());
            words.sort(Comparator.comparingInt(w -> -r.store.searchedWords.get(w)));
            for (Object w : J.list(Catalogue.tr(r.cat.get("cms/keywords"), r.lang))) if (!words.contains(J.str(w))) words.add(J.str(w));
            List<Object> keywords = new ArrayList<>();
            for (String w : Search.page(words, 10, 0, 10)) keywords.add(J.o("value", w));
            return J.o("keywords", keywords);
        });

        s.route("POST", "v1/bookseries/searches", r -> {
            List<Map<String, Object>> series = new ArrayList<>(r.cat.list("series"));
            Search.order(r, series, J.num(r.b("order"), Search.PUBLISHED_DESC) == Search.PUBLISHED_ASC ? Search.PUBLISHED_ASC : Search.PUBLISHED_DESC, "series");
            return J.o("bookseries", Views.each(Search.page(series, J.num(r.b("limit")), J.num(r.b("offset")), 20), x -> Views.series(r, x, false)));
        });
        s.route("GET", "v1/bookseries/{id}", r -> J.o("bookserie", Views.series(r, r.cat.find("series", r.p("id")), true)));
        s.route("GET", "v1/bookseries", r -> J.o("bookserie", Views.series(r, r.cat.bySlug("series", slug(r)), true)));
        s.route("GET", "v1/categories", r -> J.o("categories", Views.each(r.cat.list("categories/categories"), c -> Views.category(r, c))));
        s.route("GET", "v1/tags", r -> J.o("tags", Views.each(r.cat.list("categories/tags"), t -> Views.tag(r, t))));
        s.route("GET", "v1/users/{userId}/categories/feedback", r -> {
            List<Object> data = new ArrayList<>();
            r.self("userId").reactions("category").forEach((id, liked) -> data.add(J.o("category_id", id, "liked", liked)));
            return J.o("data", data);
        });
        s.route("POST", "v1/users/{userId}/categories/feedback", r -> {
            Store.User u = r.self("userId");
            for (Map<String, Object> f : J.maps(r.b("data"))) {
                u.react("category", Views.id(r.cat.find("categories/categories", f.get("category_id"))), J.num(f.get("liked"), 0));
            }
            return null;
        });

        s.route("GET", "v2/articles/{article_id}", r -> {
            Map<String, Object> a = r.cat.find("articles", r.p("article_id"));
            return J.o("article", Views.article(r, a, true), "books", books(r, r.cat.findAll("books", J.strs(a.get("books"))), null, null, 50));
        });
        s.route("POST", "v1/articles/searches", r -> Views.each(Search.search(r, "articles", "article"), a -> Views.article(r, a, false)));
        s.route("GET", "v1/users/{id}/articles/favourites", r -> Views.each(r.cat.findAll("articles", r.self("id").newestFirst("article")),
                a -> Views.article(r, a, false)));
        s.route("POST", "v1/users/{id}/articles/favourites/{article_id}", r -> keep(r, "id", "article", "articles", r.p("article_id"), true));
        s.route("DELETE", "v1/users/{id}/articles/favourites/{article_id}", r -> keep(r, "id", "article", "articles", r.p("article_id"), false));
        s.route("POST", "v1/users/{user_id}/articles/feedback", r -> {
            Store.User u = r.self("user_id");
            for (Map<String, Object> f : J.maps(r.b("data"))) {
                u.react("article", Views.id(r.cat.find("articles", f.get("article_id"))), J.num(f.get("liked"), 0));
            }
            return null;
        });
        s.route("POST", "v1/users/{user_id}/article/listen_progresses", r -> progress(r, "user_id", "article", r.cat.find("articles", r.need("article_id")), true));
        s.route("POST", "v1/users/{user_id}/article/read_progresses", r -> progress(r, "user_id", "article", r.cat.find("articles", r.need("article_id")), false));
        for (String kind : List.of("recommended", "personal_suggestions")) {
            s.route("POST", "v1/users/{id}/articles/" + kind + "/searches", r -> {
                Store.User u = r.self("id");
                Map<String, Object> current = r.b("current_article") == null ? null : r.cat.find("articles", r.b("current_article"));
                List<String> near = current == null ? List.of() : J.strs(current.get("tags"));
                List<Map<String, Object>> others = where(r, "articles", a -> a != current && !r.store.progress(u, "article:" + Views.id(a)).everCompleted);
                List<Map<String, Object>> ranked = rank(r, others, a -> (int) J.strs(a.get("tags")).stream().filter(near::contains).count());
                return Views.each(Search.page(ranked, J.num(r.b("limit")), 0, 10), a -> Views.article(r, a, false));
            });
        }

        s.route("GET", "v1/feedbacks/topics", r -> {
            r.user();
            return J.o("topics", Catalogue.tr(r.cat.get("cms/topics"), r.lang));
        });
        for (String kind : List.of("books", "articles")) {
            s.route("POST", "v1/feedbacks/topics/" + kind + "/{id}/{liked}", r -> {
                Store.User u = r.user();
                r.cat.find(kind, r.p("id"));
                if (!List.of("liked", "disliked").contains(r.p("liked"))) throw new Req.Fail(400, "INVALID_LIKED");
                List<Integer> chosen = new ArrayList<>();
                for (Object topic : J.list(r.body)) chosen.add(J.num(r.cat.find("cms/topics", topic).get("id")));
                u.events.add(J.o("type", "topics", "kind", kind, "id", r.p("id"), "liked", r.p("liked"), "topics", chosen));
                return J.o("topics", Catalogue.tr(r.cat.get("cms/topics"), r.lang));
            });
        }

        s.route("GET", "v1/podcasts", r -> podcastDetail(r, r.cat.bySlug("podcasts", slug(r))));
        s.route("GET", "v1/podcasts/{id}", r -> podcastDetail(r, r.cat.find("podcasts", r.p("id"))));
        s.route("POST", "v1/users/{userId}/podcasts/{id}", r -> keep(r, "userId", "podcast", "podcasts", r.p("id"), true));
        s.route("DELETE", "v1/users/{userId}/podcasts/{id}", r -> {
            keep(r, "userId", "podcast", "podcasts", r.p("id"), false);
            return podcastDetail(r, r.cat.find("podcasts", r.p("id")));
        });
        s.route("GET", "v1/users/{userId}/followed_podcasts", r -> J.o("podcasts",
                Views.each(r.cat.findAll("podcasts", r.self("userId").newestFirst("podcast")), p -> Views.podcast(r, p))));
        s.route("POST", "v1/podcasts/searches", r -> {
            List<Map<String, Object>> podcasts = new ArrayList<>(r.cat.list("podcasts"));
            Search.order(r, podcasts, Search.PUBLISHED_DESC, "podcast");
            return J.o("podcasts", Views.each(Search.page(podcasts, J.num(r.b("limit")), J.num(r.b("offset")), 20), p -> Views.podcast(r, p)));
        });

        s.route("GET", "v1/quotes/last", r -> {
            List<Map<String, Object>> quotes = r.cat.list("quotes/quotes");
            return Views.quote(r, quotes.get((int) (LocalDate.now(ZoneOffset.UTC).toEpochDay() % quotes.size())));
        });
        s.route("POST", "v1/users/{user_id}/quotes/{quote_id}/feedback", r -> react(r, "user_id", "quote", r.cat.find("quotes/quotes", r.p("quote_id"))));
        s.route("POST", "v1/users/{user_id}/quotes/favourites", r -> Views.each(Search.page(
                r.cat.findAll("quotes/quotes", r.self("user_id").reacted("quote", 1)), J.num(r.b("limit")), J.num(r.b("offset")), 20),
                q -> Views.quote(r, q)));

        s.route("POST", "v1/users/{user_id}/book_shorts/unread/searches", r -> {
            Store.User u = r.self("user_id");
            List<Map<String, Object>> books = new ArrayList<>(r.cat.list("books"));
            Search.order(r, books, Search.DISCOVER, "book");
            books.removeIf(b -> u.set("short-read:" + Views.id(b)).size() >= concepts(r, b).size());
            return shorts(r, u, Search.page(books, J.num(r.b("limit")), 0, 5), false);
        });
        s.route("POST", "v1/users/{user_id}/book_shorts/favourites/searches", r -> {
            Store.User u = r.self("user_id");
            List<Map<String, Object>> books = where(r, "books", b -> !u.set("short-fav:" + Views.id(b)).isEmpty());
            return shorts(r, u, Search.page(books, J.num(r.b("limit")), J.num(r.b("offset")), 20), true);
        });
        s.route("GET", "v1/book_shorts/{book_id}", r -> {
            Store.User u = r.user();
            Map<String, Object> book = r.cat.find("books", r.p("book_id"));
            return J.o("short", J.o("concepts", concepts(r, book)), "fav", ints(u.set("short-fav:" + Views.id(book))),
                    "read", ints(u.set("short-read:" + Views.id(book))));
        });
        s.route("POST", "v1/users/{user_id}/book_shorts/{book_id}/shorts/{id}/progress", r -> shortMark(r, "short-read:", true));
        s.route("POST", "v1/users/{user_id}/book_shorts/{book_id}/shorts/{id}/favourite", r -> shortMark(r, "short-fav:", true));
        s.route("DELETE", "v1/users/{user_id}/book_shorts/{book_id}/shorts/{id}/favourite", r -> shortMark(r, "short-fav:", false));

        s.route("GET", "v2/theupdates/{id}", r -> Views.update(r, unlocked(r, r.cat.find("theupdates/items", r.p("id")))));
        s.route("GET", "v2/theupdates", r -> Views.update(r, unlocked(r, r.cat.bySlug("theupdates/items", slug(r)))));
        s.route("POST", "v2/theupdates/searches", r -> Views.each(Search.search(r, "theupdates/items", "theupdate"), t -> Views.update(r, t)));
        s.route("POST", "v1/users/{user_id}/theupdates/listen_progresses",
                r -> progress(r, "user_id", "theupdate", r.cat.find("theupdates/items", r.need("theupdate_id")), true));
        for (String lang : Catalogue.LANGS) {
            s.route("GET", lang + "/api/theupdate-link/{slug}", r -> {
                r.userOrNull();
                Map<String, Object> item = r.cat.bySlug("theupdates/items", r.p("slug"));
                return J.o("data", J.o("link", r.url(lang + "/theupdate/" + item.get("slug"))));
            });
        }
    }

    /** An update opens for a reader with a live subscription or free period; 403 for anyone else. */
    private static Map<String, Object> unlocked(Req r, Map<String, Object> update) {
        if (!r.user().subscribed(r.now)) throw new Req.Fail(403, "REQUIRES_SUBSCRIPTION");
        return update;
    }

    private static String slug(Req r) {
        String slug = r.q("slug");
        if (slug == null || slug.isBlank()) throw new Req.Fail(400, "MISSING_SLUG");
        return slug;
    }

    static List<Object> books(Req r, List<Map<String, Object>> books, Integer limit, Integer offset, int defaultLimit) {
        return Views.each(Search.page(books, limit, offset, defaultLimit), b -> Views.book(r, b, false));
    }

    static List<Map<String, Object>> where(Req r, String file, java.util.function.Predicate<Map<String, Object>> keep) {
        List<Map<String, Object>> out = new ArrayList<>(r.cat.list(file));
        out.removeIf(keep.negate());
        return out;
    }

    /** Highest score first; equal scores keep their order. */
    static List<Map<String, Object>> rank(Req r, List<Map<String, Object>> items, ToIntFunction<Map<String, Object>> score) {
        Map<Map<String, Object>, Integer> scores = new HashMap<>();
        for (Map<String, Object> item : items) scores.put(item, score.applyAsInt(item));
        List<Map<String, Object>> out = new ArrayList<>(items);
        out.sort(Comparator.comparingInt(item -> -scores.get(item)));
        return out;
    }

    private static int readers(Req r, Map<String, Object> book, java.util.function.Predicate<Store.Progress> counts) {
        int n = 0;
        for (Store.User u : r.store.users.values()) {
            Store.Progress p = u.progress.get("book:" + Views.id(book));
            if (p != null && counts.test(p)) n++;
        }
        return n;
    }

    private static long day(String date) {
        try {
            return LocalDate.parse(date).atStartOfDay(ZoneOffset.UTC).toInstant().toEpochMilli();
        } catch (RuntimeException e) {
            throw new Req.Fail(400, "INVALID_DATE");
        }
    }

    /** Adds an item to one of the user's named sets (as the newest) or takes it out. */
    private static Object keep(Req r, String userParam, String set, String file, String id, boolean add) {
        Store.User u = r.self(userParam);
        String found = Views.id(r.cat.find(file, id));
        u.set(set).remove(found);
        if (add) u.set(set).add(found);
        return null;
    }

    /** FeedbackListRequest: {data: [{key: "liked", ival: 1 | 0 | -1}]}. */
    private static Object react(Req r, String userParam, String kind, Map<String, Object> item) {
        Store.User u = r.self(userParam);
        for (Map<String, Object> f : J.maps(r.b("data"))) {
            if ("liked".equals(f.get("key"))) u.react(kind, Views.id(item), J.num(f.get("ival"), 0));
        }
        return null;
    }

    private static Object progress(Req r, String userParam, String kind, Map<String, Object> item, boolean listen) {
        Store.User u = r.self(userParam);
        String key = kind + ":" + (kind.equals("extra") ? J.str(J.map(item.get("extra")).get("id")) : Views.id(item));
        List<String> categories = J.strs(item.get("categories"));
        int chapters = J.list(item.get("chapters")).size();
        Store.Progress p = listen
                ? r.store.listen(u, key, J.num(r.b("seconds"), 0), J.num(item.get("seconds"), 0), categories)
                : r.store.read(u, key, J.num(r.b("chapter"), 0), chapters, chapters == 0 ? 0 : Catalogue.words(item) * 60L / 200 / chapters, categories);
        return Views.progressUpdate(p);
    }

    /** The book that a full-audiobook extra belongs to; the extra must have been bought. */
    private static Map<String, Object> extraBook(Req r, String extraId) {
        Store.User u = r.user();
        for (Map<String, Object> b : r.cat.list("books")) {
            if (extraId.equals(J.str(J.map(b.get("extra")).get("id")))) {
                if (!u.purchases.contains(extraId)) throw new Req.Fail(403, "NOT_PURCHASED");
                return b;
            }
        }
        throw new Req.Fail(404, "NOT_FOUND");
    }

    private static Object podcastDetail(Req r, Map<String, Object> p) {
        return J.o("data", Views.podcast(r, p), "episodes", Views.each(Views.episodes(r, Views.id(p)), a -> Views.article(r, a, false)));
    }

    /** The book's short concepts: one a chapter, its "short" text or else its first sentence. */
    static List<Object> concepts(Req r, Map<String, Object> book) {
        List<Object> out = new ArrayList<>();
        List<Map<String, Object>> chapters = J.maps(book.get("chapters"));
        int base = (r.cat.list("books").indexOf(book) + 1) * 100;
        for (int i = 0; i < chapters.size(); i++) {
            String text = r.t(chapters.get(i), "short");
            if (text == null) text = r.t(chapters.get(i), "body").split("(?<=[.!?])\\s", 2)[0];
            out.add(J.o("id", base + i + 1, "book_id", Views.id(book), "lang", r.lang, "num", i + 1, "text", text, "active", true));
        }
        return out;
    }

    private static List<Integer> ints(Iterable<String> ids) {
        List<Integer> out = new ArrayList<>();
        for (String id : ids) out.add(Integer.parseInt(id));
        return out;
    }

    /** DailyShortsResponse for these books; favourites only when asked. */
    private static Object shorts(Req r, Store.User u, List<Map<String, Object>> books, boolean favouritesOnly) {
        List<Object> shorts = new ArrayList<>();
        List<String> ids = new ArrayList<>();
        Map<String, Object> fav = new LinkedHashMap<>();
        Map<String, Object> read = new LinkedHashMap<>();
        for (Map<String, Object> b : books) {
            String id = Views.id(b);
            List<Object> concepts = concepts(r, b);
            if (favouritesOnly) concepts.removeIf(c -> !u.set("short-fav:" + id).contains(J.str(J.map(c).get("id"))));
            shorts.add(J.o("concepts", concepts));
            ids.add(id);
            fav.put(id, ints(u.set("short-fav:" + id)));
            read.put(id, ints(u.set("short-read:" + id)));
        }
        return J.o("shorts", shorts, "books", ids, "fav", fav, "read", read);
    }

    private static Object shortMark(Req r, String set, boolean add) {
        Store.User u = r.self("user_id");
        Map<String, Object> book = r.cat.find("books", r.p("book_id"));
        boolean known = concepts(r, book).stream().anyMatch(c -> J.str(J.map(c).get("id")).equals(r.p("id")));
        if (!known) throw new Req.Fail(404, "NOT_FOUND");
        if (add) u.set(set + Views.id(book)).add(r.p("id"));
        else u.set(set + Views.id(book)).remove(r.p("id"));
        return null;
    }
}
