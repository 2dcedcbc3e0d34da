/*
 * Paints one background rectangle behind the rows a predicate picks. An item decoration's onDraw
 * runs before the children are drawn, so the fill sits beneath the rows.
 */
package wheels.listeners;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Region;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.common.base.Predicate;

/**
 * Fills the area covered by all children matching the predicate, stretched to the
 * parent's edges where it reaches the padding.
 */
public class WheelsDecoration extends RecyclerView.ItemDecoration {

    public final Paint paint;
    /**
     * Tested against each attached child's view holder on every draw.
     */
    public final Predicate<RecyclerView.ViewHolder> predicate;

    public WheelsDecoration(int backgroundColor, Predicate<RecyclerView.ViewHolder> predicate) {
        this.predicate = predicate;
        paint = new Paint();
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(backgroundColor);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        Rect bounds;
        // Without a layout manager the rect stays empty, so nothing visible is painted.
        if (layoutManager == null) {
            bounds = new Rect();
        } else {
            int itemCount = parent.getChildCount();
            Region region = new Region();
            // Only attached children are visited, so rows scrolled off screen add nothing.
            // Decorated bounds include each row's decoration insets.
            for (int i = 0; i < itemCount; i++) {
                View child = parent.getChildAt(i);
                RecyclerView.ViewHolder holder = parent.getChildViewHolder(child);
                if (predicate.apply(holder)) {
                    // The region's bounds cover every matching rect plus any gaps between them.
                    // For example, if rows 0 and 2 match, row 1's area is filled too.
                    region.union(new Rect(layoutManager.getDecoratedLeft(child), layoutManager.getDecoratedTop(child), layoutManager.getDecoratedRight(child), layoutManager.getDecoratedBottom(child)));
                }
            }
            bounds = region.getBounds();
            // The children's bounds are in the list's own coordinates; moved by the list's position
            // they compare with its edges below, and are moved back after.
            bounds.offset(parent.getLeft(), parent.getTop());
            // Each edge that lies within the padding snaps to the list's edge. With left 100 and
            // paddingLeft 16, a child bound of 16 becomes 116, meets 116, and is set to 100, which
            // is 0 after the offset back, so the fill covers the padding.
            if (bounds.left <= parent.getLeft() + parent.getPaddingLeft()) {
                bounds.left = parent.getLeft();
            }
            if (bounds.top <= parent.getTop() + parent.getPaddingTop()) {
                bounds.top = parent.getTop();
            }
            if (bounds.right >= parent.getRight() - parent.getPaddingRight()) {
                bounds.right = parent.getRight();
            }
            if (bounds.bottom >= parent.getBottom() - parent.getPaddingBottom()) {
                bounds.bottom = parent.getBottom();
            }
            bounds.offset(-parent.getLeft(), -parent.getTop());
        }
        c.drawRect(bounds, paint);
    }
}
