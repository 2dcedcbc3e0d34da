// Stand-in for the fabbutton library (mbanje.kurt:fabbutton, a round button with a progress ring; not served by the
// registry): a round image button that keeps its icon and progress and draws the ring as a plain arc.
package mbanje.kurt.fabbutton;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;

/** A round button showing an icon, with a progress ring (0 to 100) around it. */
public class FabButton extends FrameLayout {

    private final ImageView image;
    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float progress;

    public FabButton(Context context) {
        this(context, null);
    }

    public FabButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        image = new ImageView(context);
        addView(image, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeWidth(6f);
        ringPaint.setColor(0xFF1565C0);
    }

    /** Shows the icon; the end icon is shown the same way (no transition is animated). */
    public void setIcon(Drawable icon, Drawable endIcon) {
        image.setImageDrawable(icon);
    }

    public Drawable getIcon() {
        return image.getDrawable();
    }

    public void setProgress(float progress) {
        this.progress = progress;
        invalidate();
    }

    public float getProgress() {
        return progress;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float inset = ringPaint.getStrokeWidth();
        canvas.drawArc(new RectF(inset, inset, getWidth() - inset, getHeight() - inset), -90f, 360f * progress / 100f, false, ringPaint);
    }
}
