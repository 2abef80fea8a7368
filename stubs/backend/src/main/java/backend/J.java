/*
 * Stand-in for the app's servers (not the real service): JSON helpers of the backend stand-in.
 * Bodies and data files are read and written with Moshi's generic adapter, as maps, lists,
 * strings, booleans and numbers; whole numbers are kept as Long.
 */
package backend;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;
import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class J {
    private static final JsonAdapter<Object> ADAPTER = new Moshi.Builder().build().adapter(Object.class);

    private J() {
    }

    static Object parse(String text) throws IOException {
        return text == null || text.isBlank() ? null : norm(ADAPTER.fromJson(text));
    }

    static String write(Object value) {
        return ADAPTER.toJson(value);
    }

    /** Whole doubles become Long, so that answers print 3 and not 3.0. */
    private static Object norm(Object value) {
        if (value instanceof Double d && d == Math.rint(d) && !d.isInfinite()) return d.longValue();
        if (value instanceof Map<?, ?> m) {
            Map<String, Object> out = new LinkedHashMap<>();
            m.forEach((k, v) -> out.put((String) k, norm(v)));
            return out;
        }
        if (value instanceof List<?> l) {
            List<Object> out = new ArrayList<>();
            l.forEach(v -> out.add(norm(v)));
            return out;
        }
        return value;
    }

    /** An object from key, value pairs; null values are left out. */
    static Map<String, Object> o(Object... pairs) {
        Map<String, Object> out = new LinkedHashMap<>();
        for (int i = 0; i < pairs.length; i += 2) {
            if (pairs[i + 1] != null) out.put((String) pairs[i], pairs[i + 1]);
        }
        return out;
    }

    @SuppressWarnings("unchecked")
    static Map<String, Object> map(Object value) {
        return value instanceof Map ? (Map<String, Object>) value : new LinkedHashMap<>();
    }

    @SuppressWarnings("unchecked")
    static List<Object> list(Object value) {
        return value instanceof List ? (List<Object>) value : new ArrayList<>();
    }

    static List<Map<String, Object>> maps(Object value) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Object item : list(value)) out.add(map(item));
        return out;
    }

    static String str(Object value) {
        return value == null ? null : value instanceof Number n && n.doubleValue() == n.longValue()
                ? String.valueOf(n.longValue()) : value.toString();
    }

    static Integer num(Object value) {
        if (value instanceof Number n) return n.intValue();
        if (value instanceof String s) {
            try {
                return Integer.parseInt(s.trim());
            } catch (NumberFormatException e) {
                return null;
            }
        }
        return null;
    }

    static int num(Object value, int fallback) {
        Integer n = num(value);
        return n == null ? fallback : n;
    }

    static List<String> strs(Object value) {
        List<String> out = new ArrayList<>();
        for (Object item : list(value)) out.add(str(item));
        return out;
    }
}
