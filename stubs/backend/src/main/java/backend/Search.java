/*
 * Stand-in for the app's servers (not the real service): searches and listings of the backend
 * stand-in, with the filters, orders and paging of the app's SearchRequest and its kin.
 */
package backend;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

final class Search {
    /** Order codes as the app's requests send them. */
    static final int PUBLISHED_DESC = 0;
    static final int PUBLISHED_ASC = 1;
    static final int ALPHA_ASC = 2;
    static final int ALPHA_DESC = 3;
    static final int RECOMMENDED = 4;
    static final int LAST_PROGRESS = 5;
    static final int DISCOVER = 100;
    /** Progress filter codes: not started, started, finished. */
    static final int TO_START = 0;
    static final int STARTED = 1;
    static final int FINISHED = 2;

    private Search() {
    }

    /** The items of a data list that match a SearchRequest body, ordered and paged. */
    static List<Map<String, Object>> search(Req r, String file, String kind) {
        List<String> ids = r.strs("ids");
        List<Map<String, Object>> items = ids.isEmpty() ? new ArrayList<>(r.cat.list(file)) : r.cat.findAll(file, ids);
        String text = J.str(r.b("text"));
        List<String> tags = r.strs("tags");
        List<String> categories = r.strs("categories");
        List<Integer> progress = new ArrayList<>();
        for (Object p : J.list(r.b("progress"))) progress.add(J.num(p));
        List<String> skillBooks = new ArrayList<>();
        for (String skill : r.strs("skills")) skillBooks.addAll(Views.moduleBooks(r.cat.find("skills/skills", skill), "books"));
        items.removeIf(item -> text != null && !text.isBlank() && !matches(r, item, text)
                || !tags.isEmpty() && J.strs(item.get("tags")).stream().noneMatch(tags::contains)
                || !categories.isEmpty() && J.strs(item.get("categories")).stream().noneMatch(categories::contains)
                || !progress.isEmpty() && !progress.contains(state(r, kind, item))
                || !r.strs("skills").isEmpty() && !skillBooks.contains(Views.id(item)));
        if (text != null && !text.isBlank()) r.store.searchedWords.merge(text.trim().toLowerCase(), 1, Integer::sum);
        int order = J.num(r.b("order"), PUBLISHED_DESC);
        if (ids.isEmpty() || order != DISCOVER) order(r, items, order, kind);
        return page(items, J.num(r.b("limit")), J.num(r.b("offset")), 20);
    }

    /** Every word of the text is in the title, subtitle, catchline (an update's body), authors or tags. */
    static boolean matches(Req r, Map<String, Object> item, String text) {
        StringBuilder hay = new StringBuilder();
        for (String key : List.of("title", "subtitle", "catchline", "body")) if (item.get(key) != null) hay.append(' ').append(r.t(item, key));
        hay.append(' ').append(String.join(" ", J.strs(item.get("authors"))));
        for (Map<String, Object> t : r.cat.findAll("categories/tags", J.strs(item.get("tags")))) hay.append(' ').append(r.t(t, "name"));
        String all = Catalogue.slug(hay.toString());
        for (String word : Catalogue.slug(text).split("-")) if (!all.contains(word)) return false;
        return true;
    }

    static int state(Req r, String kind, Map<String, Object> item) {
        Store.Progress p = r.store.progress(r.userOrNull(), kind + ":" + Views.id(item));
        return p.everCompleted ? FINISHED : p.value > 0 ? STARTED : TO_START;
    }

    static void order(Req r, List<Map<String, Object>> items, int code, String kind) {
        Comparator<Map<String, Object>> published = Comparator.comparing(i -> J.str(i.getOrDefault("published_at", i.get("date"))));
        Comparator<Map<String, Object>> alpha = Comparator.comparing(i -> Catalogue.slug(r.t(i, "title")));
        Store.User u = r.userOrNull();
        items.sort(switch (code) {
            case PUBLISHED_ASC -> published;
            case ALPHA_ASC -> alpha;
            case ALPHA_DESC -> alpha.reversed();
            case RECOMMENDED -> Comparator.<Map<String, Object>>comparingInt(i -> -score(u, i)).thenComparing(published.reversed());
            case LAST_PROGRESS -> Comparator.<Map<String, Object>>comparingLong(
                    i -> -r.store.progress(u, kind + ":" + Views.id(i)).updated).thenComparing(published.reversed());
            case DISCOVER -> Comparator.comparingInt(i -> (Views.id(i) + (u == null ? 0 : u.id) + Store.week()).hashCode());
            default -> published.reversed();
        });
    }

    /** How well an item fits the user: the categories they liked, less those they disliked. */
    static int score(Store.User u, Map<String, Object> item) {
        int score = 0;
        if (u != null) for (String c : J.strs(item.get("categories"))) score += u.reaction("category", c);
        return score;
    }

    static <T> List<T> page(List<T> items, Integer limit, Integer offset, int defaultLimit) {
        int from = Math.min(items.size(), Math.max(0, offset == null ? 0 : offset));
        int to = Math.min(items.size(), from + Math.max(0, limit == null ? defaultLimit : limit));
        return new ArrayList<>(items.subList(from, to));
    }
}
