/*
 * Drives a dot page indicator from a RecyclerView whose adapter items are grouped into pages of
 * itemsPerPage, with a SnapHelper deciding which item counts as current. attachToRecyclerView
 * stores the list and snap helper, registers the scroll listener and builds the dots. Each scroll
 * step maps the snapped view's adapter position to a page index and animates that dot. The adapter
 * observer, exposed through getAdapterDataObserver, rebuilds the dots when the page count no
 * longer matches the number of child views. The list and snap helper are shared by every path, and
 * getPageIndex calls snapHelper whenever a layout manager exists.
 */
package de.galtario.supersense.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.main.AttrIds;
import androidx.recyclerview.widget.SnapHelper;

public class CircleIndicator4 extends me.relex.circleindicator.CircleIndicator2 {

    /**
     * Runs on every scroll step; while no view is snapped the page index is NO_POSITION and the
     * current dot is left as it is.
     */
    public final RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(final RecyclerView recyclerView, final int dx, final int dy) {
            final int pageIndex = getPageIndex(recyclerView.getLayoutManager());
            if (pageIndex == RecyclerView.NO_POSITION) return;
            animatePageSelected(pageIndex);
        }
    };

    public final RecyclerView.AdapterDataObserver adapterDataObserver = new RecyclerView.AdapterDataObserver() {

        @Override
        public void onChanged() {
            // Data changes can arrive before attachToRecyclerView; without a list there is no
            // adapter to count.
            if (null == recyclerView) return;

            final int itemsCount = countItemsOf(CircleIndicator4.this);
            // Child views are the existing dots, so an equal page count means no rebuild. For
            // example, 7 items at 3 per page give 3 pages, and 3 dots are kept.
            if (itemsCount == getChildCount()) return;

            // The last position is kept only while it still names an existing page; otherwise it
            // is cleared.
            if (mLastPosition < itemsCount) {
                mLastPosition = getPageIndex(recyclerView.getLayoutManager());

            } else {
                mLastPosition = RecyclerView.NO_POSITION;
            }

            refreshIndicator(CircleIndicator4.this);
        }

        @Override
        public void onItemRangeChanged(final int positionStart, final int itemCount) {
            onChanged();
        }

        @Override
        public void onItemRangeChanged(final int positionStart, final int itemCount, final Object payload) {
            onItemRangeChanged(positionStart, itemCount);
            onChanged();
        }

        @Override
        public void onItemRangeInserted(final int positionStart, final int itemCount) {
            onChanged();
        }

        @Override
        public void onItemRangeMoved(final int fromPosition, final int toPosition, final int itemCount) {
            onChanged();
        }

        @Override
        public void onItemRangeRemoved(final int positionStart, final int itemCount) {
            onChanged();
        }
    };

    /**
     * Number of adapter items shown per dot, read from the style with a default of 1; it is the
     * divisor in getItemsCount and getPageIndex.
     */
    public int itemsPerPage;

    public RecyclerView recyclerView;
    public SnapHelper snapHelper;

    public CircleIndicator4(final Context context, final AttributeSet attrs) {

        super(context, attrs);

        final TypedArray typedArray = context.obtainStyledAttributes(attrs, AttrIds.single_attrs);

        itemsPerPage = typedArray.getInteger(0, 1);

        typedArray.recycle();
    }

    /**
     * Rebuilds all dots from the current page count and snapped page; the indicator must already
     * hold a list.
     */
    public static void refreshIndicator(final CircleIndicator4 viewPagerIndicator) {

        final int itemCount = countItemsOf(viewPagerIndicator);
        final int pageIndex = viewPagerIndicator.getPageIndex(viewPagerIndicator.recyclerView.getLayoutManager());

        viewPagerIndicator.createIndicators(itemCount, pageIndex);
    }

    public void attachToRecyclerView(final RecyclerView recyclerView, final SnapHelper snapHelper) {

        // Attaching the same pair again returns early, so the listener is not added twice and the
        // dots are not rebuilt.
        if (this.recyclerView == recyclerView &&
                this.snapHelper == snapHelper) return;

        // Unhooks the previous list so its scrolling no longer moves these dots.
        if (null != this.recyclerView) {
            this.recyclerView.removeOnScrollListener(scrollListener);
        }

        this.recyclerView = recyclerView;
        this.snapHelper = snapHelper;
        // The old last position belonged to the previous list.
        mLastPosition = RecyclerView.NO_POSITION;

        if (null != this.recyclerView) {

            this.recyclerView.addOnScrollListener(scrollListener);

            createIndicators(getItemsCount(), getPageIndex(this.recyclerView.getLayoutManager()));
        }
    }

    public static int countItemsOf(final CircleIndicator4 viewPagerIndicator) {

        return viewPagerIndicator.getItemsCount();
    }

    /**
     * Returns pages by ceiling division. For example, 10 items at 4 per page give 10 / 4 = 2 with
     * remainder 2, so 3 pages. No adapter gives 0, and a zero or negative count is returned
     * unchanged.
     */
    private int getItemsCount() {

        final RecyclerView.Adapter adapter = recyclerView.getAdapter();

        if (null == adapter) return 0;

        final int itemCount = adapter.getItemCount();
        if (itemCount <= 0) return itemCount;

        // number of pages, a partly filled last page counts as a whole one
        final int count = itemCount / itemsPerPage;
        return (0 == (itemCount % itemsPerPage)) ? count
                : (1 + count);
    }

    /**
     * Integer-divides the snapped view's adapter position by itemsPerPage, so position 5 at 4 per
     * page is page 1. A negative position passes through unchanged.
     */
    public int getPageIndex(final RecyclerView.LayoutManager layoutManager) {

        if (null == layoutManager) return RecyclerView.NO_POSITION;

        final View view = snapHelper.findSnapView(layoutManager);
        if (null == view) return RecyclerView.NO_POSITION;

        final int pos = layoutManager.getPosition(view);
        return (pos >= 0) ? (pos / itemsPerPage)
                : pos;
    }

    @Override
    public RecyclerView.AdapterDataObserver getAdapterDataObserver() {
        return adapterDataObserver;
    }
}
