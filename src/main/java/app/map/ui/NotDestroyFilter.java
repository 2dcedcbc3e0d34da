/*
 * Predicate that is true for every lifecycle event except ON_DESTROY. With takeWhile, it completes
 * a stream when ON_DESTROY arrives, without emitting that event.
 */
package app.map.ui;

import androidx.lifecycle.Lifecycle;

import io.reactivex.functions.Predicate;

public final class NotDestroyFilter implements Predicate {
    public static final NotDestroyFilter INSTANCE = new NotDestroyFilter();

    public final boolean test(Object o) {
        return ((Lifecycle.Event) o) != Lifecycle.Event.ON_DESTROY;
    }
}
