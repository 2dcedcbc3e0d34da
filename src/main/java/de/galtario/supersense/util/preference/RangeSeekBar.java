/*
 * Extends the library range seek bar so that its progress drawable is marked visible again each
 * time the window visibility changes to anything other than GONE.
 */
package de.galtario.supersense.util.preference;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;


public class RangeSeekBar
		extends it.sephiroth.android.library.rangeseekbar.RangeSeekBar {
	public RangeSeekBar(final Context context, final AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public void onWindowVisibilityChanged(int visibility) {
		super.onWindowVisibilityChanged(visibility);

		final Drawable d = getProgressDrawable();
		if (d != null && visibility != GONE) {
			d.setVisible(true, false);
		}
	}
}
