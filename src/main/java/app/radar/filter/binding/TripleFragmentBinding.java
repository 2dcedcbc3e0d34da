/*
 * Holds a LinearLayout root and three FragmentContainerViews into which a screen can place child
 * fragments, in the order first, second, third.
 */
package app.radar.filter.binding;

import android.widget.LinearLayout;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentContainerView;

public final class TripleFragmentBinding {
    public final LinearLayout root;

    public final FragmentContainerView first;

    public final FragmentContainerView second;

    public final FragmentContainerView third;

    /**
     * The NestedScrollView argument is accepted but not stored, so it cannot be reached through
     * this binding.
     */
    public TripleFragmentBinding(LinearLayout rootView,
            FragmentContainerView firstView, FragmentContainerView secondView,
            FragmentContainerView thirdView, NestedScrollView contentView) {
        this.root = rootView;
        this.first = firstView;
        this.second = secondView;
        this.third = thirdView;
    }

}
