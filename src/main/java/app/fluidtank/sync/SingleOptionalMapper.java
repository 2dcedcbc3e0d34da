/*
 * Reduces each grouped observable to a Single of its last item; a group that completes without
 * items gives a NoSuchElementException error.
 */
package app.fluidtank.sync;

import io.reactivex.functions.Function;
import io.reactivex.observables.GroupedObservable;

public final class SingleOptionalMapper implements Function {

    public static final SingleOptionalMapper INSTANCE = new SingleOptionalMapper();

    @Override
    public final Object apply(Object value) {
        final GroupedObservable group = (GroupedObservable) value;
        return group.lastOrError();
    }
}
