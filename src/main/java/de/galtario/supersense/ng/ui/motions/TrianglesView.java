/*
 * Custom view that splits its rectangle along both diagonals into four triangles, each able to
 * show its own drawable, and passes touches to a gesture detector. The constructor reads up to
 * four drawable resources from styled attributes into slots 0 to 3. onSizeChanged builds one Path
 * and one Region per slot from the current size and sizes the drawables. draw paints each drawable
 * clipped to its triangle, then the white outline. Paths, regions and drawables share the same
 * integer keys: slot 0 is the left triangle, 1 the top, 2 the right and 3 the bottom.
 */
package de.galtario.supersense.ng.ui.motions;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Region;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import app.main.AttrIds;
import app.motions.triangles.TriangleTapListener;

public final class TrianglesView extends View {
    public static final int NO_TRIANGLE = 0;

    public final GestureDetector gestureDetector;
    public final SparseArray<Path> paths = new SparseArray<>(4);
    /**
     * One Region per path, rebuilt with it on each size change; it is public, so hit tests can use
     * the same shapes that are drawn.
     */
    public final SparseArray<Region> regions = new SparseArray<>(4);
    public final SparseArray<Drawable> drawables = new SparseArray<>(4);

    public Paint paint;

    public OnTriangleClickListener listener;

    public TrianglesView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        TypedArray ta = context.obtainStyledAttributes(attrs, AttrIds.SYSTEM_ATTRS);

        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStrokeWidth(8f);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(0xFFFFFFFF);

        // Attribute index 1 feeds slot 3 (bottom), index 0 slot 1 (top), index 2 slot 0 (left) and
        // index 3 slot 2 (right). A missing attribute yields resource id 0 and leaves the slot
        // empty. The view has no size yet, so bounds set here are zero until onSizeChanged
        // recalculates them.
        int drawableBack = ta.getResourceId(1, 0);
        if (drawableBack != 0) setTriangleDrawable(3, androidx.appcompat.content.res.AppCompatResources.getDrawable(getContext(), drawableBack));

        int drawableFront = ta.getResourceId(0, 0);
        if (drawableFront != 0) setTriangleDrawable(1, androidx.appcompat.content.res.AppCompatResources.getDrawable(getContext(), drawableFront));

        int drawableLeft = ta.getResourceId(2, 0);
        if (drawableLeft != 0) setTriangleDrawable(0, androidx.appcompat.content.res.AppCompatResources.getDrawable(getContext(), drawableLeft));

        int drawableRight = ta.getResourceId(3, 0);
        if (drawableRight != 0) setTriangleDrawable(2, androidx.appcompat.content.res.AppCompatResources.getDrawable(getContext(), drawableRight));

        // Releases the TypedArray after all four reads; it must not be read after this point.
        ta.recycle();

        gestureDetector = new GestureDetector(context, new TriangleTapListener(this));
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        Path right = new Path();
        // All four triangles meet at the centre (w/2, h/2); for a 400x200 view the right triangle
        // is (200,100), (400,0), (400,200).
        right.moveTo(w / 2f, h / 2f);
        right.lineTo(w, 0f);
        right.lineTo(w, h);
        right.lineTo(w / 2f, h / 2f);
        right.close();
        paths.put(2, right);

        Path left = new Path();
        left.moveTo(0f, 0f);
        left.lineTo(w / 2f, h / 2f);
        left.lineTo(0f, h);
        left.lineTo(0f, 0f);
        left.close();
        paths.put(0, left);

        Path top = new Path();
        top.moveTo(0f, 0f);
        top.lineTo(w, 0f);
        top.lineTo(w / 2f, h / 2f);
        top.lineTo(0f, 0f);
        top.close();
        paths.put(1, top);

        Path bottom = new Path();
        bottom.moveTo(w / 2f, h / 2f);
        bottom.lineTo(w, h);
        bottom.lineTo(0f, h);
        bottom.close();
        paths.put(3, bottom);

