package lib.base;

import com.google.common.base.Predicate;
import com.google.common.collect.Iterables;

/**
 * Small checks on values and collections.
 */
public final class ObjectUtils {

    private ObjectUtils() {
    }

    public static <T> boolean anyMatch(Iterable<T> items, Predicate<? super T> predicate) {
        return Iterables.any(items, predicate);
    }
}
