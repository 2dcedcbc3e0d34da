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
    public final FrameLayout bottomSheet;

    public final ImageButton radarBottomSheetHideButton;

    public final View divider;

    public final ConstraintLayout radarBottomSheetTopTappableArea;

    public final FragmentContainerView radarFragmentContainer;

    public FragmentHostBinding(FrameLayout rootView, ImageButton errorIconView,
            View dividerView, ConstraintLayout contentView,
            FragmentContainerView fragmentContainerView) {
        this.bottomSheet = rootView;
        this.radarBottomSheetHideButton = errorIconView;
        this.divider = dividerView;
        this.radarBottomSheetTopTappableArea = contentView;
        this.radarFragmentContainer = fragmentContainerView;
    }

    public FrameLayout getRoot() {
        return bottomSheet;
    }

}
