/*
 * Grid layout manager that sizes cells so a fixed number of them fills the visible area. The span
 * count is the column count in vertical orientation and the row count otherwise. Every
 * layout-params factory passes through applyCellSize, which forces height (vertical) or width
 * (horizontal) to the computed cell size. checkLayoutParams rejects any params whose size no
 * longer matches, which makes RecyclerView regenerate them through those factories.
 */
package de.galtario.supersense.util;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public final class ExactGridLayoutManager extends GridLayoutManager {
	public final int horizontalSpacing;
	public final int verticalSpacing;
	/**
	 * -1 means not given. The constructor assigns both counts whenever either one differs from -1.
	 */
	public int rowCount = -1,
		columnCount = -1;

	public ExactGridLayoutManager(final Context context, final int columnCount, final int rowCount,
		final int horizontalSpacing, final int verticalSpacing,
		final int orientation) {
		super(context, 1, orientation, false);

		this.horizontalSpacing = horizontalSpacing;
		this.verticalSpacing = verticalSpacing;

		// With both counts at -1 the span count stays at the 1 passed to super.
		if(columnCount != -1 || rowCount != -1) {
			this.columnCount = columnCount;
			this.rowCount = rowCount;

			// 1 = vertical orientation
			if(getOrientation() == 1) {
				setSpanCount(columnCount);
			}
			else {
				setSpanCount(rowCount);
			}
		}
	}

	public final int computeCellHeight() {
		// Spacing is counted once per row. For example, height 1000, no padding, 3 rows and
		// spacing 10 give (1000 - 30) / 3 = 323 after integer division.
		final int totalVmargin = rowCount * verticalSpacing;
		return (getHeight() - getPaddingBottom() - getPaddingTop() - totalVmargin) / rowCount;
	}

	public final int computeCellWidth() {
		final int totalHmargin = columnCount * horizontalSpacing;
		return (getWidth() - getPaddingRight() - getPaddingLeft() - totalHmargin) / columnCount;
	}

	public final RecyclerView.LayoutParams applyCellSize(final RecyclerView.LayoutParams layoutParams) {
		// Only the dimension along the orientation is forced; the other is left to the grid's
		// spans.
		if(getOrientation() == 0) {
			layoutParams.width = computeCellWidth();
		}
		else if(getOrientation() == 1) {
			layoutParams.height = computeCellHeight();
		}

		return layoutParams;
	}

	@Override
	public boolean checkLayoutParams(RecyclerView.LayoutParams layoutParams) {
		if(!(layoutParams instanceof GridLayoutManager.LayoutParams)) {
			return false;
		}

		// After a resize the computed size changes, so stale params fail this check and are
		// rebuilt at the new cell size.
		if(getOrientation() == 0) {
			final int targetWidth = computeCellWidth();
			return layoutParams.width == targetWidth;
		}
		else if(getOrientation() == 1) {
			final int targetHeight = computeCellHeight();
			return layoutParams.height == targetHeight;
		}

		return true;
	}

	@Override
	public RecyclerView.LayoutParams generateDefaultLayoutParams() {
		RecyclerView.LayoutParams layoutParams;
		if(getOrientation() == 0) {
			layoutParams = new GridLayoutManager.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
		}
		else {
			layoutParams = new GridLayoutManager.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		}
		final RecyclerView.LayoutParams p = applyCellSize(layoutParams);
		return p;
	}

	@Override
	public RecyclerView.LayoutParams generateLayoutParams(final Context context, final AttributeSet attrs) {
		final RecyclerView.LayoutParams p = new GridLayoutManager.LayoutParams(context, attrs);
		return applyCellSize(p);
	}

	@Override
	public RecyclerView.LayoutParams generateLayoutParams(ViewGroup.LayoutParams lp) {
		RecyclerView.LayoutParams p;
		if(lp instanceof ViewGroup.MarginLayoutParams) {
			p = new GridLayoutManager.LayoutParams((ViewGroup.MarginLayoutParams) lp);
		}
		else {
			p = new GridLayoutManager.LayoutParams(lp);
		}
		return applyCellSize(p);
	}
}
