/*
 * Predicate that passes only ON_START and ON_DESTROY. In the attach chains, every start begins a
 * fresh offset stream and the destroy event still reaches takeWhile.
 */
package app.map.ui;

import androidx.lifecycle.Lifecycle;

import io.reactivex.functions.Predicate;

public final class StartDestroyFilter implements Predicate {
    public static final StartDestroyFilter INSTANCE = new StartDestroyFilter();

    public final boolean test(Object o) {
        Lifecycle.Event event = (Lifecycle.Event) o;
        return event == Lifecycle.Event.ON_START || event == Lifecycle.Event.ON_DESTROY;
    }
}
