/*
 * Stores a closed integer range as a string set of its bounds and edits it with a range seek bar
 * bound through ButterKnife. A finished drag (rangeListener) and setRange both build the set and
 * skip it when it equals savedRange. Otherwise they ask the change listener, persist, and call
 * notifyChanged; the rebind that follows lets onBindViewHolder move the thumbs to range.
 * onSetInitialValue reads the stored set back into a range. The binding is renewed whenever the
 * row view changes and dropped in onDetached.
 */
package de.galtario.supersense.util.preference;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.preference.Preference;
import androidx.preference.PreferenceViewHolder;

import app.main.AttrIds;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import de.galtario.digicamper.R;

import com.google.common.collect.Sets;
import com.google.common.collect.FluentIterable;
import com.google.common.collect.Range;

import it.sephiroth.android.library.rangeseekbar.RangeSeekBar;

import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class RangeSeekBarPreference
		extends Preference {
	@BindView(R.id.seekbar)
	RangeSeekBar iSeekBar;

	@BindView(R.id.seekbar_label_min)
	TextView iMinLabel;

	@BindView(R.id.seekbar_label_max)
	TextView iMaxLabel;

	private View view;
	private Unbinder unbinder;

	/**
	 * savedRange starts empty, and a built set holds at least one entry. So the first setRange or
	 * drag after construction always passes the equality check.
	 */
	private Set<String> savedRange = new HashSet<>();
	public Range<Integer> range = Range.closed(0, 1);

	private int max;
	private int step;

	/**
	 * Only the end of a drag is acted on; the start and in-progress callbacks are empty. A drag
	 * therefore gives at most one change-listener call and one write.
	 */
	private final RangeSeekBar.OnRangeSeekBarChangeListener rangeListener =
			new RangeSeekBar.OnRangeSeekBarChangeListener() {
				@Override
				public void onRangeChangeStart(RangeSeekBar bar, Number lower, Number upper) {
				}

				@Override
				public void onRangeChanged(RangeSeekBar bar, Number lower, Number upper) {
				}

				@Override
				public void onRangeChangeFinished(final RangeSeekBar bar,
												  final Number lower,
												  final Number upper) {
					// Equal bounds such as 5..5 collapse to one set entry. onSetInitialValue does
					// read that back as 5..5.
					final String[] updatedRange = {String.valueOf(lower.intValue()), String.valueOf(upper.intValue())};
					final Set<String> tmp = Sets.newHashSetWithExpectedSize(2);
					Collections.addAll(tmp, updatedRange);

					if (!tmp.equals(RangeSeekBarPreference.this.savedRange) && callChangeListener(tmp)) {
						RangeSeekBarPreference.this.savedRange = tmp;
						range = Range.closed(lower.intValue(), upper.intValue());
						persistStringSet(RangeSeekBarPreference.this.savedRange);
						notifyChanged();
					}
				}
			};

	public RangeSeekBarPreference(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
		super(context, attrs, defStyleAttr, defStyleRes);

		// TEXT_ATTRS index 0 gives max (default 100) and index 1 gives the step (default 1). The
		// range is 0..max until onSetInitialValue runs.
		TypedArray a = context.obtainStyledAttributes(attrs, AttrIds.TEXT_ATTRS, defStyleAttr, defStyleRes);

		this.max = a.getInteger(0, 100);
		this.step = a.getInteger(1, 1);
		this.range = Range.closed(0, this.max);
		a.recycle();
	}

	public RangeSeekBarPreference(Context context) {
		this(context, null);
	}

	public RangeSeekBarPreference(Context context, AttributeSet attrs) {
		this(context, attrs, R.attr.rangeSeekBarPreferenceStyle);
	}

	public RangeSeekBarPreference(Context context, AttributeSet attrs, int defStyle) {
		this(context, attrs, defStyle, R.style.Preference_RangeSeekBarPreference);
	}

	@Override
	public void onBindViewHolder(PreferenceViewHolder holder) {
		super.onBindViewHolder(holder);

		// Views are bound only for a new row view. The old binding is released first so the fields
		// refer to the current row's views, and the listener is attached once per binding.
		if (this.view != holder.itemView) {
			if (this.unbinder != null) {
				this.unbinder.unbind();
				this.unbinder = null;
			}

			this.view = holder.itemView;
			this.unbinder = ButterKnife.bind(this, this.view);

			this.iSeekBar.setMax(this.max);
			this.iSeekBar.setStepSize(this.step);

			this.iSeekBar.setOnRangeSeekBarChangeListener(this.rangeListener);
		}

		// do this only, if the seekbar values do not match the range
		// WARNING: We will lose the current position etc.
		if (this.range.lowerEndpoint().intValue() != this.iSeekBar.getProgressStart()
				|| this.range.upperEndpoint().intValue() != this.iSeekBar.getProgressEnd()) {
			this.iSeekBar.setProgress(this.range.lowerEndpoint().intValue(), this.range.upperEndpoint().intValue());
		}

		// Both bound labels are hidden on every bind.
		this.iMinLabel.setVisibility(View.GONE);
		this.iMaxLabel.setVisibility(View.GONE);
	}

	@Override
	public void onDetached() {
		super.onDetached();

		if (this.unbinder != null) {
			this.unbinder.unbind();
			this.unbinder = null;
		}
		// Clearing view makes the next onBindViewHolder bind again, even if the same row view
		// returns.
		this.view = null;
	}

	// Public, so the settings screen can reload the stored value of this preference.
	@Override public boolean shouldPersist() {
		return super.shouldPersist();
	}

	/** Public alias of onSetInitialValue, so the settings screen can reload the stored value. */
	public void loadInitialValue(final Object defaultValue) {
		onSetInitialValue(defaultValue);
	}

	@Override
	protected void onSetInitialValue(final Object defaultValue) {
		final Set<String> stringRange = getPersistedStringSet(null);

		Range<Integer> range = Range.closed(0, this.max);
		// A set has no order, so the bounds are sorted: {"80","20"} becomes 20..80. Anything other
		// than one or two numeric entries falls back to 0..max. One entry means equal bounds.
		if (stringRange != null && (stringRange.size() == 2 || stringRange.size() == 1)) {
			try {
				// A non-numeric entry makes Integer.valueOf throw NumberFormatException. That is
				// swallowed, and range stays 0..max.
				final List<Integer> list = FluentIterable.from(stringRange).transform(Integer::valueOf).toList();
				final int start = list.get(0);
				final int end = list.get(list.size() - 1);
				range = Range.closed(Math.min(start, end), Math.max(start, end));
			} catch (final NumberFormatException ignore) {
			}
		}

		// Going through setRange means a loaded range also passes the change listener and is
		// written back to storage.
		setRange(range);
	}

	/**
	 * Unlike the drag path, this does not move the seek bar itself; the thumbs follow on the next
	 * bind after notifyChanged.
	 */
	public final void setRange(final Range<Integer> range) {
		final String[] rangeArray = {String.valueOf(range.lowerEndpoint()), String.valueOf(range.upperEndpoint())};
		final Set<String> tmp = Sets.newHashSetWithExpectedSize(2);
		Collections.addAll(tmp, rangeArray);

		if (!tmp.equals(this.savedRange) && callChangeListener(tmp)) {
			this.savedRange = tmp;
			this.range = range;
			persistStringSet(this.savedRange);
			notifyChanged();
		}
	}
}
