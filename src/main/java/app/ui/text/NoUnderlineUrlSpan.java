/*
 * Link span that keeps URLSpan's click handling and link color but draws no underline.
 */
package app.ui.text;

import android.text.TextPaint;
import android.text.style.URLSpan;

public class NoUnderlineUrlSpan extends URLSpan {

    public NoUnderlineUrlSpan(String url) {
        super(url);
    }

    @Override
    public void updateDrawState(TextPaint paint) {
        super.updateDrawState(paint);
        // Runs after the super call, which turns the underline on.
        paint.setUnderlineText(false);
    }

}
