/*
 * Predicate that passes a list only when it holds at least one element; non-list input fails the
 * cast.
 */
package app.fluidtank.sync;

import java.util.List;

import io.reactivex.functions.Predicate;

public final class NonEmptyListFilter implements Predicate {

    public static final NonEmptyListFilter INSTANCE = new NonEmptyListFilter();

    @Override
    public final boolean test(Object pairs) {
        return !((List) pairs).isEmpty();
    }
}
