package app.map.ui;

import androidx.lifecycle.Lifecycle;

import io.reactivex.functions.Function;

import j$.util.function.Supplier;

public final class ViewLifecycleFlatMapper implements Function {
    public final Supplier supplier;
    public final b.n.b.m_2 fragment;

    public final Object apply(Object o) {
        Supplier supplier = this.supplier;
        b.n.b.m_2 fragment = this.fragment;

        // Only ON_CREATE starts a deferred layout stream; every other event maps to the same
        // constant stream.
        return (Lifecycle.Event) o != Lifecycle.Event.ON_CREATE ? k.a.j0.e.e.e0.j :
                new k.a.j0.e.e.e_2<>(new LayoutChangesCallable(fragment, supplier));
    }

    public ViewLifecycleFlatMapper(Supplier supplier, b.n.b.m_2 fragment) {
        this.supplier = supplier;
        this.fragment = fragment;
    }
}
