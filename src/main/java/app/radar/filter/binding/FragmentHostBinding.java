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

    /** The same view as root, under its layout id name. */
    public final FrameLayout bottomSheet;

    public final ImageButton radarBottomSheetHideButton;

    public final View divider;

    public final ConstraintLayout content;

    public final FragmentContainerView fragmentContainer;

    /** The same view as content, under its layout id name. */
    public final ConstraintLayout radarBottomSheetTopTappableArea;

    /** The same view as fragmentContainer, under its layout id name. */
    public final FragmentContainerView radarFragmentContainer;

    public FragmentHostBinding(FrameLayout rootView, ImageButton errorIconView,
            View dividerView, ConstraintLayout contentView,
            FragmentContainerView fragmentContainerView) {
        this.root = rootView;
        this.bottomSheet = this.root;
        this.radarBottomSheetHideButton = errorIconView;
        this.divider = dividerView;
        this.content = contentView;
        this.fragmentContainer = fragmentContainerView;
        this.radarBottomSheetTopTappableArea = this.content;
        this.radarFragmentContainer = this.fragmentContainer;
    }

    public FrameLayout getRoot() {
        return bottomSheet;
    }

}
