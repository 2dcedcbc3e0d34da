/*
 * Exposes only the root ConstraintLayout; the label view passed to the constructor is not stored.
 */
package app.radar.filter.binding;

import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class RootLayoutBinding {
    public final ConstraintLayout root;

    public RootLayoutBinding(ConstraintLayout rootView, TextView labelView) {
        this.root = rootView;
    }

}
