// Stand-in for Realm (io.realm), whose native library does not load on a plain JVM: see Realm.java.
package io.realm;

import android.os.Handler;
import android.os.Looper;

import io.realm.annotations.LinkingObjects;
import io.realm.annotations.PrimaryKey;
import io.realm.exceptions.RealmPrimaryKeyConstraintException;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/** The objects of one in-memory database, by class, with the snapshot that a cancelled transaction returns to. */
final class RealmStore {

    private static final Map<Class<?>, List<Field>> FIELDS = new ConcurrentHashMap<>();

    private final Map<Class<?>, List<Object>> tables = new LinkedHashMap<>();
    private final List<Runnable> listeners = new CopyOnWriteArrayList<>();
    private Map<Class<?>, List<Object>> savedTables;
    private Map<Object, Object[]> savedValues;

    /** The persisted fields of a model class: its own and its superclasses' fields below RealmObject. */
    static List<Field> fields(Class<?> clazz) {
        return FIELDS.computeIfAbsent(clazz, c -> {
            List<Field> result = new ArrayList<>();
            for (Class<?> k = c; k != null && k != RealmObject.class && k != Object.class; k = k.getSuperclass()) {
                for (Field field : k.getDeclaredFields()) {
                    if (!Modifier.isStatic(field.getModifiers()) && !Modifier.isTransient(field.getModifiers())) {
                        field.setAccessible(true);
                        result.add(field);
                    }
                }
            }
            return result;
        });
    }

    static Field field(Class<?> clazz, String name) {
        for (Field field : fields(clazz)) {
            if (field.getName().equals(name)) {
                return field;
            }
        }
        throw new IllegalArgumentException("Invalid field name: '" + name + "' in class " + clazz.getSimpleName());
    }

