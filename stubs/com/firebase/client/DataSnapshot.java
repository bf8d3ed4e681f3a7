// Stand-in for the Firebase 2.x client's DataSnapshot: the data of one location as it was when the event was raised.
package com.firebase.client;

import java.lang.invoke.MethodType;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Map;

public class DataSnapshot {
    private final Firebase ref;
    private final Object node;

    DataSnapshot(Firebase ref, Object node) {
        this.ref = ref;
        this.node = node;
    }

    public String getKey() {
        return ref.getKey();
    }

    public boolean exists() {
        return node != null;
    }

    public Object getValue() {
        return Firebase.toJava(node);
    }

    @SuppressWarnings("unchecked")
    public <T> T getValue(Class<T> type) {
        return (T) convert(node, type);
    }

    public DataSnapshot child(String path) {
        return new DataSnapshot(ref.child(path), Firebase.get(node, Firebase.split(path), 0));
    }

    // Scalars are converted to the asked type; objects fill a new instance through its setters or fields
    @SuppressWarnings({"unchecked", "rawtypes"})
    private static Object convert(Object node, Class<?> type) {
        if (node == null) return null;
        Class<?> t = MethodType.methodType(type).wrap().returnType();
        Object value = Firebase.toJava(node);
        if (t.isInstance(value)) return value;
        if (value instanceof Number) {
            Number n = (Number) value;
            if (t == Integer.class) return n.intValue();
            if (t == Long.class) return n.longValue();
            if (t == Double.class) return n.doubleValue();
            if (t == Float.class) return n.floatValue();
        }
        if (t.isEnum() && value instanceof String) return Enum.valueOf((Class) t, (String) value);
        if (t == String.class && !(node instanceof Map)) return String.valueOf(value);
        if (!(node instanceof Map)) throw new RuntimeException("Failed to bounce to type " + type.getName());
        try {
            Constructor<?> constructor = t.getDeclaredConstructor();
            constructor.setAccessible(true);
            Object bean = constructor.newInstance();
            for (Map.Entry<String, Object> e : ((Map<String, Object>) node).entrySet()) set(bean, e.getKey(), e.getValue());
            return bean;
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException("Failed to bounce to type " + type.getName(), e);
        }
    }

    private static void set(Object bean, String key, Object node) throws ReflectiveOperationException {
        String setter = "set" + Character.toUpperCase(key.charAt(0)) + key.substring(1);
        for (Method m : bean.getClass().getMethods()) {
            if (m.getName().equals(setter) && m.getParameterCount() == 1) {
                m.invoke(bean, convert(node, m.getParameterTypes()[0]));
                return;
            }
        }
        // A key with neither a setter nor a field is skipped silently, while the 2.x client's
        // Jackson mapping fails on unknown properties with a bounce error.
        for (Class<?> c = bean.getClass(); c != null; c = c.getSuperclass()) {
            try {
                Field f = c.getDeclaredField(key);
                f.setAccessible(true);
                f.set(bean, convert(node, f.getType()));
                return;
            } catch (NoSuchFieldException ignored) {
            }
        }
    }
}
