/*
 * Sets a bottom sheet's peek height with animation. If the sheet is collapsed or settling, it is
 * then set to collapsed so that it rests at the new height.
 */
package app.map.ui;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import de.galtario.supersense.radar.ui.map.MapFragment;

public final class BottomSheetStateRunnable implements Runnable {
    public final BottomSheetBehavior behavior;
    public final int peekHeight;

    @Override
    public final void run() {
        BottomSheetBehavior behavior = this.behavior;
        int peekHeight = this.peekHeight;
        int[] types = MapFragment.MAP_TYPES;
        behavior.setPeekHeight(peekHeight, true);
        int state = behavior.getState();
        // An expanded, dragging or hidden sheet keeps its state. Only the settling and collapsed
        // cases are set to collapsed.
        if (state == BottomSheetBehavior.STATE_SETTLING ||
                state == BottomSheetBehavior.STATE_COLLAPSED) {
            behavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
        }
    }

    public BottomSheetStateRunnable(BottomSheetBehavior behavior, int peekHeight) {
        this.behavior = behavior;
        this.peekHeight = peekHeight;
    }
}
