/*
 * Deferred factory that finds the view with containerId inside the fragment's root view. It
 * returns an Observable that emits that view's bottom offset within the supplied container on each
 * layout change.
 */
package app.map.ui;

import android.view.View;

import java.util.function.Supplier;

import java.util.concurrent.Callable;

import kotlin.jvm.internal.Intrinsics;

public final class MarkerHeaderInflateCallable implements Callable {
    public final androidx.fragment.app.Fragment fragment;
    public final int containerId;
    public final Supplier supplier;

    public final Object call() {
        androidx.fragment.app.Fragment fragment = this.fragment;
        int containerId = this.containerId;
        Supplier supplier = this.supplier;
        // requireView throws IllegalStateException when the fragment has no view. findViewById
        // returns null when no view has that id, and the null check below then throws
        // NullPointerException at subscription.
        View layoutChanges = fragment.requireView().findViewById(containerId);
        Intrinsics.checkNotNullParameter(layoutChanges, "$this$layoutChanges");
        return com.jakewharton.rxbinding3.view.RxView.layoutChanges(layoutChanges).map(new ContainerInflateMapper(supplier, layoutChanges));
    }

    public MarkerHeaderInflateCallable(androidx.fragment.app.Fragment fragment, int containerId, Supplier supplier) {
        this.fragment = fragment;
        this.containerId = containerId;
        this.supplier = supplier;
    }
}
