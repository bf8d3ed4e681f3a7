// Stand-in for the backend's wire formats: a tiny JSON writer/reader and multipart/form-data reader (JDK only).
package backend;

import java.nio.charset.StandardCharsets;
import java.util.*;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class Json {
    private final String s;
    private int i;

    private Json(String s) {
        this.s = s;
    }

    static String write(Object v) {
        StringBuilder sb = new StringBuilder();
        write(sb, v);
        return sb.toString();
    }

    private static void write(StringBuilder sb, Object v) {
        if (v == null) {
            sb.append("null");
        } else if (v instanceof Map) {
            String sep = "{";
            for (Map.Entry<?, ?> e : ((Map<?, ?>) v).entrySet()) {
                sb.append(sep);
                sep = ",";
                write(sb, e.getKey().toString());
                sb.append(':');
                write(sb, e.getValue());
            }
            sb.append(sep.equals("{") ? "{}" : "}");
        } else if (v instanceof Collection) {
            String sep = "[";
            for (Object o : (Collection<?>) v) {
                sb.append(sep);
                sep = ",";
                write(sb, o);
            }
            sb.append(sep.equals("[") ? "[]" : "]");
        } else if (v instanceof Number || v instanceof Boolean) {
            sb.append(v);
        } else {
            sb.append('"');
            for (char c : v.toString().toCharArray()) {
                if (c == '"' || c == '\\') sb.append('\\').append(c);
                else if (c < 0x20) sb.append(String.format("\\u%04x", (int) c));
                else sb.append(c);
            }
            sb.append('"');
        }
    }

    /** Reads a JSON text into Map / List / String / Double / Boolean / null. */
    static Object read(String text) {
        Json j = new Json(text);
        Object v = j.value();
        if (j.skip() < text.length()) throw new IllegalArgumentException("Trailing characters in JSON");
        return v;
    }

    private int skip() {
        while (i < s.length() && Character.isWhitespace(s.charAt(i))) i++;
        return i;
    }

    private char next() {
        skip();
        return s.charAt(i++);
    }

    private Object value() {
        char c = next();
        if (c == '{') {
            Map<String, Object> m = new LinkedHashMap<>();
            if (s.charAt(skip()) == '}') { i++; return m; }
            do {
                if (next() != '"') throw new IllegalArgumentException("Expected a key");
                i--;
                String k = (String) value();
                if (next() != ':') throw new IllegalArgumentException("Expected ':'");
                m.put(k, value());
            } while ((c = next()) == ',');
            if (c != '}') throw new IllegalArgumentException("Expected '}'");
            return m;
        }
        if (c == '[') {
            List<Object> l = new ArrayList<>();
            if (s.charAt(skip()) == ']') { i++; return l; }
            do l.add(value()); while ((c = next()) == ',');
            if (c != ']') throw new IllegalArgumentException("Expected ']'");
            return l;
        }
        if (c == '"') {
            StringBuilder b = new StringBuilder();
            while ((c = s.charAt(i++)) != '"') {
                if (c == '\\') {
                    c = s.charAt(i++);
                    if (c == 'u') {
                        c = (char) Integer.parseInt(s.substring(i, i + 4), 16);
                        i += 4;
                    } else {
                        c = c == 'n' ? '\n' : c == 't' ? '\t' : c == 'r' ? '\r' : c == 'b' ? '\b' : c == 'f' ? '\f' : c;
                    }
                }
                b.append(c);
            }
            return b.toString();
        }
        int start = --i;
        while (i < s.length() && ",:]} \t\r\n".indexOf(s.charAt(i)) < 0) i++;
        String t = s.substring(start, i);
        if (t.equals("true") || t.equals("false")) return Boolean.valueOf(t);
        if (t.equals("null")) return null;
        return Double.valueOf(t);
    }

    /** Splits a multipart/form-data body into text fields and files (name -> {filename, bytes}). */
    static void multipart(byte[] body, String contentType, Map<String, String> fields, Map<String, Object[]> files) {
        Matcher b = Pattern.compile("boundary=\"?([^\";]+)").matcher(contentType);
        if (!b.find()) throw new IllegalArgumentException("No multipart boundary");
        String all = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : all.split(Pattern.quote("--" + b.group(1)))) {
            int h = part.indexOf("\r\n\r\n");
            if (h < 0) continue;
            String head = part.substring(0, h), data = part.substring(h + 4);
            if (data.endsWith("\r\n")) data = data.substring(0, data.length() - 2);
            String name = attr(head, "name"), filename = attr(head, "filename");
            byte[] bytes = data.getBytes(StandardCharsets.ISO_8859_1);
            if (name == null) continue;
            if (filename != null) files.put(name, new Object[]{filename, bytes});
            else fields.put(name, new String(bytes, StandardCharsets.UTF_8));
        }
    }

    /** Value of attribute {@code name="..."} in an HTTP header or HTML tag, or null. */
    static String attr(String text, String name) {
        Matcher m = Pattern.compile("(?i)(?<![\\w-])" + name + "\\s*=\\s*\"([^\"]*)\"").matcher(text);
        return m.find() ? m.group(1) : null;
    }
}
