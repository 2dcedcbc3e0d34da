/*
 * Reacts when a location-info or marker-details fragment is attached by replacing the map
 * fragment's single subscription with a new chain built from that fragment's lifecycle. The chain
 * keeps only ON_START and ON_DESTROY events and completes at ON_DESTROY. On each start it switches
 * to a stream of bottom offsets measured against the map fragment's bottom sheet. Each offset
 * reaches BottomSheetOpener as the new peek height. Other fragment types leave the current
 * subscription running.
 */
package app.map.ui;

import androidx.fragment.app.FragmentManager;

import app.radar.deeplink.RadarUtils;

import de.galtario.digicamper.R;
import de.galtario.supersense.radar.ui.map.LocationInfoFragment;
import de.galtario.supersense.radar.ui.map.MapFragment;
import de.galtario.supersense.radar.ui.marker_details.MarkerDetailsFragment;

public final class FragmentAttachListener implements androidx.fragment.app.FragmentOnAttachListener {
    public final MapFragment fragment;

    public final void onAttachFragment(FragmentManager fm, androidx.fragment.app.Fragment f) {
        MapFragment fragment = this.fragment;

        if (f instanceof LocationInfoFragment) {
            // The previous chain is disposed first, so only the most recently attached fragment
            // drives the sheet.
            fragment.disposables.dispose();

            // Each switchMap drops the earlier inner offset stream. ON_ERROR_MISSING sends errors
            // to RxJavaPlugins' error handler, and completion does nothing.
            fragment.disposables = RadarUtils.createStoreObservable(f.getLifecycle())
                    .filter(StartDestroyFilter.INSTANCE)
                    .takeWhile(NotDestroyFilter.INSTANCE)
                    .switchMap(new LifecycleFlatMapper(f, new MapViewSupplier(fragment)))
                    .subscribe(
                            new BottomSheetOpener(fragment),
                            io.reactivex.internal.functions.Functions.ON_ERROR_MISSING,
                            io.reactivex.internal.functions.Functions.EMPTY_ACTION,
                            io.reactivex.internal.functions.Functions.emptyConsumer()
                    );

        } else if (f instanceof MarkerDetailsFragment) {
            fragment.disposables.dispose();

            // For marker details, only the header container inside the fragment's view is
            // measured, not the whole root view.
            final int markerHeaderContainer = R.id.marker_header_container;
            fragment.disposables = RadarUtils.createStoreObservable(f.getLifecycle())
                    .filter(StartDestroyFilter.INSTANCE)
                    .takeWhile(NotDestroyFilter.INSTANCE)
                    .switchMap(new MarkerDetailsFlatMapper(f, new MapContainerSupplier(fragment), markerHeaderContainer))
                    .subscribe(
                            new BottomSheetOpener(fragment),
                            io.reactivex.internal.functions.Functions.ON_ERROR_MISSING,
                            io.reactivex.internal.functions.Functions.EMPTY_ACTION,
                            io.reactivex.internal.functions.Functions.emptyConsumer()
                    );
        }
    }

    public FragmentAttachListener(MapFragment fragment) {
        this.fragment = fragment;
    }
}
