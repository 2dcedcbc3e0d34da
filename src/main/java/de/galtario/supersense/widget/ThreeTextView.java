/*
 * Draws a large first string, a smaller second and third string and an optional tinted vector
 * drawable, each placed by fractions of the padded content area. The constructor reads the
 * fractions and scales from theme attributes and sets up four paints. layoutTexts turns the
 * current size, texts and sizeMode into text sizes, anchor points and drawable bounds. It runs on
 * size change, text change, size-mode change and drawable load, and onDraw only paints at those
 * cached positions. onMeasure derives a preferred height from the sample "99" on its own
 * measurePaint, and sizeMode 2 narrows the text anchors and the vector box.
 */
package de.galtario.supersense.widget;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat;
import androidx.core.graphics.drawable.DrawableCompat;

import app.main.AttrIds;
import app.dialogs.AppUtils;

import de.galtario.digicamper.R;

public class ThreeTextView extends View {

    static {
        Color.rgb( 73, 235,  39);
        Color.rgb(159, 255, 139);
        Color.rgb(150, 150, 150);
    }

    public Paint firstPaint;
    public Paint secondPaint;
    public Paint thirdPaint;
    public Drawable vectorDrawable;
    public PointF firstPoint;
    public PointF secondPoint;
    public PointF thirdPoint;
    public String firstText;
    public String secondText;
    public String thirdText;
    public Paint measurePaint;
    public int vectorResId;
    /**
     * SIZE_MODE_1 or SIZE_MODE_2; only setSizeMode changes it after construction.
     */
    public int sizeMode;
    public int vectorColor;
    /**
     * 2 stretches the drawable over its whole box; 3 keeps aspect ratio and ends it at the third
     * text's baseline; any other value keeps aspect ratio inside the box.
     */
    public int vectorHorizontalAlign;
    /**
     * Horizontal placement of an aspect-kept drawable: 2 centres it, 3 puts it on the right and
     * any other value puts it on the left.
     */
    public int vectorVerticalAlignX;
    /**
     * Vertical placement of an aspect-kept drawable: 2 centres it, 3 puts it at the bottom and any
     * other value puts it at the top.
     */
    public int vectorVerticalAlign;
    public float vectorSizeFactor;
    public float leftMarginFraction;
    public float vectorWidthFraction;
    public float topMarginFraction;
    public float vectorHeightFraction;
    public float firstTextWidthOffset;
    public float firstTextWidthFraction;
    public float firstTextTopFraction;
    public float firstTextHeightFraction;
    public float firstTextScale;
    public float secondTextScale;
    public float thirdTextScale;
    public float thirdTextWidthFraction;
    public float measureTextWidthFraction;
    /**
     * Pixel height of "99" in firstPaint, set by layoutTexts and used to size the drawable when
     * vectorHorizontalAlign is 3.
     */
    public int textHeight;
    /**
     * True only when both the second and third texts are non-empty; when false the first text is
     * shifted right.
     */
    public boolean hasSecondaryText;
    /**
     * Height cap applied in onMeasure unless the height spec is EXACTLY; Integer.MAX_VALUE means
     * no cap.
     */
    public int maxHeight;

