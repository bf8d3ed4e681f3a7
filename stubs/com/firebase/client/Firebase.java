// Stand-in for the Firebase 2.x client's Firebase reference: reads and writes an in-memory tree shared by the process (no server) and raises the listeners' events on the main thread.
package com.firebase.client;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.TreeMap;

public class Firebase extends Query {
    // Guards the tree, the registrations and the onDisconnect queue
    static final List<Query.Registration> registrations = new ArrayList<>();
    static final Map<String, Firebase> onDisconnectWrites = new LinkedHashMap<>();
    // Root of the tree: host, then the path's keys; leaves are Long, Double, String or Boolean; never mutated once stored
    static Object root;
    private static final Config defaultConfig = new Config();
    private static final String PUSH_CHARS = "-0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ_abcdefghijklmnopqrstuvwxyz";
    private static final Random random = new Random();
    private static final int[] lastRandomChars = new int[12];
    private static long lastPushTime;

    // Firebase's key order: 32-bit integer keys first, numerically, then the others as strings
    static final Comparator<String> KEYS = (a, b) -> {
        Integer x = intKey(a), y = intKey(b);
        return x != null && y != null ? x.compareTo(y) : x != null ? -1 : y != null ? 1 : a.compareTo(b);
    };

    public interface AuthResultHandler {
        void onAuthenticated(AuthData authData);

        void onAuthenticationError(FirebaseError error);
    }

    public interface CompletionListener {
        void onComplete(FirebaseError error, Firebase ref);
    }

    public Firebase(String url) {
        this(split(url.replaceFirst("^[a-zA-Z]+://", "")));
        // .info/connected is seeded true and goOffline leaves it so, unlike the real client, where
        // it follows the server connection.
        List<String> connected = Arrays.asList(path.get(0), ".info", "connected");
        synchronized (registrations) {
            if (get(root, connected, 0) == null) root = put(root, connected, 0, Boolean.TRUE);
        }
    }

    Firebase(List<String> path) {
        super(path, null, null, 0);
    }

    /**
     * Empty body: no context is needed here, whereas the real client throws if this is not called
     * before Firebase is used.
     */
    public static void setAndroidContext(Context context) {
    }

    public static Config getDefaultConfig() {
        return defaultConfig;
    }

    public Firebase child(String pathString) {
        List<String> p = new ArrayList<>(path);
        p.addAll(split(pathString));
        return new Firebase(p);
    }

    public Firebase push() {
        return child(pushId());
    }

    public String getKey() {
        return path.size() > 1 ? path.get(path.size() - 1) : null;
    }

    public void setValue(Object value) {
        setValue(value, null);
    }

    public void setValue(Object value, CompletionListener listener) {
        write(Collections.singletonMap("", value), listener);
    }

    public void updateChildren(Map<String, Object> children) {
        updateChildren(children, null);
    }

    public void updateChildren(Map<String, Object> children, CompletionListener listener) {
        write(children, listener);
    }

    public void removeValue() {
        setValue(null, null);
    }

    public OnDisconnect onDisconnect() {
        return new OnDisconnect(this);
    }

