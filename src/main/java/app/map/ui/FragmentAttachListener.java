package app.map.ui;

import androidx.fragment.app.FragmentManager;

import app.radar.deeplink.RadarUtils;

import de.galtario.digicamper.R;
import de.galtario.supersense.radar.ui.map.LocationInfoFragment;
import de.galtario.supersense.radar.ui.map.MapFragment;
import de.galtario.supersense.radar.ui.marker_details.MarkerDetailsFragment;

public final class FragmentAttachListener implements b.n.b.g0 {
    public final MapFragment fragment;

    /**
     * Other fragment types leave the current subscription in place.
     */
    public final void a(FragmentManager fm, b.n.b.m_2 f) {
        MapFragment fragment = this.fragment;

        if (f instanceof LocationInfoFragment) {
            fragment.disposables.i();

            // Replaced on every info or details attach, so only the most recently attached child
            // drives the bottom sheet.
            fragment.disposables = RadarUtils.createStoreObservable(f.a0_2)
                    .s(StartDestroyFilter.INSTANCE)
                    .R(NotDestroyFilter.INSTANCE)
                    .O(new LifecycleFlatMapper(f, new MapViewSupplier(fragment)))
                    .M(
                            new BottomSheetOpener(fragment),
                            k.a.j0.b.a_2.e_4,
                            k.a.j0.b.a_2.c,
                            k.a.j0.b.a_2.d
                    );

        } else if (f instanceof MarkerDetailsFragment) {
            fragment.disposables.i();

            // The details sheet is measured from its header container rather than its whole view.
            final int markerHeaderContainer = R.id.marker_header_container;
            // Same chain as above, differing only in the view whose offset is measured.
            fragment.disposables = RadarUtils.createStoreObservable(f.a0_2)
                    .s(StartDestroyFilter.INSTANCE)
                    .R(NotDestroyFilter.INSTANCE)
                    .O(new MarkerDetailsFlatMapper(f, new MapContainerSupplier(fragment), markerHeaderContainer))
                    .M(
                            new BottomSheetOpener(fragment),
                            k.a.j0.b.a_2.e_4,
                            k.a.j0.b.a_2.c,
                            k.a.j0.b.a_2.d
                    );
        }
    }

    public FragmentAttachListener(MapFragment fragment) {
        this.fragment = fragment;
    }
}
