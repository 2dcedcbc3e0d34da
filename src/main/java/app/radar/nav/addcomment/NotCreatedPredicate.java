/*
 * Rx predicate that passes every lifecycle event except ON_CREATE. Input that is not a
 * Lifecycle.Event fails with ClassCastException. It is shared through INSTANCE.
 */
package app.radar.nav.addcomment;

import androidx.lifecycle.Lifecycle;

import io.reactivex.functions.Predicate;

public final class NotCreatedPredicate implements Predicate {
    public static final NotCreatedPredicate INSTANCE = new NotCreatedPredicate();

    @Override
    public final boolean test(Object obj) {
        Lifecycle.Event event = (Lifecycle.Event) obj;
        return event != Lifecycle.Event.ON_CREATE;
    }
}
