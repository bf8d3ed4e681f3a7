// Stand-in for the Firebase 2.x client's Query: a location plus orderByChild/startAt/limitToLast; its listeners are fired on the main thread.
package com.firebase.client;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class Query {
    final List<String> path;
    private final String orderBy;
    private final Double start;
    private final int limitLast;

    Query(List<String> path, String orderBy, Double start, int limitLast) {
        this.path = path;
        this.orderBy = orderBy;
        this.start = start;
        this.limitLast = limitLast;
    }

    public Query orderByChild(String child) {
        return new Query(path, child, start, limitLast);
    }

    public Query startAt(double value) {
        return new Query(path, orderBy, value, limitLast);
    }

    public Query limitToLast(int limit) {
        return new Query(path, orderBy, start, limit);
    }

    public Firebase getRef() {
        return new Firebase(path);
    }

    public ValueEventListener addValueEventListener(ValueEventListener listener) {
        listen(listener, false, true);
        return listener;
    }

    public void addListenerForSingleValueEvent(ValueEventListener listener) {
        listen(listener, false, false);
    }

    public ChildEventListener addChildEventListener(ChildEventListener listener) {
        listen(listener, true, true);
        return listener;
    }

    public void removeEventListener(ValueEventListener listener) {
        unlisten(listener);
    }

    public void removeEventListener(ChildEventListener listener) {
        unlisten(listener);
    }

    private void listen(Object listener, boolean child, boolean keep) {
        synchronized (Firebase.registrations) {
            Registration r = new Registration(this, listener, child);
            if (keep) Firebase.registrations.add(r);
            r.update();
        }
    }

    private void unlisten(Object listener) {
        synchronized (Firebase.registrations) {
            for (Iterator<Registration> it = Firebase.registrations.iterator(); it.hasNext(); ) {
                Registration r = it.next();
                if (r.listener == listener && r.query.path.equals(path)) {
                    r.live = false;
                    it.remove();
                }
            }
        }
    }

    // What this query selects now: the node itself, or its children filtered and in query order
    @SuppressWarnings("unchecked")
    Object view() {
        Object node = Firebase.get(Firebase.root, path, 0);
        if (!(node instanceof Map) || orderBy == null && start == null && limitLast == 0) return node;
        List<Map.Entry<String, Object>> children = new ArrayList<>(((Map<String, Object>) node).entrySet());
        children.sort((a, b) -> {
            int c = compare(order(a), order(b));
            return c != 0 ? c : Firebase.KEYS.compare(a.getKey(), b.getKey());
        });
        if (start != null) children.removeIf(e -> compare(order(e), start) < 0);
        if (limitLast > 0 && children.size() > limitLast) children = children.subList(children.size() - limitLast, children.size());
        Map<String, Object> selected = new LinkedHashMap<>();
        for (Map.Entry<String, Object> e : children) selected.put(e.getKey(), e.getValue());
        return selected.isEmpty() ? null : selected;
    }

    private Object order(Map.Entry<String, Object> child) {
        return orderBy == null ? null : Firebase.get(child.getValue(), Firebase.split(orderBy), 0);
    }

    // Firebase's order of values: null, false, true, numbers, strings, objects
    @SuppressWarnings("unchecked")
    private static int compare(Object a, Object b) {
        int c = rank(a) - rank(b);
        if (c != 0 || a == null || a instanceof Map) return c;
        if (a instanceof Number) return Double.compare(((Number) a).doubleValue(), ((Number) b).doubleValue());
        return ((Comparable<Object>) a).compareTo(b);
    }

    private static int rank(Object v) {
        return v == null ? 0 : v instanceof Boolean ? 1 : v instanceof Number ? 2 : v instanceof String ? 3 : 4;
    }

    // A listener on a query: remembers what it last reported and raises the difference
    static final class Registration {
        final Query query;
        final Object listener;
        private final boolean child;
        volatile boolean live = true;
        private boolean reported;
        private Object last;

        Registration(Query query, Object listener, boolean child) {
            this.query = query;
            this.listener = listener;
            this.child = child;
        }

        @SuppressWarnings("unchecked")
        void update() {
            Object now = query.view(), old = last;
            boolean first = !reported;
            reported = true;
            last = now;
            Firebase ref = query.getRef();
            if (!child) {
                DataSnapshot s = new DataSnapshot(ref, now);
                // Value listeners never get onCancelled here, as no read can be denied, unlike the
                // real client.
                if (first || !Objects.equals(old, now)) post(() -> ((ValueEventListener) listener).onDataChange(s));
                return;
            }
            ChildEventListener l = (ChildEventListener) listener;
            Map<String, Object> before = old instanceof Map ? (Map<String, Object>) old : Collections.emptyMap();
            Map<String, Object> after = now instanceof Map ? (Map<String, Object>) now : Collections.emptyMap();
            for (Map.Entry<String, Object> e : before.entrySet()) {
                DataSnapshot s = new DataSnapshot(ref.child(e.getKey()), e.getValue());
                if (!after.containsKey(e.getKey())) post(() -> l.onChildRemoved(s));
            }
            String previous = null;
            // onChildMoved is never raised, even when a child's sort position changes, unlike the
            // real client.
            for (Map.Entry<String, Object> e : after.entrySet()) {
                DataSnapshot s = new DataSnapshot(ref.child(e.getKey()), e.getValue());
                String p = previous;
                if (!before.containsKey(e.getKey())) post(() -> l.onChildAdded(s, p));
                else if (!before.get(e.getKey()).equals(e.getValue())) post(() -> l.onChildChanged(s, p));
                previous = e.getKey();
            }
        }

        private void post(Runnable event) {
            new Handler(Looper.getMainLooper()).post(() -> {
                if (live) event.run();
            });
        }
    }
}
