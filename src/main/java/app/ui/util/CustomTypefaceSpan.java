/*
 * Text span that sets one typeface for both the measure pass and the draw pass, so measured widths
 * match the drawn glyphs.
 */
package app.ui.util;

import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.style.MetricAffectingSpan;

public class CustomTypefaceSpan extends MetricAffectingSpan {
    public final Typeface typeface;

    public CustomTypefaceSpan(Typeface typeface){
        this.typeface = typeface;
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        ds.setTypeface(typeface);
    }

    /**
     * As a MetricAffectingSpan, this span is measured with its typeface too; otherwise the text
     * would be measured in the old font.
     */
    @Override
    public void updateMeasureState(final TextPaint paint) {
        paint.setTypeface(typeface);
    }
}
