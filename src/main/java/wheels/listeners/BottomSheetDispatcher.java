/*
 * Relays a BottomSheetBehavior's slide and state-change events to each SheetCallback registered on
 * a SheetController, in list order.
 */
package wheels.listeners;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

public class BottomSheetDispatcher extends BottomSheetBehavior.BottomSheetCallback {
    public final SheetController controller;

    public BottomSheetDispatcher(SheetController controller) {
        super();
        this.controller = controller;
    }

    @Override
    public void onSlide(View view, float slideOffset) {
        // This walks the controller's live ArrayList. A callback that adds or removes callbacks
        // during the walk makes the iterator throw ConcurrentModificationException.
        for (SheetController.SheetCallback callback : controller.callbacks) {
            callback.onSlide(view, slideOffset);
        }
    }

    @Override
    public void onStateChanged(View view, int newState) {
        for (SheetController.SheetCallback callback : controller.callbacks) {
            callback.onStateChanged(view, newState);
        }
    }
}
