/*
 * Flips a sheet between expanded and collapsed on each click, reading the current state from
 * whichever behavior the controller holds.
 */
package wheels.listeners;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import eu.okatrych.rightsheet.RightSheetBehavior;

public final class SheetToggleClickListener implements View.OnClickListener {
    public final SheetController controller;

    public SheetToggleClickListener(SheetController controller) {
        this.controller = controller;
    }

    @Override
    public final void onClick(View v) {
        SheetController controller = this.controller;
        // 3 = expanded, 4 = collapsed, 5 = hidden when no behavior is present
        BottomSheetBehavior<? extends View> bottomBehavior = controller.bottomBehavior;
        int state;
        if (bottomBehavior != null) {
            state = bottomBehavior.getState();
        } else {
            RightSheetBehavior<? extends View> rightBehavior = controller.rightBehavior;
            if (rightBehavior != null) {
                state = rightBehavior.v;
            } else {
                state = 5;
            }
        }
        // Only 3 and 4 flip: expanded 3 becomes collapsed 4, and 4 becomes 3. Any other state
        // leaves the sheet alone, including the 5 used when no behavior exists and transient
        // states such as dragging.
        if (state == 3) {
            controller.setState(4);
        } else if (state == 4) {
            controller.setState(3);
        }
    }
}
