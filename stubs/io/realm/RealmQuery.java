// Stand-in for Realm (io.realm), whose native library does not load on a plain JVM: see Realm.java.
package io.realm;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Deque;
import java.util.List;
import java.util.Locale;
import java.util.function.Predicate;

/**
 * Conditions on the stored objects of one class. A field name may be a path through links ("shareTokens.expiresIn");
 * a condition on a path through a list holds when it holds for any object in the list.
 */
public class RealmQuery<E> {

    private final Realm realm;
    private final Class<E> clazz;
    /** Open groups, innermost first; a group is a disjunction of terms, a term a conjunction of conditions. */
    private final Deque<List<List<Predicate<Object>>>> groups = new ArrayDeque<>();
    private long limit = -1;

    RealmQuery(Realm realm, Class<E> clazz) {
        this.realm = realm;
        this.clazz = clazz;
        groups.push(newGroup());
    }

    private static List<List<Predicate<Object>>> newGroup() {
        List<List<Predicate<Object>>> group = new ArrayList<>();
        group.add(new ArrayList<>());
        return group;
    }

    private static boolean matches(List<List<Predicate<Object>>> group, Object object) {
        for (List<Predicate<Object>> term : group) {
            if (term.stream().allMatch(condition -> condition.test(object))) {
                return true;
            }
        }
        return false;
    }

    private RealmQuery<E> add(Predicate<Object> condition) {
        List<List<Predicate<Object>>> group = groups.peek();
        group.get(group.size() - 1).add(condition);
        return this;
    }

    /** The values at the end of a field path, one for each object that the path reaches. */
    private static List<Object> values(Object object, String path) {
        List<Object> current = new ArrayList<>();
        current.add(object);
        String[] names = path.split("\\.");
        for (int i = 0; i < names.length; i++) {
            List<Object> next = new ArrayList<>();
            for (Object item : current) {
                if (item == null) {
                    continue;
                }
                Object value = RealmStore.get(RealmStore.field(item.getClass(), names[i]), item);
                if (value instanceof Collection && i < names.length - 1) {
                    next.addAll((Collection<?>) value);
                } else {
                    next.add(value);
                }
            }
            current = next;
        }
        return current;
    }

    private RealmQuery<E> any(String field, Predicate<Object> condition) {
        return add(object -> values(object, field).stream().anyMatch(condition));
    }

    private static boolean sameNumber(Object value, Number number) {
        return value instanceof Number && ((Number) value).doubleValue() == number.doubleValue();
    }

    public RealmQuery<E> beginGroup() {
        groups.push(newGroup());
        return this;
    }

    public RealmQuery<E> endGroup() {
        if (groups.size() < 2) {
            throw new IllegalStateException("endGroup() without a matching beginGroup()");
        }
        List<List<Predicate<Object>>> group = groups.pop();
        return add(object -> matches(group, object));
    }

    public RealmQuery<E> or() {
        groups.peek().add(new ArrayList<>());
        return this;
    }

    public RealmQuery<E> equalTo(String field, String value) {
        return equalTo(field, value, Case.SENSITIVE);
    }

    public RealmQuery<E> equalTo(String field, String value, Case casing) {
        // Case.INSENSITIVE here goes through String.equalsIgnoreCase, so it folds case for any
        // Unicode letter, while Realm folds case only for Latin-1 characters.
        return any(field, v -> v == null ? value == null
                : value != null && (casing == Case.SENSITIVE ? v.equals(value) : ((String) v).equalsIgnoreCase(value)));
    }

    public RealmQuery<E> equalTo(String field, Integer value) {
        return any(field, v -> value == null ? v == null : sameNumber(v, value));
    }

    public RealmQuery<E> equalTo(String field, Long value) {
        return any(field, v -> value == null ? v == null : sameNumber(v, value));
    }

    public RealmQuery<E> equalTo(String field, Boolean value) {
        return any(field, v -> value == null ? v == null : value.equals(v));
    }

    public RealmQuery<E> greaterThan(String field, long value) {
        return any(field, v -> v instanceof Number && ((Number) v).longValue() > value);
    }

    public RealmQuery<E> endsWith(String field, String value, Case casing) {
        // Lower-casing with Locale.ROOT covers all of Unicode, while Realm's case-insensitive
        // match covers Latin-1 characters only.
        return any(field, v -> v instanceof String && (casing == Case.SENSITIVE
                ? ((String) v).endsWith(value)
                : ((String) v).toLowerCase(Locale.ROOT).endsWith(value.toLowerCase(Locale.ROOT))));
    }

    /** The list, linked results or string at the field holds something. */
    public RealmQuery<E> isNotEmpty(String field) {
        return add(object -> {
            Object value = RealmStore.get(RealmStore.field(object.getClass(), field), object);
            return value instanceof Collection ? !((Collection<?>) value).isEmpty()
                    : value instanceof String && !((String) value).isEmpty();
        });
    }

    public RealmQuery<E> limit(long limit) {
        if (limit < 1) {
            throw new IllegalArgumentException("Only positive numbers above 0 are allowed. Yours was: " + limit);
        }
        this.limit = limit;
        return this;
    }

    @SuppressWarnings("unchecked")
    private List<E> run() {
        if (groups.size() != 1) {
            throw new IllegalStateException("Missing endGroup()");
        }
        List<List<Predicate<Object>>> group = groups.peek();
        List<E> result = new ArrayList<>();
        for (Object row : realm.store.table(clazz)) {
            if (limit >= 0 && result.size() >= limit) {
                break;
            }
            if (matches(group, row)) {
                result.add((E) row);
            }
        }
        return result;
    }

    public long count() {
        return run().size();
    }

    public RealmResults<E> findAll() {
        return new RealmResults<>(realm, this::run);
    }

    /** Here as findAll: the in-memory query needs no background thread. */
    public RealmResults<E> findAllAsync() {
        return findAll();
    }

    public E findFirst() {
        List<E> rows = run();
        return rows.isEmpty() ? null : rows.get(0);
    }
}
