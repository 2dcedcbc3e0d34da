package app.map.ui;

import app.radar.deeplink.RadarUtils;

import io.reactivex.functions.Function;

import j$.util.function.Supplier;

public final class LifecycleFlatMapper implements Function {
    public final b.n.b.m_2 fragment;
    public final Supplier supplier;

    public final Object apply(Object o) {
        b.n.b.m_2 fragment = this.fragment;
        Supplier supplier = this.supplier;
        // Each upstream item subscribes to the child fragment's view lifecycle and maps it with
        // ViewLifecycleFlatMapper.
        return RadarUtils.viewLifecycle(fragment).O(new ViewLifecycleFlatMapper(supplier, fragment));
    }

    public LifecycleFlatMapper(b.n.b.m_2 fragment, Supplier supplier) {
        this.fragment = fragment;
        this.supplier = supplier;
    }
}
