/*
 * Takes each integer from an Rx stream and uses it as the bottom sheet's new peek height, but only
 * while the map fragment has a selected marker. With no marker selected, the value is dropped.
 */
package app.map.ui;

import android.widget.FrameLayout;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import de.galtario.supersense.radar.ui.map.MapFragment;

import io.reactivex.functions.Consumer;

public final class BottomSheetOpener implements Consumer {
    public final MapFragment fragment;

    public final void accept(Object o) {
        MapFragment fragment = this.fragment;
        int it = (Integer) o;

        if (fragment.selectedMarker != null) {
            BottomSheetBehavior behavior = fragment.getBottomSheetBehavior();
            FrameLayout view = fragment.bottomSheetBinding.bottomSheet;
            // The height is not applied inside the emission. It is posted to the sheet view's
            // message queue and applied when that queued work runs.
            view.post(new BottomSheetStateRunnable(behavior, it));
        }
    }

    public BottomSheetOpener(MapFragment fragment) {
        this.fragment = fragment;
    }
}
