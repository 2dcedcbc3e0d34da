package eu.okatrych.rightsheet;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for RightSheetBehavior (a sheet that slides in from the right edge of a CoordinatorLayout; the
 * library is not served by any registry). It keeps the sheet's state and tells the callbacks about each
 * change; it does not drag or animate the sheet. Its members carry the names that the wheels overview
 * calls: E the callbacks, v the state (3 expanded, 4 collapsed, 5 hidden), I(boolean) whether the sheet
 * may be hidden, K(int) sets the state; a callback's a(View, float) is told the slide offset and
 * b(View, int) the new state.
 */
public class RightSheetBehavior<V extends View> extends CoordinatorLayout.Behavior<V> {

    public final List<d_2> E = new ArrayList<>();
    public int v = 4;
    public boolean hideable;
    public View sheet;

    public RightSheetBehavior() {
    }

    public RightSheetBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onLayoutChild(CoordinatorLayout parent, V child, int layoutDirection) {
        sheet = child;
        return false;
    }

    /** Whether the sheet may be hidden; hiding a sheet that may not be hidden collapses it. */
    public void I(boolean hideable) {
        this.hideable = hideable;
        if (!hideable && v == 5) {
            K(4);
        }
    }

    /** Sets the state and tells the callbacks the slide offset (1 expanded, 0 collapsed, -1 hidden) and the state. */
    public void K(int state) {
        if (state == v || (state == 5 && !hideable)) {
            return;
        }
        v = state;
        if (sheet != null) {
            sheet.setVisibility(state == 5 ? View.INVISIBLE : View.VISIBLE);
        }
        float offset = state == 3 ? 1f : state == 4 ? 0f : -1f;
        for (d_2 callback : new ArrayList<>(E)) {
            callback.a(sheet, offset);
            callback.b(sheet, state);
        }
    }

    /** Told about the sheet's slide and state changes. */
    public abstract static class d_2 {
        public abstract void a(View sheet, float slideOffset);

        public abstract void b(View sheet, int newState);
    }
}
