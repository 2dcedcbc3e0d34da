/*
 * Binding for a layout with no exposed views; the root argument is discarded.
 */
package app.radar.filter.binding;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class EmptyLayoutBinding {

    public EmptyLayoutBinding(ConstraintLayout rootView) {
    }

}
