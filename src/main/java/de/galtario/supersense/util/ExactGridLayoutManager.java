package de.galtario.supersense.util;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Grid layout manager that forces every cell to an exact size along one axis, after subtracting
 * padding and per-cell spacing.
 */
public final class ExactGridLayoutManager extends GridLayoutManager {
	public final int horizontalSpacing;
	public final int verticalSpacing;
	/**
	 * -1 means "not set". The constructor stores both counts once either one is given.
	 */
	public int rowCount = -1,
		columnCount = -1;

	public ExactGridLayoutManager(final Context context, final int columnCount, final int rowCount,
		final int horizontalSpacing, final int verticalSpacing,
		final int orientation) {
		// Starts with one span. The real span count is applied below only when a count was given.
		super(context, 1, orientation, false);

		this.horizontalSpacing = horizontalSpacing;
		this.verticalSpacing = verticalSpacing;

		if(columnCount != -1 || rowCount != -1) {
			this.columnCount = columnCount;
			this.rowCount = rowCount;

			// 1 = vertical orientation
			if(r == 1) {
				T1(columnCount);
			}
			else {
				T1(rowCount);
			}
		}
	}

	public final int computeCellHeight() {
		final int totalVmargin = rowCount * verticalSpacing;
		// Integer division drops the remainder: 840 px available with 4 rows and spacing 10 gives
		// (840 - 40) / 4 = 200.
		return (q - P() - S() - totalVmargin) / rowCount;
	}

	public final int computeCellWidth() {
		final int totalHmargin = columnCount * horizontalSpacing;
		return (p - R() - Q() - totalHmargin) / columnCount;
	}

	/**
	 * Mutates and returns the same params object. The other axis is left as it was.
	 */
	public final RecyclerView.n_2 applyCellSize(final RecyclerView.n_2 layoutParams) {
		if(r == 0) {
			layoutParams.width = computeCellWidth();
		}
		else if(r == 1) {
			layoutParams.height = computeCellHeight();
		}

		return layoutParams;
	}

	@Override
	public boolean i(RecyclerView.n_2 layoutParams) {
		// Foreign param types are rejected. Own params pass only if they already carry the current
		// cell size, so stale sizes are not accepted.
		if(!(layoutParams instanceof GridLayoutManager.b_2)) {
			return false;
		}

		if(r == 0) {
			final int targetWidth = computeCellWidth();
			return layoutParams.width == targetWidth;
		}
		else if(r == 1) {
			final int targetHeight = computeCellHeight();
			return layoutParams.height == targetHeight;
		}

		return true;
	}

	@Override
	public RecyclerView.n_2 w() {
		RecyclerView.n_2 layoutParams;
		if(r == 0) {
			layoutParams = new GridLayoutManager.b_2(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
		}
		else {
			layoutParams = new GridLayoutManager.b_2(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		}
		// The sized axis starts as WRAP_CONTENT and is then overwritten with the exact cell size.
		final RecyclerView.n_2 p = applyCellSize(layoutParams);
		return p;
	}

	@Override
	public RecyclerView.n_2 x(final Context context, final AttributeSet attrs) {
		final RecyclerView.n_2 p = new GridLayoutManager.b_2(context, attrs);
		return applyCellSize(p);
	}

	@Override
	public RecyclerView.n_2 y(ViewGroup.LayoutParams lp) {
		RecyclerView.n_2 p;
		if(lp instanceof ViewGroup.MarginLayoutParams) {
			p = new GridLayoutManager.b_2((ViewGroup.MarginLayoutParams) lp);
		}
		else {
			p = new GridLayoutManager.b_2(lp);
		}
		return applyCellSize(p);
	}
}
