/*
 * Maps a lifecycle event to an inner Observable. ON_CREATE gives a deferred stream of the fragment
 * root view's bottom offsets, and any other event gives never.
 */
package app.map.ui;

import androidx.lifecycle.Lifecycle;

import io.reactivex.functions.Function;

import java.util.function.Supplier;

public final class ViewLifecycleFlatMapper implements Function {
    public final Supplier supplier;
    public final androidx.fragment.app.Fragment fragment;

    public final Object apply(Object o) {
        Supplier supplier = this.supplier;
        androidx.fragment.app.Fragment fragment = this.fragment;

        // defer postpones requireView until subscription. Under switchMap, each later event
        // disposes the current stream and starts a new one.
        return (Lifecycle.Event) o != Lifecycle.Event.ON_CREATE ? io.reactivex.Observable.never() :
                io.reactivex.Observable.defer(new LayoutChangesCallable(fragment, supplier));
    }

    public ViewLifecycleFlatMapper(Supplier supplier, androidx.fragment.app.Fragment fragment) {
        this.supplier = supplier;
        this.fragment = fragment;
    }
}
