/*
 * Switch-map step that ignores its input event and switches to the fragment's view-model state
 * stream. Each state event is turned into a layout-offset stream by ViewLifecycleFlatMapper.
 */
package app.map.ui;

import app.radar.deeplink.RadarUtils;

import io.reactivex.functions.Function;

import java.util.function.Supplier;

public final class LifecycleFlatMapper implements Function {
    public final androidx.fragment.app.Fragment fragment;
    public final Supplier supplier;

    public final Object apply(Object o) {
        androidx.fragment.app.Fragment fragment = this.fragment;
        Supplier supplier = this.supplier;
        // The inner switchMap keeps only the offset stream for the latest state event. The
        // previous stream is disposed when a new event arrives.
        return RadarUtils.observeViewModelState(fragment).switchMap(new ViewLifecycleFlatMapper(supplier, fragment));
    }

    public LifecycleFlatMapper(androidx.fragment.app.Fragment fragment, Supplier supplier) {
        this.fragment = fragment;
        this.supplier = supplier;
    }
}