    public ThreeTextView(final Context context, final AttributeSet attrs) {

        super(context, attrs, R.attr.ThreeTextViewStyle);

        firstPoint = new PointF(0, 0);
        secondPoint = new PointF(0, 0);
        thirdPoint = new PointF(0, 0);
        firstText = "";
        secondText = "";
        thirdText = "";
        vectorResId = 0;
        sizeMode = 1;
        vectorColor = Color.BLACK;
        vectorHorizontalAlign = 2;
        vectorVerticalAlignX = 2;
        vectorVerticalAlign = 2;
        vectorSizeFactor = 1f;
        leftMarginFraction = 0;
        vectorWidthFraction = 0.5f;
        topMarginFraction = 0;
        vectorHeightFraction = 1f;
        firstTextWidthOffset = 0.5f;
        firstTextWidthFraction = 1f;
        firstTextTopFraction = 0;
        firstTextHeightFraction = 1f;
        firstTextScale = 0.9f;
        secondTextScale = 0.6f;
        thirdTextScale = 0.8f;
        thirdTextWidthFraction = 0.35f;
        measureTextWidthFraction = 0.55f;
        textHeight = 0;
        hasSecondaryText = false;
        maxHeight = Integer.MAX_VALUE;

        // In the layout editor the attributes are not read, and the defaults above are used.
        if ( ! isInEditMode()) {

            // Each index below is a position in AttrIds.THEME_ATTRS; index 0 is the max height.
            final TypedArray typedArray = context.obtainStyledAttributes(attrs, AttrIds.THEME_ATTRS, R.attr.ThreeTextViewStyle, 0);
            firstTextScale          = typedArray.getFloat(1, firstTextScale);
            secondTextScale         = typedArray.getFloat(2, secondTextScale);
            thirdTextScale          = typedArray.getFloat(4, thirdTextScale);
            thirdTextWidthFraction  = typedArray.getFloat(5, thirdTextWidthFraction);
            measureTextWidthFraction= typedArray.getFloat(3, measureTextWidthFraction);
            leftMarginFraction      = typedArray.getFloat(12, leftMarginFraction);
            vectorWidthFraction     = typedArray.getFloat(10, vectorWidthFraction);
            topMarginFraction       = typedArray.getFloat(13, topMarginFraction);
            vectorHeightFraction    = typedArray.getFloat(11, vectorHeightFraction);
            firstTextWidthOffset    = typedArray.getFloat(8, firstTextWidthOffset);
            firstTextWidthFraction  = typedArray.getFloat(6, firstTextWidthFraction);
            firstTextTopFraction    = typedArray.getFloat(9, firstTextTopFraction);
            firstTextHeightFraction = typedArray.getFloat(7, firstTextHeightFraction);

            vectorSizeFactor        = typedArray.getFloat(16, vectorSizeFactor);
            final int resId = typedArray.getResourceId(15, 0);
            if (0 != resId) {
                // setVectorDrawable runs layoutTexts before the paints exist. That works here
                // because getWidth is still 0, so both layout branches are skipped.
                setVectorDrawable(resId);
            }
            // An unset colour keeps the BLACK default above.
            vectorColor             = typedArray.getColor(14, vectorColor);
            vectorHorizontalAlign   = typedArray.getInt(18, vectorHorizontalAlign);
            vectorVerticalAlignX    = typedArray.getInt(17, vectorVerticalAlignX);
            vectorVerticalAlign     = typedArray.getInt(19, vectorVerticalAlign);

            setMaxHeight(typedArray.getDimensionPixelSize(0, Integer.MAX_VALUE));

            typedArray.recycle();
        }

        firstPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        firstPaint.setColor(getResources().getColor(R.color.fill_levels_values));
        firstPaint.setTextAlign(Paint.Align.RIGHT);

        measurePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        measurePaint.setColor(getResources().getColor(R.color.fill_levels_values));
        measurePaint.setTextAlign(Paint.Align.RIGHT);

        secondPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        secondPaint.setColor(getResources().getColor(R.color.fill_levels_values));
        secondPaint.setTextAlign(Paint.Align.CENTER);

        thirdPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        thirdPaint.setColor(getResources().getColor(R.color.fill_levels_values));
        thirdPaint.setTextAlign(Paint.Align.CENTER);
    }

