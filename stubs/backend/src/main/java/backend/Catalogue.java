/*
 * Stand-in for the app's servers (not the real service): the catalogue of the backend stand-in,
 * read from the JSON files of its data folder (books, articles, podcasts, authors, series,
 * categories, skills, paths, quotes, "the update" items, plans, offers, settings), each opening
 * with an "about" line. A text given as an object of languages ({"en": .., "it": .., "es": ..}) is
 * answered in the request's language.
 */
package backend;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.text.Normalizer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.stream.Stream;

final class Catalogue {
    static final Set<String> LANGS = Set.of("en", "it", "es");
    private final Map<String, Object> files = new HashMap<>();
    private final Map<String, Map<String, Map<String, Object>>> index = new HashMap<>();

    Catalogue(Path dir) throws IOException {
        try (Stream<Path> paths = Files.list(dir)) {
            for (Path p : (Iterable<Path>) paths::iterator) {
                String name = p.getFileName().toString();
                if (!name.endsWith(".json")) continue;
                // Each file opens with an "about" line; a list stands under "list".
                Map<String, Object> file = J.map(J.parse(Files.readString(p)));
                file.remove("about");
                files.put(name.substring(0, name.length() - 5), file.containsKey("list") ? file.get("list") : file);
            }
        }
    }

    /** A top-level value of a data file: "books" for books.json, "cms/keywords" for a key in it. */
    Object get(String path) {
        String[] parts = path.split("/");
        Object value = files.get(parts[0]);
        for (int i = 1; i < parts.length; i++) value = J.map(value).get(parts[i]);
        return value;
    }

    List<Map<String, Object>> list(String path) {
        return J.maps(get(path));
    }

    /** The item of a list with this id, or 404. */
    Map<String, Object> find(String path, Object id) {
        Map<String, Object> item = index.computeIfAbsent(path, p -> {
            Map<String, Map<String, Object>> byId = new LinkedHashMap<>();
            for (Map<String, Object> m : list(p)) byId.put(J.str(m.get("id")), m);
            return byId;
        }).get(J.str(id));
        if (item == null) throw new Req.Fail(404, "NOT_FOUND");
        return item;
    }

    Map<String, Object> findOrNull(String path, Object id) {
        try {
            return find(path, id);
        } catch (Req.Fail e) {
            return null;
        }
    }

    Map<String, Object> bySlug(String path, String slug) {
        for (Map<String, Object> m : list(path)) if (slug.equals(m.get("slug"))) return m;
        throw new Req.Fail(404, "NOT_FOUND");
    }

    List<Map<String, Object>> findAll(String path, List<String> ids) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (String id : ids) {
            Map<String, Object> m = findOrNull(path, id);
            if (m != null) out.add(m);
        }
        return out;
    }

    /** The value in the given language when it is an object of languages; deep for maps and lists. */
    static Object tr(Object value, String lang) {
        if (value instanceof Map<?, ?> m) {
            if (!m.isEmpty() && LANGS.containsAll(m.keySet())) {
                Object v = m.get(lang);
                return v != null ? v : m.get("en");
            }
            Map<String, Object> out = new LinkedHashMap<>();
            m.forEach((k, v) -> out.put((String) k, tr(v, lang)));
            return out;
        }
        if (value instanceof List<?> l) {
            List<Object> out = new ArrayList<>();
            l.forEach(v -> out.add(tr(v, lang)));
            return out;
        }
        return value;
    }

    static String text(Map<String, Object> item, String key, String lang) {
        return J.str(tr(item.get(key), lang));
    }

    static String slug(String name) {
        String plain = Normalizer.normalize(name, Normalizer.Form.NFD).replaceAll("\\p{M}", "");
        return plain.toLowerCase(Locale.ROOT).replaceAll("[^a-z0-9]+", "-").replaceAll("(^-|-$)", "");
    }

    /** The words of all chapters, for the reading time. */
    static int words(Map<String, Object> item) {
        int words = 0;
        for (Map<String, Object> c : J.maps(item.get("chapters"))) {
            words += String.valueOf(tr(c.get("body"), "en")).split("\\s+").length;
        }
        return words;
    }
}
