/*
 * Deferred factory that, when subscribed, takes the fragment's root view. It returns an Observable
 * that emits the view's bottom offset within the supplied container on each layout change.
 */
package app.map.ui;

import android.view.View;

import java.util.function.Supplier;

import java.util.concurrent.Callable;

import kotlin.jvm.internal.Intrinsics;

public final class LayoutChangesCallable implements Callable {
    public final androidx.fragment.app.Fragment fragment;
    public final Supplier supplier;

    public final Object call() {
        androidx.fragment.app.Fragment fragment = this.fragment;
        Supplier supplier = this.supplier;
        // Inside defer, the view is read at subscription time, not when the chain is built.
        // requireView throws IllegalStateException if the fragment has no view at that moment.
        View layoutChanges = fragment.requireView();
        Intrinsics.checkNotNullParameter(layoutChanges, "$this$layoutChanges");
        return com.jakewharton.rxbinding3.view.RxView.layoutChanges(layoutChanges).map(new ViewInflateMapper(supplier, layoutChanges));
    }

    public LayoutChangesCallable(androidx.fragment.app.Fragment fragment, Supplier supplier) {
        this.fragment = fragment;
        this.supplier = supplier;
    }
}
