/*
 * Maps any emitted value to the view's current bounds in its parent's coordinates.
 */
package wheels.listeners;

import android.graphics.Rect;
import android.view.View;

import io.reactivex.functions.Function;

public final class ViewBoundsFunction implements Function {
    public final View view;

    public ViewBoundsFunction(View view) {
        this.view = view;
    }

    @Override
    public final Object apply(Object object) {
        View view = this.view;
        // The input is ignored and a new Rect is built on each call, so each result holds the
        // bounds at emission time.
        return new Rect(view.getLeft(), view.getTop(), view.getRight(), view.getBottom());
    }
}
