/*
 * Holds the root, a ViewPager2 and a Toolbar of a paged screen, with pager and viewPager as two
 * names for one ViewPager2.
 */
package app.radar.filter.binding;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

public final class PagerToolbarBinding {
    public final ConstraintLayout root;

    public final ViewPager2 pager;

    /** Alias of pager. */
    public final ViewPager2 viewPager;

    public final Toolbar toolbar;

    public PagerToolbarBinding(ConstraintLayout rootView, ViewPager2 pagerView,
            Toolbar toolbarView) {
        this.root = rootView;
        this.pager = pagerView;
        // Copied from pager so both names stay identical.
        this.viewPager = this.pager;
        this.toolbar = toolbarView;
    }

}