    static Object get(Field field, Object object) {
        try {
            return field.get(object);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    static void set(Field field, Object object, Object value) {
        try {
            field.set(object, value);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The model class of a list or results field: its type argument. */
    static Class<?> elementClass(Field field) {
        return (Class<?>) ((ParameterizedType) field.getGenericType()).getActualTypeArguments()[0];
    }

    private static Class<?> modelClass(Object object) {
        return object.getClass();
    }

    List<Object> table(Class<?> clazz) {
        return tables.computeIfAbsent(clazz, c -> new ArrayList<>());
    }

    boolean contains(Object object) {
        List<Object> table = tables.get(modelClass(object));
        if (table != null) {
            for (Object row : table) {
                if (row == object) {
                    return true;
                }
            }
        }
        return false;
    }

    // transactions

    synchronized boolean inTransaction() {
        return savedTables != null;
    }

    synchronized void begin() {
        if (savedTables != null) {
            throw new IllegalStateException("The Realm is already in a write transaction");
        }
        savedTables = new LinkedHashMap<>();
        savedValues = new IdentityHashMap<>();
        for (Map.Entry<Class<?>, List<Object>> entry : tables.entrySet()) {
            savedTables.put(entry.getKey(), new ArrayList<>(entry.getValue()));
            for (Object row : entry.getValue()) {
                List<Field> fields = fields(entry.getKey());
                Object[] values = new Object[fields.size() + 1];
                values[fields.size()] = ((RealmObject) row).realm;
                for (int i = 0; i < fields.size(); i++) {
                    Object value = get(fields.get(i), row);
                    values[i] = value instanceof RealmList ? new ArrayList<>((RealmList<?>) value) : value;
                }
                savedValues.put(row, values);
            }
        }
    }

    synchronized void commit() {
        if (savedTables == null) {
            throw new IllegalStateException("Changes cannot be committed outside a write transaction");
        }
        savedTables = null;
        savedValues = null;
        notifyListeners();
    }

    @SuppressWarnings("unchecked")
    synchronized void cancel() {
        if (savedTables == null) {
            throw new IllegalStateException("Changes cannot be cancelled outside a write transaction");
        }
        for (List<Object> table : tables.values()) {
            for (Object row : table) {
                // A row added during the cancelled transaction is dropped with its realm set to
                // null, so it reads as unmanaged and RealmObject.isValid gives true for it; in
                // Realm such an object becomes invalid instead.
                if (!savedValues.containsKey(row)) {
                    ((RealmObject) row).realm = null;
                }
            }
        }
        tables.clear();
        tables.putAll(savedTables);
        for (Map.Entry<Object, Object[]> entry : savedValues.entrySet()) {
            Object row = entry.getKey();
            List<Field> fields = fields(modelClass(row));
            for (int i = 0; i < fields.size(); i++) {
                Object value = entry.getValue()[i];
                Object current = get(fields.get(i), row);
                if (current instanceof RealmList && value instanceof ArrayList && current != value) {
                    ((RealmList<Object>) current).clear();
                    ((RealmList<Object>) current).addAll((List<Object>) value);
                } else {
                    set(fields.get(i), row, value);
                }
            }
            ((RealmObject) row).realm = (Realm) entry.getValue()[fields.size()];
        }
        savedTables = null;
        savedValues = null;
    }

    void checkWritable() {
        if (!inTransaction()) {
            throw new IllegalStateException("Cannot modify managed objects outside of a write transaction.");
        }
    }

    // change listeners: told after each commit, on the looper of the thread that registered them

    Runnable addListener(Runnable listener) {
        Looper looper = Looper.myLooper();
        // On a thread with no Looper the listener is kept and run directly inside commit(), while
        // Realm refuses to add a change listener on such a thread and throws
        // IllegalStateException.
        Runnable posted = looper == null ? listener : () -> new Handler(looper).post(listener);
        listeners.add(posted);
        return posted;
    }

    void removeListener(Runnable posted) {
        listeners.remove(posted);
    }

    private void notifyListeners() {
        for (Runnable listener : listeners) {
            listener.run();
        }
    }

    // copies in and out

    <E> E copyIn(Realm realm, E object, boolean update) {
        checkWritable();
        return copyIn(realm, object, update, new IdentityHashMap<>());
    }

    @SuppressWarnings("unchecked")
    private <E> E copyIn(Realm realm, E object, boolean update, Map<Object, Object> done) {
        if (object instanceof RealmObject && ((RealmObject) object).realm != null && ((RealmObject) object).realm.store == this) {
            return object;
        }
        Object copied = done.get(object);
        if (copied != null) {
            return (E) copied;
        }
        Class<?> clazz = modelClass(object);
        E target = null;
        Field key = primaryKey(clazz);
        if (key != null) {
            Object keyValue = get(key, object);
            for (Object row : table(clazz)) {
                if (Objects.equals(get(key, row), keyValue)) {
                    if (!update) {
                        throw new RealmPrimaryKeyConstraintException("Primary key value already exists: " + keyValue + " .");
                    }
                    target = (E) row;
                }
            }
        }
        boolean added = target == null;
        if (added) {
            target = (E) newInstance(clazz);
        }
        done.put(object, target);
        for (Field field : fields(clazz)) {
            Object value = get(field, object);
            if (field.isAnnotationPresent(LinkingObjects.class)) {
                set(field, target, backlinks(realm, target, field));
            } else if (value instanceof RealmModel) {
                set(field, target, copyIn(realm, value, update, done));
            } else if (value instanceof RealmList) {
                RealmList<Object> list = new RealmList<>();
                for (Object item : (RealmList<Object>) value) {
                    list.add(item instanceof RealmModel ? copyIn(realm, item, update, done) : item);
                }
                set(field, target, list);
            } else {
                set(field, target, value);
            }
        }
        if (added) {
            ((RealmObject) target).realm = realm;
            table(clazz).add(target);
        }
        return target;
    }

    <E> E copyOut(E object) {
        return copyOut(object, new IdentityHashMap<>());
    }

    @SuppressWarnings("unchecked")
    private <E> E copyOut(E object, Map<Object, Object> done) {
        Object copied = done.get(object);
        if (copied != null) {
            return (E) copied;
        }
        Class<?> clazz = modelClass(object);
        E copy = (E) newInstance(clazz);
        done.put(object, copy);
        for (Field field : fields(clazz)) {
            Object value = get(field, object);
            if (field.isAnnotationPresent(LinkingObjects.class)) {
                continue;
            } else if (value instanceof RealmModel) {
                set(field, copy, copyOut(value, done));
            } else if (value instanceof RealmList) {
                RealmList<Object> list = new RealmList<>();
                for (Object item : (RealmList<Object>) value) {
                    list.add(item instanceof RealmModel ? copyOut(item, done) : item);
                }
                set(field, copy, list);
            } else {
                set(field, copy, value);
            }
        }
        return copy;
    }

    /** Deletes a stored object: it leaves its table and every list that holds it. */
    @SuppressWarnings("unchecked")
    void remove(Object object) {
        // The object leaves with its realm cleared, so it counts as unmanaged and
        // RealmObject.isValid gives true for it, unlike Realm, where a deleted object is no longer
        // valid.
        checkWritable();
        table(modelClass(object)).removeIf(row -> row == object);
        for (Map.Entry<Class<?>, List<Object>> entry : tables.entrySet()) {
            for (Field field : fields(entry.getKey())) {
                for (Object row : entry.getValue()) {
                    Object value = get(field, row);
                    if (value == object) {
                        set(field, row, null);
                    } else if (value instanceof RealmList) {
                        ((RealmList<Object>) value).removeIf(item -> item == object);
                    }
                }
            }
        }
        ((RealmObject) object).realm = null;
    }

    /** The live results of a backlink field: stored objects whose linking field holds the target. */
    private RealmResults<Object> backlinks(Realm realm, Object target, Field field) {
        Class<?> source = elementClass(field);
        Field link = field(source, field.getAnnotation(LinkingObjects.class).value());
        return new RealmResults<>(realm, () -> {
            List<Object> result = new ArrayList<>();
            for (Object row : table(source)) {
                Object value = get(link, row);
                if (value == target || (value instanceof List && ((List<?>) value).stream().anyMatch(item -> item == target))) {
                    result.add(row);
                }
            }
            return result;
        });
    }

    private static Field primaryKey(Class<?> clazz) {
        for (Field field : fields(clazz)) {
            if (field.isAnnotationPresent(PrimaryKey.class)) {
                return field;
            }
        }
        return null;
    }

    private static Object newInstance(Class<?> clazz) {
        try {
            Constructor<?> constructor = clazz.getDeclaredConstructor();
            constructor.setAccessible(true);
            return constructor.newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot create " + clazz.getName(), e);
        }
    }
}