    public final void layoutTexts(){

        int w = getWidth();
        int h = getHeight();
        final int width  = w - getPaddingLeft() - getPaddingRight();
        final int height = h - getPaddingTop () - getPaddingBottom();
        // The first-text box spans from firstTextWidthOffset to firstTextWidthFraction of the
        // width, and from firstTextTopFraction to firstTextHeightFraction of the height. With
        // width 200 and defaults 0.5 and 1, leftOffset is 100 and maxWidth is 100.
        final int leftOffset = (int) (width * firstTextWidthOffset);
        final int topOffset = (int) (height * firstTextTopFraction);
        int maxWidth  = Math.max(0, ((int) (width * firstTextWidthFraction)) - leftOffset);
        int maxHeight = Math.max(0, ((int) (height* firstTextHeightFraction)) - topOffset);

        if ((maxWidth > 0) &&
            (maxHeight > 0)){

            // Mode 2 widens the anchor reference. With defaults the fraction becomes 1 / 0.8 * 0.9
            // = 1.125, so width 200 gives 225 - 100 = 125 instead of 100.
            final int scaledWidth = Math.max(0, ((int) (width * ((sizeMode == SIZE_MODE_2) ? (firstTextWidthFraction / thirdTextScale * 0.9f) : firstTextWidthFraction))) - leftOffset);
            float secondScale = secondTextScale;
            if (!hasSecondaryText) {
                // Without secondary text the scale moves two thirds of the way toward
                // thirdTextScale: 0.6 + 0.2 / 1.5 ≈ 0.733, or about 0.697 in mode 2.
                secondScale += (thirdTextScale - secondScale) / 1.5f;
                if (sizeMode == SIZE_MODE_2){
                    secondScale *= 0.95f;
                }
            }

            // firstPaint is right-aligned, so this x is the first text's right edge, for example
            // 100 * 0.733 + 100 ≈ 173. Its baseline is at firstTextScale of the box height.
            firstPoint = new PointF(scaledWidth * secondScale + leftOffset, maxHeight * firstTextScale + topOffset);
            // firstPaint is passed to AppUtils.fitTextSize with the sample "99" and limits of
            // width × measureTextWidthFraction and height × firstTextScale. The resulting "99"
            // bounds then set textHeight.
            AppUtils.fitTextSize(firstPaint, (maxWidth * measureTextWidthFraction), maxHeight * firstTextScale, "99");
            final Rect textBounds = new Rect();
            firstPaint.getTextBounds("99", 0, 2, textBounds);

            textHeight = textBounds.height();

            // The third text is limited to half the height of the first text's "99".
            AppUtils.fitTextSize(thirdPaint, (maxWidth * thirdTextWidthFraction), textHeight / 2f, thirdText);

            // The second and third texts are centred on the same x. The third shares the first
            // text's baseline, and the second sits one "99" height of thirdPaint above it.
            thirdPoint = new PointF(leftOffset + (scaledWidth * thirdTextScale), (maxHeight * firstTextScale) + topOffset);
            final Rect bounds = new Rect();
            thirdPaint.getTextBounds("99", 0, 2, bounds);
            // The second text's size is whatever the first text's size exceeds the third text's
            // size by.
            secondPaint.setTextSize(firstPaint.getTextSize() - thirdPaint.getTextSize());
            secondPoint = new PointF(leftOffset + (scaledWidth * thirdTextScale), thirdPoint.y - bounds.height());
        }

        // The vector box is computed from the full padded area, independently of the text box; in
        // mode 2 its right edge is at 0.75 of vectorWidthFraction. With width 200 and fraction 0.5
        // this gives 100 px, or 75 px in mode 2.
        final int widthTwo  = getWidth();
        final int heightTwo = getHeight();

        if (vectorDrawable != null) {

            final int wTwo = widthTwo  - getPaddingLeft() - getPaddingRight();
            final int hTwo = heightTwo - getPaddingTop () - getPaddingBottom();
            final float xPercent = (sizeMode == SIZE_MODE_2) ? (0.75f * vectorWidthFraction)
                                 :                             vectorWidthFraction;
            final int xPadding = (int) (wTwo * leftMarginFraction);
            final int yPadding = (int) (hTwo * topMarginFraction);
            final int x1Padding = (int) (wTwo * xPercent);
            final int y1Padding = (int) (hTwo * vectorHeightFraction);
            final int heightTwoTwo = Math.max(0, y1Padding - yPadding);
            final int xdwidth = Math.max(0, x1Padding - xPadding);
            if ((xdwidth > 0) &&
                (heightTwoTwo > 0)){

                Drawable dwTwo = vectorDrawable;
                if (dwTwo != null) {

                    final int leftOffsetTwo = xPadding;
                    final int topOffsetTwo = yPadding;
                    if (vectorHorizontalAlign == 2){

                        dwTwo.setBounds(leftOffsetTwo, topOffsetTwo, leftOffsetTwo + xdwidth, topOffsetTwo + heightTwoTwo);

                    } else {

                        int vTop, vH;
                        if (vectorHorizontalAlign == 3){

                            // the vector ends at the baseline of the third text
                            final float desiredBottom = thirdPoint.y;
                            final int bottom = (int) (desiredBottom);
                            vTop = bottom - Math.min(heightTwoTwo, (int) (vectorSizeFactor * textHeight));
                            vH = Math.max(0, bottom - vTop);

                        } else {

                            vTop = topOffsetTwo;
                            vH   = heightTwoTwo;
                        }

                        final int intrinsicWidthPx = dwTwo.getIntrinsicWidth();
                        final int intrinsicHeightPx = dwTwo.getIntrinsicHeight();
                        final float intrinsicWidth = intrinsicWidthPx;
                        final float intrinsicHeight= intrinsicHeightPx;
                        // The drawable is scaled uniformly by the smaller fit. For example, a
                        // 24×24 drawable in a 100×60 box gives min(4.17, 2.5) = 2.5 and becomes
                        // 60×60.
                        final float scaleX = xdwidth / intrinsicWidth;
                        final float scaleY = vH / intrinsicHeight;
                        final float vector_scale = Math.min(scaleX, scaleY);
                        final int drawableWidth = (int) (vector_scale * intrinsicWidth);
                        final int drawableHeight= (int) (vector_scale * intrinsicHeight);

                        float l;
                        switch (vectorVerticalAlignX) {

                            // Centring the 60 px drawable in the 100 px box gives l = left + 20.
                            case 2 : l = leftOffsetTwo + ((xdwidth - drawableWidth) / 2f); break;
                            case 3 : l = leftOffsetTwo +   (xdwidth - drawableWidth);      break;
                            default: l = leftOffsetTwo;
                        }

                        float t;
                        switch (vectorVerticalAlign) {

                            case 2 : t = vTop  + ((vH - drawableHeight) / 2f); break;
                            case 3 : t = vTop  +   (vH - drawableHeight);      break;
                            default: t = vTop;
                        }
                        final int r = (int) (l +  drawableWidth);
                        final int b = (int) (t +  drawableHeight);

                        vectorDrawable.setBounds((int) l, (int) t, r, b);
                    }
                }
            }
        }
    }

