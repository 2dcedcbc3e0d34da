/*
 * Lays out every adapter item at once in a fixed grid of cells that share the available space
 * equally. A count of zero is derived from the item count and the other count. Orientation 1 fills
 * the grid row by row, and any other orientation fills it column by column. Each item is measured
 * with exact specs reduced by its margins and decoration insets, then placed by rounding its float
 * cell edges.
 */
package de.galtario.supersense.util;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.common.base.Preconditions;

public final class SimpleFixedGridLayoutManager extends RecyclerView.LayoutManager {
	public int orientation;
	public int columns;
	public int rows;
	/**
	 * MIN_VALUE marks the value as unset; any negative value falls back to the measured view size.
	 */
	public int explicitWidth = Integer.MIN_VALUE;
	public int explicitHeight = Integer.MIN_VALUE;
	
	// shrinks an AT_MOST or EXACTLY spec by the given insets
	public final int makeChildMeasureSpec(int spec, int startInset, int endInset) {
		// Only AT_MOST and EXACTLY specs are reduced. For example, EXACTLY 100 with insets 4 and 4
		// becomes EXACTLY 92, while UNSPECIFIED passes through unchanged.
		if(startInset == 0 && endInset == 0) {
			return spec;
		} else {
			int mode = View.MeasureSpec.getMode(spec);
			if(mode != View.MeasureSpec.AT_MOST && mode != View.MeasureSpec.EXACTLY) {
				return spec;
			}

			int size = View.MeasureSpec.getSize(spec);
			return View.MeasureSpec.makeMeasureSpec(size - startInset - endInset, mode);
		}
	}

	/**
	 * Returns explicitWidth, or else the view height minus top padding, and then subtracts bottom
	 * padding; onLayoutChildren uses this as the space shared by rows.
	 */
	public final int availableWidth() {
		int space = this.explicitWidth;
		if(space < 0) {
			space = this.getHeight() - this.getPaddingTop();
		}

		return space - this.getPaddingBottom();
	}

	public final int availableHeight() {
		int space = this.explicitHeight;
		if(space < 0) {
			space = this.getWidth() - this.getPaddingLeft();
		}

		return space - this.getPaddingRight();
	}

