/*
 * Wraps a view's sheet behavior, bottom or right, behind one state setter and a shared list of
 * SheetCallback listeners. When built by of(view), it holds one non-null behavior and leaves the
 * other null. The dispatchers walk callbacks to fan out events, and the toggle listener reads the
 * state from whichever behavior is set.
 */
package wheels.listeners;

import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import eu.okatrych.rightsheet.RightSheetBehavior;

import java.util.ArrayList;
import java.util.List;

public final class SheetController {
    public final BottomSheetBehavior<? extends View> bottomBehavior;
    public BottomSheetBehavior.BottomSheetCallback bottomCallback;
    /**
     * Created empty in each constructor and never replaced, so dispatchers and registrants share
     * one list.
     */
    public final List<SheetCallback> callbacks;
    public final RightSheetBehavior<? extends View> rightBehavior;
    public RightSheetBehavior.d_2 rightCallback;
    /** The dispatchers that the wheels overview installs on the sheet behavior, once per controller. */
    public BottomSheetDispatcher bottomDispatcher;
    public RightSheetDispatcher rightDispatcher;

    /**
     * One listener type for both sheet kinds, so callers need not know which behavior is
     * installed.
     */
    public static abstract class SheetCallback {
        public abstract void onSlide(View view, float f);

        public abstract void onStateChanged(View view, int i);
    }

    /**
     * Right sheets are checked before bottom sheets. A view outside a CoordinatorLayout, or one
     * whose behavior is neither kind or absent, gets IllegalArgumentException instead of a
     * controller.
     */
    public static <V extends View> SheetController of(V v) {
        ViewGroup.LayoutParams layoutParams = v.getLayoutParams();
        if (layoutParams instanceof CoordinatorLayout.LayoutParams) {
            CoordinatorLayout.Behavior behavior = ((CoordinatorLayout.LayoutParams) layoutParams).getBehavior();
            if (behavior instanceof RightSheetBehavior) {
                return new SheetController((RightSheetBehavior) behavior);
            } else if (behavior instanceof BottomSheetBehavior) {
                return new SheetController((BottomSheetBehavior) behavior);
            } else {
                throw new IllegalArgumentException("The view is not associated with RightSheetBehavior, nor BottomSheetBehavior");
            }
        }
        throw new IllegalArgumentException("The view is not a child of CoordinatorLayout");
    }

    public SheetController(BottomSheetBehavior<? extends View> bottomBehavior) {
        this.callbacks = new ArrayList<>();
        this.bottomBehavior = bottomBehavior;
        this.rightBehavior = null;
    }

    public SheetController(RightSheetBehavior<? extends View> rightBehavior) {
        this.callbacks = new ArrayList<>();
        this.rightBehavior = rightBehavior;
        this.bottomBehavior = null;
    }

    /**
     * If both behaviors were set, the bottom one wins; if neither is set, the call does nothing.
     * The state code is passed on unchanged.
     */
    public void setState(int state) {
        if (bottomBehavior != null) {
            bottomBehavior.setState(state);
        } else if (rightBehavior != null) {
            rightBehavior.K(state);
        }
    }
}
