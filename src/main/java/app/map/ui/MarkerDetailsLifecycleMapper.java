/*
 * Maps a lifecycle event to an inner Observable. ON_CREATE gives a deferred stream of the marker
 * header container's bottom offsets. Any other event gives Observable.never, which emits nothing
 * and never ends.
 */
package app.map.ui;

import androidx.lifecycle.Lifecycle;

import io.reactivex.functions.Function;

import java.util.function.Supplier;

public final class MarkerDetailsLifecycleMapper implements Function {
    public final Supplier supplier;
    public final androidx.fragment.app.Fragment fragment;
    public final int markerId;

    public final Object apply(Object o) {
        Supplier supplier = this.supplier;
        androidx.fragment.app.Fragment fragment = this.fragment;
        int markerId = this.markerId;

        // Under switchMap, a non-create event replaces the offset stream with never. Offsets then
        // stop until the next ON_CREATE arrives.
        return (Lifecycle.Event) o != Lifecycle.Event.ON_CREATE ? io.reactivex.Observable.never() :
                io.reactivex.Observable.defer(new MarkerHeaderInflateCallable(fragment, markerId, supplier));
    }

    public MarkerDetailsLifecycleMapper(Supplier supplier, androidx.fragment.app.Fragment fragment, int markerId) {
        this.supplier = supplier;
        this.fragment = fragment;
        this.markerId = markerId;
    }
}
