package app.map.ui;

import android.view.View;

import j$.util.function.Supplier;

import java.util.concurrent.Callable;

import kotlin.jvm.internal.Intrinsics;

/**
 * Deferred so the fragment's view is fetched only on subscription, not when the mapper is built.
 */
public final class LayoutChangesCallable implements Callable {
    public final b.n.b.m_2 fragment;
    public final Supplier supplier;

    public final Object call() {
        b.n.b.m_2 fragment = this.fragment;
        Supplier supplier = this.supplier;
        View layoutChanges = fragment.d2();
        Intrinsics.f(layoutChanges, "$this$layoutChanges");
        // Each layout change is mapped through ViewInflateMapper against the supplied container.
        return new e.i.a.b.c_2(layoutChanges).B(new ViewInflateMapper(supplier, layoutChanges));
    }

    public LayoutChangesCallable(b.n.b.m_2 fragment, Supplier supplier) {
        this.fragment = fragment;
        this.supplier = supplier;
    }
}
