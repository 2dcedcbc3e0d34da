/*
 * Handles a Unit event by reading the bottom sheet behavior's current state once. It then passes
 * the sheet view and that state to three of the map fragment's callbacks, in this fixed order:
 * back-press toggle, sheet state handler, hide-on-collapse.
 */
package app.map.ui;

import android.widget.FrameLayout;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import de.galtario.supersense.radar.ui.map.MapFragment;

import io.reactivex.functions.Consumer;

import kotlin.Unit;

public final class BottomSheetStateConsumer implements Consumer {
    public final MapFragment fragment;
    public final BottomSheetBehavior behavior;

    public final void accept(Object o) {
        MapFragment fragment = this.fragment;
        BottomSheetBehavior behavior = this.behavior;
        Unit it = (Unit) o;

        FrameLayout view = fragment.bottomSheetBinding.bottomSheet;
        // The state is read into a local once. All three callbacks therefore get the same value,
        // even if an earlier callback changes the behavior's state.
        int state = behavior.getState();
        fragment.backPressToggleCallback.onStateChanged(view, state);
        fragment.sheetStateChangeHandler.onStateChanged(view, state);
        fragment.hideOnCollapseCallback.onStateChanged(view, state);
    }

    public BottomSheetStateConsumer(MapFragment fragment, BottomSheetBehavior behavior) {
        this.fragment = fragment;
        this.behavior = behavior;
    }
}
