package app.map.ui;

import android.view.View;

import j$.util.function.Supplier;

import java.util.concurrent.Callable;

import kotlin.jvm.internal.Intrinsics;

/**
 * Deferred so the container is looked up only on subscription, when the child fragment's view
 * exists.
 */
public final class MarkerHeaderInflateCallable implements Callable {
    public final b.n.b.m_2 fragment;
    public final int containerId;
    public final Supplier supplier;

    public final Object call() {
        b.n.b.m_2 fragment = this.fragment;
        int containerId = this.containerId;
        Supplier supplier = this.supplier;
        // findViewById returns null if containerId is not in the child fragment's view.
        View layoutChanges = fragment.d2().findViewById(containerId);
        Intrinsics.f(layoutChanges, "$this$layoutChanges");
        return new e.i.a.b.c_2(layoutChanges).B(new ContainerInflateMapper(supplier, layoutChanges));
    }

    public MarkerHeaderInflateCallable(b.n.b.m_2 fragment, int containerId, Supplier supplier) {
        this.fragment = fragment;
        this.containerId = containerId;
        this.supplier = supplier;
    }
}
