package lib.base;

import com.google.common.base.Predicate;
import com.google.common.collect.Iterables;

/**
 * Small checks on values and collections.
 */
public class ObjectUtils {

    protected ObjectUtils() {
    }

    public static <T> boolean anyMatch(Iterable<T> items, Predicate<? super T> predicate) {
        return Iterables.any(items, predicate);
    }

    /** Same as Guava's Objects.equal: both null, or equal. */
    public static boolean equal(Object a, Object b) {
        return com.google.common.base.Objects.equal(a, b);
    }

    /** Same as Guava's Strings.isNullOrEmpty. */
    public static boolean isNullOrEmpty(String value) {
        return com.google.common.base.Strings.isNullOrEmpty(value);
    }

    /** Same as Guava's Preconditions.checkArgument: throws IllegalArgumentException with the formatted message. */
    public static void checkCondition(boolean condition, String messageFormat, Object... arguments) {
        com.google.common.base.Preconditions.checkArgument(condition, messageFormat, arguments);
    }
}
