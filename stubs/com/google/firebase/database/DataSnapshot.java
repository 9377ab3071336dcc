// Part of the stand-in for Firebase's Realtime Database (see FirebaseDatabase): the value at one
// path as read, and its conversion to a record class through its setters.
package com.google.firebase.database;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.util.Map;

public class DataSnapshot {
    private final DatabaseReference ref;
    private final Object value;

    DataSnapshot(DatabaseReference ref, Object value) {
        this.ref = ref;
        this.value = value;
    }

    public DataSnapshot child(String path) {
        Object child = value instanceof Map ? ((Map<?, ?>) value).get(path) : null;
        return new DataSnapshot(ref.child(path), child);
    }

    public String getKey() {
        return ref.getKey();
    }

    public DatabaseReference getRef() {
        return ref;
    }

    public Object getValue() {
        return value;
    }

    /**
     * Builds the record through its no-argument constructor, public or not, and fills it through
     * the setters whose names match the keys, case aside.
     */
    public <T> T getValue(Class<T> type) {
        if (value == null || type.isInstance(value)) {
            return type.cast(value);
        }
        if (!(value instanceof Map)) {
            throw new DatabaseException("Can't convert " + value + " to " + type.getName());
        }
        try {
            Constructor<T> constructor = type.getDeclaredConstructor();
            constructor.setAccessible(true);
            T record = constructor.newInstance();
            // Only setters are filled in this stub, while Firebase's own mapping also sets public
            // fields.
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
                for (Method method : type.getMethods()) {
                    if (method.getParameterCount() == 1 && method.getName().equalsIgnoreCase("set" + entry.getKey())) {
                        method.invoke(record, convert(entry.getValue(), method.getParameterTypes()[0]));
                    }
                }
            }
            return record;
        } catch (ReflectiveOperationException e) {
            throw new DatabaseException("Can't build " + type.getName() + ": " + e);
        }
    }

    private static Object convert(Object value, Class<?> type) {
        if (value instanceof Number && (type == long.class || type == Long.class)) {
            return ((Number) value).longValue();
        }
        if (value instanceof Number && (type == int.class || type == Integer.class)) {
            // A number out of int range is narrowed silently here, while Firebase throws a
            // DatabaseException for it.
            return ((Number) value).intValue();
        }
        if (value instanceof Number && (type == double.class || type == Double.class)) {
            return ((Number) value).doubleValue();
        }
        if (value == null ? type.isPrimitive() : !type.isInstance(value) && !(type == boolean.class && value instanceof Boolean)) {
            throw new DatabaseException("Can't convert " + value + " to " + type.getName());
        }
        return value;
    }
}