	public final void layoutItem(RecyclerView.Recycler recycler, int position, int row, int column, float cellWidth, float cellHeight, int widthSpec, int heightSpec) {
		View view = recycler.getViewForPosition(position);
	    addView(view);
	    Rect insets = new Rect();
	    calculateItemDecorationsForChild(view, insets);
	    RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams)view.getLayoutParams();
	    view.measure(this.makeChildMeasureSpec(widthSpec, layoutParams.leftMargin + insets.left, layoutParams.rightMargin + insets.right), this.makeChildMeasureSpec(heightSpec, layoutParams.topMargin + insets.top, layoutParams.bottomMargin + insets.bottom));
	    // Each edge is rounded from its float position, so neighbouring cells share edges without
	    // gaps. For example, cell width 100.5, left padding 8 and column 2 give left round(209) =
	    // 209 and right round(309.5) = 310.
	    int top = Math.round((float)this.getPaddingTop() + cellHeight * (float)row);
	    int left = Math.round((float)this.getPaddingLeft() + cellWidth * (float)column);
	    int right = Math.round((float)this.getPaddingLeft() + cellWidth * (float)(column + 1));
	    cellHeight = (float)this.getPaddingTop() + cellHeight * (float)(row + 1);
	    layoutDecoratedWithMargins(view, left, top, right, Math.round(cellHeight));
	}

	@Override
	public RecyclerView.LayoutParams generateDefaultLayoutParams() {
		return new RecyclerView.LayoutParams(-1, -1);
	}

	@Override
	public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
		// Every pass detaches all views first and rebuilds them from the recycler; with an empty
		// adapter the grid stays empty.
		this.detachAndScrapAttachedViews(recycler);
		if(this.orientation == 1) {
			int itemCount = this.getItemCount();
			if(itemCount == 0) {
				return;
			}

			float spaceForColumns = (float)this.availableHeight();
			float spaceForRows = (float)this.availableWidth();
			int columnCount = this.columns;
			if(columnCount <= 0) {
				// A derived count is rounded up, so every item gets a cell: 12 items in 3 rows give 4
				// columns, and so do 10 items in 3 rows.
				columnCount = (itemCount + this.rows - 1) / this.rows;
			}

			int rowCount = this.rows;
			if(rowCount <= 0) {
				rowCount = (itemCount + this.columns - 1) / this.columns;
			}

			// Cell sizes stay as floats for placement, but the measure specs truncate them, so a
			// view can be measured up to a pixel smaller than its bounds.
			float cellWidth = spaceForColumns / (float)columnCount;
			float cellHeight = spaceForRows / (float)rowCount;
			int widthSpec = View.MeasureSpec.makeMeasureSpec((int)cellWidth, View.MeasureSpec.EXACTLY);
			int heightSpec = View.MeasureSpec.makeMeasureSpec((int)cellHeight, View.MeasureSpec.EXACTLY);

			// fill row by row
			for(int position = 0; position < itemCount; ++position) {
				// For example, with 3 columns position 7 lands in row 2, column 1.
				this.layoutItem(recycler, position, position / columnCount, position % columnCount, cellWidth, cellHeight, widthSpec, heightSpec);
			}
		} else {
			int itemCount = this.getItemCount();
			if(itemCount == 0) {
				return;
			}

			float spaceForColumns = (float)this.availableHeight();
			float spaceForRows = (float)this.availableWidth();
			int columnCount;
			if(this.columns <= 0) {
				columnCount = (itemCount + this.rows - 1) / this.rows;
			} else {
				columnCount = this.columns;
			}

			int rowCount = this.rows;
			if(rowCount <= 0) {
				rowCount = (itemCount + this.columns - 1) / this.columns;
			}

			float cellWidth = spaceForColumns / (float)columnCount;
			float cellHeight = spaceForRows / (float)rowCount;
			int widthSpec = View.MeasureSpec.makeMeasureSpec((int)cellWidth, View.MeasureSpec.EXACTLY);
			int heightSpec = View.MeasureSpec.makeMeasureSpec((int)cellHeight, View.MeasureSpec.EXACTLY);

			// fill column by column
			for(int position = 0; position < itemCount; ++position) {
				// For example, with 3 rows position 7 lands in row 1, column 2.
				this.layoutItem(recycler, position, position % rowCount, position / rowCount, cellWidth, cellHeight, widthSpec, heightSpec);
			}
		}

	}

	public SimpleFixedGridLayoutManager(int columns, int rows, int orientation) {

		// Negative counts, and any orientation other than 0 or 1, throw IllegalArgumentException.
		Preconditions.checkArgument(columns >= 0, "columns == " + columns);
		Preconditions.checkArgument(rows >= 0, "rows == " + rows);
		Preconditions.checkArgument(orientation == 1 || orientation == 0, "aOrientation == %s", orientation);
		this.rows = rows;
		this.columns = columns;
		this.orientation = orientation;
	}

	/** Same as setColumns, under the name the tank pages call. */
	public void setColumnCount(int columns) {
		setColumns(columns);
	}

	/** Same as setRows, under the name the tank pages call. */
	public void setRowCount(int rows) {
		setRows(rows);
	}

	public void setColumns(int columns) {
		Preconditions.checkArgument(columns >= 0, "columns == " + columns);
		// Setting the same value again does not trigger another layout.
		if(this.columns != columns) {
			this.columns = columns;
			this.requestLayout();
		}

	}

	public void setRows(int rows) {
		Preconditions.checkArgument(rows >= 0, "rows == " + rows);
		if(this.rows != rows) {
			this.rows = rows;
			this.requestLayout();
		}

	}
}
