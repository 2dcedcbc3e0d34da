/*
 * Sizes a RecyclerView's grid from a sibling's position inside a CoordinatorLayout. Each time
 * CoordinatorLayout asks layoutDependsOn about a sibling, the sibling's top or left edge plus its
 * padding is copied into the grid layout manager's explicit size, with Integer.MIN_VALUE clearing
 * a field. Layout is requested only on change, and the answer is always false.
 */
package de.galtario.supersense.ng.ui.wheels;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.utils.AppUtils;

import de.galtario.supersense.util.SimpleFixedGridLayoutManager;

import ext.guard.base.checks.ObjectUtils;

public final class TrailerViewBehavior extends CoordinatorLayout.Behavior {

    @Override
    public boolean layoutDependsOn(CoordinatorLayout parent, View child, View dependency) {
        // The unchecked cast means this behavior must be attached only to a RecyclerView.
        final RecyclerView recyclerView = (RecyclerView) child;
        final RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();

        final SimpleFixedGridLayoutManager simpleFixedGridLayoutManager = AppUtils.castOrNull(layoutManager, SimpleFixedGridLayoutManager.class);
        if (null != simpleFixedGridLayoutManager) {
            // Vertical grids clear explicitHeight and drive explicitWidth; each field is written,
            // and layout requested, only when its value differs, so repeated queries with
            // unchanged positions request no layout.
            if (simpleFixedGridLayoutManager.orientation == RecyclerView.VERTICAL) {
                //Set size from the dependency's layout top (including its top padding) ...
                if (Integer.MIN_VALUE != simpleFixedGridLayoutManager.explicitHeight) {
                    simpleFixedGridLayoutManager.explicitHeight = Integer.MIN_VALUE;
                    simpleFixedGridLayoutManager.requestLayout();
                }
                // Example: top 600, paddingTop 16 and parent height 1000 give explicitWidth 616,
                // while a top of 1000 or more clears it.
                if (dependency.getTop() >= parent.getHeight()) {
                    if (Integer.MIN_VALUE != simpleFixedGridLayoutManager.explicitWidth) {
                        simpleFixedGridLayoutManager.explicitWidth = Integer.MIN_VALUE;
                        simpleFixedGridLayoutManager.requestLayout();
                    }
                } else {
                    // The sum can be negative only if the dependency starts above the parent's
                    // top, which fails this condition.
                    ObjectUtils.checkCondition((dependency.getTop() + dependency.getPaddingTop()) >= 0, "Height must be >= 0, but was %s", (dependency.getTop() + dependency.getPaddingTop()));
                    if (simpleFixedGridLayoutManager.explicitWidth != dependency.getTop() + dependency.getPaddingTop()) {
                        simpleFixedGridLayoutManager.explicitWidth = dependency.getTop() + dependency.getPaddingTop();
                        simpleFixedGridLayoutManager.requestLayout();
                    }
                }
            } else if (simpleFixedGridLayoutManager.orientation == RecyclerView.HORIZONTAL) {
                //Set size from the dependency's layout left (including its left padding) ...
                if (Integer.MIN_VALUE != simpleFixedGridLayoutManager.explicitWidth) {
                    simpleFixedGridLayoutManager.explicitWidth = Integer.MIN_VALUE;
                    simpleFixedGridLayoutManager.requestLayout();
                }
                // Mirrors the vertical case on the x axis, with the two fields swapped and the
                // parent's width as the limit.
                if (dependency.getLeft() >= parent.getWidth()) {
                    if (Integer.MIN_VALUE != simpleFixedGridLayoutManager.explicitHeight) {
                        simpleFixedGridLayoutManager.explicitHeight = Integer.MIN_VALUE;
                        simpleFixedGridLayoutManager.requestLayout();
                    }
                } else {
                    ObjectUtils.checkCondition((dependency.getLeft() + dependency.getPaddingLeft()) >= 0, "Width must be >= 0, but was %s", (dependency.getLeft() + dependency.getPaddingLeft()));
                    if (simpleFixedGridLayoutManager.explicitHeight != dependency.getLeft() + dependency.getPaddingLeft()) {
                        simpleFixedGridLayoutManager.explicitHeight = dependency.getLeft() + dependency.getPaddingLeft();
                        simpleFixedGridLayoutManager.requestLayout();
                    }
                }
            }
        }
        // False registers no dependency, so onDependentViewChanged is not sent for this sibling;
        // the resizing happens only as a side effect of this query.
        return false;
    }

    /**
     * CoordinatorLayout creates behaviors named in a layout_behavior XML attribute through this
     * constructor.
     */
    public TrailerViewBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