    @Override
    public void onDraw(final Canvas canvas) {

        // Anchors and bounds are relative to the content area, so the canvas is shifted by the
        // padding and restored afterwards.
        final int c = canvas.save();

        canvas.translate(getPaddingLeft(), getPaddingTop());

        if (vectorDrawable != null) {
            // The tint is applied on every draw, so setVectorColor only needs to invalidate.
            vectorDrawable.setTint(vectorColor);
            vectorDrawable.draw(canvas);
        }

        canvas.drawText(firstText, firstPoint.x, firstPoint.y, firstPaint);

        canvas.drawText(secondText, secondPoint.x, secondPoint.y, secondPaint);

        canvas.drawText(thirdText,  thirdPoint.x , thirdPoint .y, thirdPaint);

        canvas.restoreToCount(c);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        final int wMode = MeasureSpec.getMode(widthMeasureSpec);
        final int wSize = MeasureSpec.getSize(widthMeasureSpec);

        final int hMode = MeasureSpec.getMode(heightMeasureSpec);
        final int hSize = MeasureSpec.getSize(heightMeasureSpec);

        final int width  = wSize - getPaddingLeft() - getPaddingRight();
        final int height = hSize - getPaddingTop () - getPaddingBottom();
        final int leftOffset = (int) (width * firstTextWidthOffset);
        final int topOffset  = (int) (height* firstTextTopFraction);
        final int widthTwo   = (int) (width * firstTextWidthFraction);
        final int heightTwo  = (int) (height* firstTextHeightFraction);
        // The Rect spans from the offsets to the fractions; an inverted span gives a non-positive
        // size, which is clamped to 0 and yields a preferred height of 0.
        final Rect firstTextBounds = new Rect(leftOffset, topOffset, widthTwo, heightTwo);
        final int maxWidth = Math.max(0, firstTextBounds.width());
        final int maxHeight= Math.max(0, firstTextBounds.height());

        // The preferred width is always the spec size; the mode checks below only confirm or clamp
        // it.
        int desiredWidth = wSize;
        int desiredHeight;

        if ((maxWidth > 0) &&
            (maxHeight > 0)){

            // The height limit is Float.MAX_VALUE, so only the width is passed as a real limit for
            // "99".
            AppUtils.fitTextSize(measurePaint, measureTextWidthFraction * maxWidth, Float.MAX_VALUE, "99");
            final Rect textBounds = new Rect();
            measurePaint.getTextBounds("99", 0, 2, textBounds);
            final int textHeight = (int) (textBounds.height());
            // The preferred height is the sample text height scaled by vectorSizeFactor /
            // firstTextScale, plus vertical padding. For example, 45 * 1 / 0.9 = 50 px, plus
            // padding.
            desiredHeight= (int) (textHeight * vectorSizeFactor / firstTextScale) + getPaddingTop() + getPaddingBottom();

        } else {

            desiredHeight= 0;
        }

        if (wMode == MeasureSpec.EXACTLY) {
            desiredWidth = wSize;

        } else if (wMode == MeasureSpec.AT_MOST) {
            desiredWidth = Math.min(desiredWidth, wSize);
        }

        if (hMode == MeasureSpec.EXACTLY) {
            desiredHeight = hSize;

        } else if (hMode == MeasureSpec.AT_MOST) {
            desiredHeight = Math.min(desiredHeight, hSize);
        }

        if (hMode == MeasureSpec.EXACTLY){
            setMeasuredDimension(desiredWidth, desiredHeight);

        } else {
            // maxHeight caps the height only when the parent did not fix it exactly.
            setMeasuredDimension(desiredWidth, Math.min(desiredHeight, this.maxHeight));
        }
    }

