/*
 * Switch-map step for the marker-details chain. It ignores its input and switches to the
 * fragment's view-model state stream. MarkerDetailsLifecycleMapper turns each state event into a
 * stream of the header container's offsets.
 */
package app.map.ui;

import app.radar.deeplink.RadarUtils;

import io.reactivex.functions.Function;

import java.util.function.Supplier;

public final class MarkerDetailsFlatMapper implements Function {
    public final androidx.fragment.app.Fragment fragment;
    public final Supplier supplier;
    /**
     * Layout id of the view to measure inside the fragment. FragmentAttachListener passes
     * marker_header_container.
     */
    public final int markerId;

    public final Object apply(Object o) {
        androidx.fragment.app.Fragment fragment = this.fragment;
        Supplier supplier = this.supplier;
        int markerId = this.markerId;

        return RadarUtils.observeViewModelState(fragment).switchMap(new MarkerDetailsLifecycleMapper(supplier, fragment, markerId));
    }

    public MarkerDetailsFlatMapper(androidx.fragment.app.Fragment fragment, Supplier supplier, int markerId) {
        this.fragment = fragment;
        this.supplier = supplier;
        this.markerId = markerId;
    }
}
