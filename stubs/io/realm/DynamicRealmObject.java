// Stand-in for Realm (io.realm), whose native library does not load on a plain JVM: see Realm.java.
package io.realm;

import java.util.HashMap;
import java.util.Map;

/** An object read by field name, as schema migrations see it; the in-memory Realm keeps no older schemas to migrate. */
public class DynamicRealmObject {

    private final Map<String, Object> values = new HashMap<>();

    public String getString(String field) {
        return (String) values.get(field);
    }

    public long getLong(String field) {
        Object value = values.get(field);
        return value == null ? 0L : ((Number) value).longValue();
    }

    public void set(String field, Object value) {
        values.put(field, value);
    }
}
