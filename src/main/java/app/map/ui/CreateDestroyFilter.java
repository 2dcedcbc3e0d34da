/*
 * Rx predicate that passes only ON_CREATE and ON_DESTROY lifecycle events. INSTANCE is a shared,
 * stateless singleton.
 */
package app.map.ui;

import androidx.lifecycle.Lifecycle;

import io.reactivex.functions.Predicate;

public final class CreateDestroyFilter implements Predicate {
    public static final CreateDestroyFilter INSTANCE = new CreateDestroyFilter();

    public final boolean test(Object o) {
        Lifecycle.Event event = (Lifecycle.Event) o;
        return event == Lifecycle.Event.ON_CREATE || event == Lifecycle.Event.ON_DESTROY;
    }
}
