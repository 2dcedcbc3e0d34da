/*
 * Shared, stateless predicate that is true only for ON_DESTROY. Every other lifecycle event gives
 * false.
 */
package app.map.ui;

import androidx.lifecycle.Lifecycle;

import io.reactivex.functions.Predicate;

public final class OnDestroyFilter implements Predicate {
    public static final OnDestroyFilter INSTANCE = new OnDestroyFilter();

    @Override
    public boolean test(Object o) {
        return (Lifecycle.Event) o == Lifecycle.Event.ON_DESTROY;
    }
}
