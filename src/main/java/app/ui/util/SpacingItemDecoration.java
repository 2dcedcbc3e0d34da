/*
 * RecyclerView decoration that offsets every item by spacingHorizontal on its left and right sides
 * and by spacingVertical on its top and bottom sides.
 */
package app.ui.util;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class SpacingItemDecoration extends RecyclerView.ItemDecoration {

    public int spacingHorizontal;
    public int spacingVertical;

    public SpacingItemDecoration(int spacingHorizontal, int spacingVertical) {
        this.spacingHorizontal = spacingHorizontal;
        this.spacingVertical = spacingVertical;
    }

    // Item offsets: the same spacing on every side of each item.
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        ((RecyclerView.LayoutParams) view.getLayoutParams()).getViewLayoutPosition();

        outRect.set(0, 0, 0, 0);
        // Neighbouring items each add their own offset. For example, a spacingVertical of 8 leaves
        // 16 px between rows but only 8 px at the list's top and bottom.
        outRect.set(spacingHorizontal, spacingVertical, spacingHorizontal, spacingVertical);
    }
}
