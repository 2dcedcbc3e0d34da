/*
 * An RxJava predicate that lets every lifecycle event through except ON_CREATE; an item that is
 * not a Lifecycle.Event throws ClassCastException.
 */
package app.ui.addplace;

import androidx.lifecycle.Lifecycle;

import io.reactivex.functions.Predicate;

public final class NotOnCreatePredicate implements Predicate {
    public static final NotOnCreatePredicate INSTANCE = new NotOnCreatePredicate();

    @Override
    public final boolean test(Object event) {
        Lifecycle.Event it = (Lifecycle.Event) event;
        return it != Lifecycle.Event.ON_CREATE;
    }
}
