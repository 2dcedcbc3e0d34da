/*
 * Fills RangeSeekBarPreference's three view fields from a row view and clears them again.
 * ButterKnife.bind creates it, and the preference keeps the returned Unbinder.
 */
package de.galtario.supersense.util.preference;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import de.galtario.digicamper.R;

public class RangeSeekBarPreference_ViewBinding
		implements Unbinder {
	private RangeSeekBarPreference target;

	public RangeSeekBarPreference_ViewBinding(final RangeSeekBarPreference target, final View source) {
		this.target = target;

		// Each field is found by id and cast to its declared type. The seek bar is cast to the
		// library RangeSeekBar that the preference imports.
		target.iSeekBar = Utils.castView(Utils.findRequiredView(source, R.id.seekbar, "field 'iSeekBar'"), R.id.seekbar, "field 'iSeekBar'",
				it.sephiroth.android.library.rangeseekbar.RangeSeekBar.class);
		target.iMinLabel = Utils.castView(Utils.findRequiredView(source, R.id.seekbar_label_min, "field 'iMinLabel'"), R.id.seekbar_label_min,
				"field 'iMinLabel'", TextView.class);
		target.iMaxLabel = Utils.castView(Utils.findRequiredView(source, R.id.seekbar_label_max, "field 'iMaxLabel'"), R.id.seekbar_label_max,
				"field 'iMaxLabel'", TextView.class);
	}

	@Override
	public void unbind() {
		final RangeSeekBarPreference target = this.target;
		// A second unbind throws, so callers drop their Unbinder after calling it, as
		// RangeSeekBarPreference does.
		if (target == null) {
			throw new IllegalStateException("Bindings already cleared.");
		}

		this.target = null;

		target.iSeekBar = null;
		target.iMinLabel = null;
		target.iMaxLabel = null;
	}
}
