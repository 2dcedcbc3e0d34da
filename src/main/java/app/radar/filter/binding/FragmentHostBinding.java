package app.radar.filter.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;

/**
 * View holder for a framed host with a divider, a content area and a fragment container.
 */
public final class FragmentHostBinding {
    public final FrameLayout root;

    public final View divider;

    public final ConstraintLayout content;

    public final FragmentContainerView fragmentContainer;

    public FragmentHostBinding(FrameLayout rootView, ImageButton errorIconView,
            View dividerView, ConstraintLayout contentView,
            FragmentContainerView fragmentContainerView) {
        this.root = rootView;
        this.divider = dividerView;
        this.content = contentView;
        this.fragmentContainer = fragmentContainerView;
    }

}
