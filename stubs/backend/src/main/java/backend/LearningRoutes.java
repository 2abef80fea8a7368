/*
 * Stand-in for the app's servers (not the real service): skills and paths in the backend
 * stand-in (the ms-1 calls). Each has modules that list books, and paths also podcast episodes;
 * a module's featured items come first, the others are ordered and paged as asked.
 */
package backend;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class LearningRoutes {
    private LearningRoutes() {
    }

    static void register(BackendServer s) {
        s.route("GET", "ms-1/skill_levels", r -> {
            List<Object> levels = new ArrayList<>();
            for (Map<String, Object> l : r.cat.list("skills/levels")) {
                levels.add(J.o("min", l.get("min"), "max", l.get("max"), "translation", J.o("title", r.t(l, "title"))));
            }
            return J.o("levels", levels);
        });
        s.route("POST", "ms-1/searches/skills", r -> {
            r.user();
            Object company = J.map(J.map(r.b("filter")).get("b2b")).get("company_id");
            List<Map<String, Object>> skills = ContentRoutes.where(r, "skills/skills", x -> java.util.Objects.equals(J.str(x.get("company_id")), J.str(company)));
            if (r.b("order") != null) Search.order(r, skills, J.num(r.b("order"), Search.PUBLISHED_DESC), "skill");
            return J.o("skills", Views.each(Search.page(skills, J.num(r.b("limit")), J.num(r.b("offset")), 20), x -> Views.skill(r, x)),
                    "featured", featured(r));
        });
        s.route("GET", "ms-1/skills", r -> J.o("skills", Views.each(
                ContentRoutes.where(r, "skills/skills", x -> x.get("company_id") == null), x -> J.o("skill", Views.skillData(r, x)))));
        s.route("POST", "ms-1/matches/skills/by_books", r -> {
            r.user();
            List<String> books = r.strs("books");
            List<Object> matches = new ArrayList<>();
            for (Map<String, Object> skill : r.cat.list("skills/skills")) {
                long num = Views.moduleBooks(skill, "books").stream().filter(books::contains).count();
                if (num > 0) matches.add(J.o("skill_id", J.num(skill.get("id")), "num", num));
            }
            return J.o("matches", matches);
        });
        s.route("GET", "ms-1/skills/{id}", r -> J.o("skill", Views.skill(r, r.cat.find("skills/skills", r.p("id"))), "featured", featured(r)));
        s.route("GET", "ms-1/skill", r -> J.o("skill", Views.skill(r, r.cat.bySlug("skills/skills", slug(r))), "featured", featured(r)));
        s.route("POST", "ms-1/favourites/skills", r -> {
            Store.User u = r.user();
            List<String> ids = new ArrayList<>();
            for (Map<String, Object> d : J.maps(r.b("data"))) ids.add(Views.id(r.cat.find("skills/skills", d.get("skill_id"))));
            if (!"false".equals(r.q("clean"))) u.set("skill").clear();
            for (String id : ids) u.set("skill").add(id);
            return null;
        });
        s.route("POST", "ms-1/favourites/skills/{skill_id}", r -> {
            r.user().set("skill").add(Views.id(r.cat.find("skills/skills", r.p("skill_id"))));
            return null;
        });
        s.route("DELETE", "ms-1/favourites/skills/{skill_id}/{user_id}", r -> {
            r.self("user_id").set("skill").remove(Views.id(r.cat.find("skills/skills", r.p("skill_id"))));
            return null;
        });
        s.route("GET", "ms-1/skills/{skill_id}/modules/{module_id}/books/featured",
                r -> featured(r, module(r, "skills/skills", "skill_id"), "books", "featured", "books"));
        s.route("POST", "ms-1/searches/skills/{skill_id}/modules/{module_id}/books/others",
                r -> others(r, module(r, "skills/skills", "skill_id"), "books", "featured", "books"));

        s.route("POST", "ms-1/searches/paths", r -> {
            r.user();
            List<Map<String, Object>> paths = r.cat.list("paths");
            return J.o("paths", Views.each(Search.page(paths, J.num(r.b("limit")), J.num(r.b("offset")), 20), p -> J.o("path", Views.path(r, p))));
        });
        s.route("GET", "ms-1/paths", r -> J.o("paths", Views.each(r.cat.list("paths"), p -> {
            List<String> books = Views.moduleBooks(p, "books");
            int done = Views.completed(r, books);
            return J.o("skill", J.o("id", p.get("id"), "slug", p.get("slug"), "translation", Views.pathTranslation(r, p)),
                    "tot_books", books.size(), "completed", done, "progress", books.isEmpty() ? 0 : done * 100 / books.size());
        })));
        s.route("GET", "ms-1/paths/{path_id}", r -> J.o("path", J.o("path", Views.path(r, r.cat.find("paths", r.p("path_id"))))));
        s.route("GET", "ms-1/path", r -> J.o("path", J.o("path", Views.path(r, r.cat.bySlug("paths", slug(r))))));
        s.route("GET", "ms-1/paths/{path_id}/modules/{module_id}/books/featured",
                r -> featured(r, module(r, "paths", "path_id"), "books", "featured", "books"));
        s.route("POST", "ms-1/searches/paths/{path_id}/modules/{module_id}/books/others",
                r -> others(r, module(r, "paths", "path_id"), "books", "featured", "books"));
        s.route("GET", "ms-1/paths/{path_id}/modules/{module_id}/episodes/featured",
                r -> featured(r, module(r, "paths", "path_id"), "episodes", "featured_episodes", "articles"));
        s.route("POST", "ms-1/searches/paths/{path_id}/modules/{module_id}/episodes/others",
                r -> others(r, module(r, "paths", "path_id"), "episodes", "featured_episodes", "articles"));
    }

    private static String slug(Req r) {
        String slug = r.q("slug");
        if (slug == null) throw new Req.Fail(400, "MISSING_SLUG");
        return slug;
    }

    /** Ids of the skills that the catalogue features. */
    private static List<String> featured(Req r) {
        List<String> out = new ArrayList<>();
        for (Map<String, Object> x : r.cat.list("skills/skills")) if (Boolean.TRUE.equals(x.get("featured"))) out.add(Views.id(x));
        return out;
    }

    private static Map<String, Object> module(Req r, String file, String param) {
        r.user();
        for (Map<String, Object> m : J.maps(r.cat.find(file, r.p(param)).get("modules"))) {
            if (Views.id(m).equals(r.p("module_id"))) return m;
        }
        throw new Req.Fail(404, "NOT_FOUND");
    }

    private static Object view(Req r, String out, Map<String, Object> item) {
        return out.equals("books") ? Views.book(r, item, false) : Views.article(r, item, false);
    }

    /** BooksFeaturedResponse or EpisodesFeaturedResponse: the featured items with their ranks. */
    private static Object featured(Req r, Map<String, Object> module, String all, String key, String out) {
        List<Map<String, Object>> items = r.cat.findAll(out, J.strs(module.get(key)));
        Map<String, Object> ranks = new LinkedHashMap<>();
        for (Map<String, Object> item : items) ranks.put(Views.id(item), ranks.size() + 1);
        return J.o(out, Views.each(items, i -> view(r, out, i)), "tot", J.list(module.get(all)).size(), "ranks", ranks);
    }

    /** BooksOthersResponse or EpisodesOthersResponse: the rest, ordered and paged. */
    private static Object others(Req r, Map<String, Object> module, String all, String key, String out) {
        List<String> featured = J.strs(module.get(key));
        List<Map<String, Object>> items = r.cat.findAll(out, J.strs(module.get(all)));
        items.removeIf(i -> featured.contains(Views.id(i)));
        Search.order(r, items, J.num(r.b("order"), Search.PUBLISHED_DESC), out.equals("books") ? "book" : "article");
        return J.o(out, Views.each(Search.page(items, J.num(r.b("limit")), J.num(r.b("offset")), 20), i -> view(r, out, i)));
    }
}
