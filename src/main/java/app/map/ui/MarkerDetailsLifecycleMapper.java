package app.map.ui;

import androidx.lifecycle.Lifecycle;

import io.reactivex.functions.Function;

import j$.util.function.Supplier;

public final class MarkerDetailsLifecycleMapper implements Function {
    public final Supplier supplier;
    public final b.n.b.m_2 fragment;
    public final int markerId;

    public final Object apply(Object o) {
        Supplier supplier = this.supplier;
        b.n.b.m_2 fragment = this.fragment;
        int markerId = this.markerId;

        // As in ViewLifecycleFlatMapper, only ON_CREATE builds a deferred stream; here it measures
        // the markerId view.
        return (Lifecycle.Event) o != Lifecycle.Event.ON_CREATE ? k.a.j0.e.e.e0.j :
                new k.a.j0.e.e.e_2<>(new MarkerHeaderInflateCallable(fragment, markerId, supplier));
    }

    public MarkerDetailsLifecycleMapper(Supplier supplier, b.n.b.m_2 fragment, int markerId) {
        this.supplier = supplier;
        this.fragment = fragment;
        this.markerId = markerId;
    }
}