        // Region.setPath needs a clip region. The path's bounding box, truncated to ints, serves
        // as that clip, so the region covers just the triangle.
        for (int i = 0; i < paths.size(); i++) {
            int key = paths.keyAt(i);
            Path value = paths.valueAt(i);

            RectF bRectF = new RectF();
            value.computeBounds(bRectF, true);

            Region r = new Region();
            r.setPath(value, new Region((int) bRectF.left, (int) bRectF.top, (int) bRectF.right, (int) bRectF.bottom));
            regions.put(key, r);
        }

        // Drawables added in the constructor had zero bounds; this sizes them to the new width and
        // height.
        updateDrawableBounds();
    }

    public void setTriangleDrawable(int triangle, Drawable drawable) {
        // A null drawable clears the slot; only a non-null one needs new bounds.
        if (drawable == null) {
            drawables.remove(triangle);
        } else {
            drawables.put(triangle, drawable);
            updateDrawableBounds();
        }
        invalidate();
    }

    /**
     * Gives each drawable the half of the view that holds its triangle: the left half for slot 0,
     * top for 1, right for 2, bottom for 3. For a 400x200 view, slot 0 gets (0,0,200,200) and slot
     * 3 gets (0,100,400,200). The clip in draw then trims each rectangle to its triangle.
     */
    public final void updateDrawableBounds() {
        {
            Drawable drawable = drawables.get(0);
            if (drawable != null) {
                drawable.setBounds(0, 0, getWidth() / 2, getHeight());
            }
        }
        {
            Drawable drawable = drawables.get(1);
            if (drawable != null) {
                drawable.setBounds(0, 0, getWidth(), getHeight() / 2);
            }
        }
        {
            Drawable drawable = drawables.get(2);
            if (drawable != null) {
                drawable.setBounds(getWidth() / 2, 0, getWidth(), getHeight());
            }
        }
        {
            Drawable drawable = drawables.get(3);
            if (drawable != null) {
                drawable.setBounds(0, getHeight() / 2, getWidth(), getHeight());
            }
        }
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);

        {
            Drawable drawable = drawables.get(2);
            if (drawable != null) {
                // Saving and restoring around each clip keeps one triangle's clip from narrowing
                // the next drawable.
                int save = canvas.save();
                canvas.clipPath(paths.get(2));
                drawable.draw(canvas);
                canvas.restoreToCount(save);
            }
        }
        {
            Drawable drawable = drawables.get(0);
            if (drawable != null) {
                int save = canvas.save();
                canvas.clipPath(paths.get(0));
                drawable.draw(canvas);
                canvas.restoreToCount(save);
            }
        }
        {
            Drawable drawable = drawables.get(1);
            if (drawable != null) {
                int save = canvas.save();
                canvas.clipPath(paths.get(1));
                drawable.draw(canvas);
                canvas.restoreToCount(save);
            }
        }
        {
            Drawable drawable = drawables.get(3);
            if (drawable != null) {
                int save = canvas.save();
                canvas.clipPath(paths.get(3));
                drawable.draw(canvas);
                canvas.restoreToCount(save);
            }
        }

        // Both diagonals and the outer border are stroked last, over the drawables, with the
        // 8-pixel white paint.
        canvas.drawLine(0, 0, getWidth(), getHeight(), paint);
        canvas.drawLine(getWidth(), 0, 0, getHeight(), paint);
        canvas.drawRect(0, 0, getWidth(), getHeight(), paint);
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public boolean onTouchEvent(MotionEvent event) {
        // Every touch goes to the detector built with TriangleTapListener, and its result decides
        // whether the event counts as consumed.
        return gestureDetector.onTouchEvent(event);
    }

    public void setOnTriangleClickListener(OnTriangleClickListener listener) {
        this.listener = listener;
    }

    public interface OnTriangleClickListener {
        void onTriangleClick(int i);
    }
}
