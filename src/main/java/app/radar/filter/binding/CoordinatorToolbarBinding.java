/*
 * Holds the CoordinatorLayout root and its MaterialToolbar, so a screen can set up its toolbar
 * without a view lookup.
 */
package app.radar.filter.binding;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.MaterialToolbar;

public final class CoordinatorToolbarBinding {
    public final CoordinatorLayout root;

    public final MaterialToolbar toolbar;

    public CoordinatorToolbarBinding(CoordinatorLayout rootView,
            MaterialToolbar toolbarView) {
        this.root = rootView;
        this.toolbar = toolbarView;
    }

}