    // No server checks the token's signature here: any non-empty token logs in
    public void authWithCustomToken(final String token, final AuthResultHandler handler) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (token == null || token.isEmpty()) handler.onAuthenticationError(new FirebaseError(FirebaseError.INVALID_TOKEN, "Invalid token"));
            else handler.onAuthenticated(new AuthData(token));
        });
    }

    // The connection drops: the writes queued with onDisconnect() are applied, as the server would
    public static void goOffline() {
        List<Firebase> refs;
        synchronized (registrations) {
            refs = new ArrayList<>(onDisconnectWrites.values());
            onDisconnectWrites.clear();
        }
        for (Firebase ref : refs) ref.removeValue();
    }

    @Override
    public String toString() {
        return "https://" + String.join("/", path);
    }

    private void write(Map<String, Object> values, final CompletionListener listener) {
        synchronized (registrations) {
            for (Map.Entry<String, Object> e : values.entrySet()) root = put(root, child(e.getKey()).path, 0, normalize(e.getValue()));
            for (Query.Registration r : new ArrayList<>(registrations)) {
                int n = Math.min(r.query.path.size(), path.size());
                if (r.query.path.subList(0, n).equals(path.subList(0, n))) r.update();
            }
        }
        // The completion always reports success because no security rules are checked; the real
        // client can pass a permission error.
        if (listener != null) new Handler(Looper.getMainLooper()).post(() -> listener.onComplete(null, this));
    }

    // Unique keys that sort in creation order: 8 characters of time in ms, then 12 random ones (counted up within one ms)
    private static synchronized String pushId() {
        long now = System.currentTimeMillis();
        boolean sameTime = now == lastPushTime;
        lastPushTime = now;
        char[] id = new char[20];
        for (int i = 7; i >= 0; i--, now >>>= 6) id[i] = PUSH_CHARS.charAt((int) (now & 63));
        if (!sameTime) {
            for (int i = 0; i < 12; i++) lastRandomChars[i] = random.nextInt(64);
        } else {
            int i = 11;
            while (i >= 0 && lastRandomChars[i] == 63) lastRandomChars[i--] = 0;
            if (i >= 0) lastRandomChars[i]++;
        }
        for (int i = 0; i < 12; i++) id[8 + i] = PUSH_CHARS.charAt(lastRandomChars[i]);
        return new String(id);
    }

    static List<String> split(String path) {
        List<String> keys = new ArrayList<>();
        for (String key : path.split("/")) if (!key.isEmpty()) keys.add(key);
        return keys;
    }

    private static Integer intKey(String key) {
        try {
            int i = Integer.parseInt(key);
            return String.valueOf(i).equals(key) ? i : null;
        } catch (NumberFormatException e) {
            return null;
        }
    }

    static Object get(Object node, List<String> path, int from) {
        for (int i = from; i < path.size() && node != null; i++) node = node instanceof Map ? ((Map<?, ?>) node).get(path.get(i)) : null;
        return node;
    }

    // Copy-on-write: a new map on every level down to the written key; empty maps vanish
    @SuppressWarnings("unchecked")
    private static Object put(Object node, List<String> path, int i, Object value) {
        if (i == path.size()) return value;
        TreeMap<String, Object> m = new TreeMap<>(KEYS);
        if (node instanceof Map) m.putAll((Map<String, Object>) node);
        Object child = put(m.get(path.get(i)), path, i + 1, value);
        if (child == null) m.remove(path.get(i));
        else m.put(path.get(i), child);
        return m.isEmpty() ? null : m;
    }

    // A written value in the tree's form: Long, Double, String, Boolean, or a key-ordered map (lists by index, objects by getters and public fields)
    private static Object normalize(Object v) {
        if (v == null || v instanceof String || v instanceof Boolean) return v;
        if (v instanceof Double || v instanceof Float) return ((Number) v).doubleValue();
        if (v instanceof Number) return ((Number) v).longValue();
        if (v instanceof Enum) return ((Enum<?>) v).name();
        if (ServerValue.TIMESTAMP.equals(v)) return System.currentTimeMillis();
        Map<String, Object> fields = new LinkedHashMap<>();
        if (v instanceof Map) {
            for (Map.Entry<?, ?> e : ((Map<?, ?>) v).entrySet()) fields.put(String.valueOf(e.getKey()), e.getValue());
        } else if (v instanceof List) {
            for (int i = 0; i < ((List<?>) v).size(); i++) fields.put(String.valueOf(i), ((List<?>) v).get(i));
        } else {
            beanFields(v, fields);
        }
        TreeMap<String, Object> m = new TreeMap<>(KEYS);
        for (Map.Entry<String, Object> e : fields.entrySet()) {
            Object n = normalize(e.getValue());
            if (n != null) m.put(e.getKey(), n);
        }
        return m.isEmpty() ? null : m;
    }

    private static void beanFields(Object bean, Map<String, Object> out) {
        try {
            for (Method m : bean.getClass().getMethods()) {
                String n = m.getName();
                int p = n.startsWith("get") ? 3 : n.startsWith("is") && m.getReturnType() == boolean.class ? 2 : 0;
                if (p > 0 && n.length() > p && m.getParameterCount() == 0 && !Modifier.isStatic(m.getModifiers()) && m.getDeclaringClass() != Object.class) {
                    out.put(Character.toLowerCase(n.charAt(p)) + n.substring(p + 1), m.invoke(bean));
                }
            }
            for (Field f : bean.getClass().getFields()) if (!Modifier.isStatic(f.getModifiers())) out.put(f.getName(), f.get(bean));
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException("Failed to serialize " + bean.getClass().getName(), e);
        }
    }

    // What getValue() gives: HashMap for objects, or a List when the keys are mostly 0..n (Firebase's array coercion)
    @SuppressWarnings("unchecked")
    static Object toJava(Object node) {
        if (!(node instanceof Map)) return node;
        HashMap<String, Object> m = new HashMap<>();
        int max = -1;
        boolean array = true;
        for (Map.Entry<String, Object> e : ((Map<String, Object>) node).entrySet()) {
            m.put(e.getKey(), toJava(e.getValue()));
            Integer i = intKey(e.getKey());
            if (i == null || i < 0) array = false;
            else max = Math.max(max, i);
        }
        if (!array || max >= 2 * m.size()) return m;
        List<Object> list = new ArrayList<>();
        for (int i = 0; i <= max; i++) list.add(m.get(String.valueOf(i)));
        return list;
    }
}
