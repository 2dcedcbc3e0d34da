package lib.common.base.collect;

import com.google.common.base.Predicate;

/**
 * lib.base.ObjectUtils under the name the settings screen imports.
 */
public final class ObjectUtils {

    private ObjectUtils() {
    }

    /**
     * Same as lib.base.ObjectUtils.anyMatch.
     */
    public static <T> boolean anyMatch(Iterable<T> items, Predicate<? super T> predicate) {
        return lib.base.ObjectUtils.anyMatch(items, predicate);
    }
}
