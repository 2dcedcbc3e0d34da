package app.map.ui;

import app.radar.deeplink.RadarUtils;

import io.reactivex.functions.Function;

import j$.util.function.Supplier;

/**
 * Like LifecycleFlatMapper, but measures the view with id markerId inside the child fragment
 * instead of its root.
 */
public final class MarkerDetailsFlatMapper implements Function {
    public final b.n.b.m_2 fragment;
    public final Supplier supplier;
    public final int markerId;

    public final Object apply(Object o) {
        b.n.b.m_2 fragment = this.fragment;
        Supplier supplier = this.supplier;
        int markerId = this.markerId;

        return RadarUtils.viewLifecycle(fragment).O(new MarkerDetailsLifecycleMapper(supplier, fragment, markerId));
    }

    public MarkerDetailsFlatMapper(b.n.b.m_2 fragment, Supplier supplier, int markerId) {
        this.fragment = fragment;
        this.supplier = supplier;
        this.markerId = markerId;
    }
}