    public void setTexts(final String text1, final String text2, final String text3){

        // TextUtils.equals accepts null, and when all three texts are unchanged nothing is relaid
        // out or redrawn.
        if (! (TextUtils.equals(text1, firstText) &&
            TextUtils.equals(text2, secondText) &&
            TextUtils.equals(text3, thirdText))){

            firstText = text1;
            secondText= text2;
            thirdText = text3;
            hasSecondaryText = (! TextUtils.isEmpty(text2)) &&
                               (! TextUtils.isEmpty(thirdText));
            
            layoutTexts();
            invalidate();
        }
    }

    public int getMaxHeight() {
        return maxHeight;
    }

    @Override
    public void onSizeChanged(final int xnew, final int ynew, final int xold, final int yold) {

        super.onSizeChanged(xnew, ynew, xold, yold);
        layoutTexts();
    }

    public void setMaxHeight(final int maxHeight) {
        this.maxHeight = maxHeight;
    }

    public void setSizeMode(final int mode) {

        // Values outside SIZE_MODE_1..SIZE_MODE_2 and the current mode are ignored.
        if (mode >= SIZE_MODE_1 &&
            mode <= SIZE_MODE_2 &&
            sizeMode != mode){

            sizeMode = mode;
            layoutTexts();
            invalidate();
        }
    }

    public void setVectorColor(final int color) {
        // Only the tint changes, so no relayout is needed.
        if (vectorColor != color) {
            vectorColor = color;
            invalidate();
        }
    }

    public void setVectorDrawable(final int resId) {
        // Id 0 removes the drawable; requesting the id already loaded does nothing.
        if (resId == 0){
            vectorDrawable = null;
            vectorResId = 0;
            invalidate();

        } else if (resId != vectorResId) {

            vectorResId = resId;

            try {
                final VectorDrawableCompat dw =
                        VectorDrawableCompat.create(getContext().getResources(), resId, null);

                if (null != dw) {

                    // mutate gives this drawable its own state, so tinting it does not change
                    // other drawables loaded from the same resource.
                    dw.mutate();
                    vectorDrawable = dw;

                    // The wrapper replaces the raw drawable, and onDraw tints and draws the
                    // wrapper.
                    vectorDrawable = DrawableCompat.wrap(dw);
                }
                layoutTexts();

            } catch (final Resources.NotFoundException exc) {

                // A missing resource clears both the drawable and its id, so the next request for
                // that id tries again.
                vectorDrawable = null;
                vectorResId = 0;
            }
            invalidate();
        }
    }

    public static final int SIZE_MODE_1 = 1;
    public static final int SIZE_MODE_2 = 2;
}
