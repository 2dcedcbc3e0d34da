/*
 * Relays events from a RightSheetBehavior to each SheetCallback on a SheetController: the override
 * a feeds onSlide, and b feeds onStateChanged.
 */
package wheels.listeners;

import android.view.View;

import eu.okatrych.rightsheet.RightSheetBehavior;

public class RightSheetDispatcher extends RightSheetBehavior.d_2 {
    public final SheetController controller;

    public RightSheetDispatcher(SheetController controller) {
        super();
        this.controller = controller;
    }

    @Override
    public void a(View view, float slideOffset) {
        // Callbacks run in registration order from the same shared list that the bottom-sheet
        // dispatcher walks.
        for (SheetController.SheetCallback callback : controller.callbacks) {
            callback.onSlide(view, slideOffset);
        }
    }

    @Override
    public void b(View view, int newState) {
        for (SheetController.SheetCallback callback : controller.callbacks) {
            callback.onStateChanged(view, newState);
        }
    }
}
