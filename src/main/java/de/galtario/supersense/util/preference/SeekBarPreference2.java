/*
 * Extends the androidx seek bar preference so its value label can show a formatted value. Each
 * bind reads the superclass's private seek bar listener by reflection and wraps it in a
 * SeekBarProgressListener. updateLabel writes the label either as a plain number or, when a
 * formatter is set, as a temperature in the unit from the formatter's settings store. The
 * ButterKnife binding is renewed when the row view changes and released in onDetached.
 */
package de.galtario.supersense.util.preference;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.preference.Preference;
import androidx.preference.PreferenceViewHolder;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import app.dialog.SeekBarProgressListener;
import app.settings.fragments.TpmsSettingsFragment;
import app.tank.sensor.SettingsStore;
import app.tanks.core.calibration.Temperature;

import de.galtario.digicamper.R;

import java.lang.reflect.Field;

/**
 * A {@code SeekBarPreference} whose value label can be formatted.
 */
public final class SeekBarPreference2
		extends androidx.preference.SeekBarPreference {
	@BindView(R.id.seekbar)
	SeekBar iSeekbar;

	@BindView(R.id.seekbar_value)
	TextView iSeekbarValueLabel;

	private View itemView;
	private Unbinder unbinder;
	private ValueFormatter valueFormatter;

	public SeekBarPreference2(Context context) {
		this(context, null);
	}

	public SeekBarPreference2(Context context, AttributeSet attrs) {
		this(context, attrs, R.attr.seekBarPreferenceStyle);
	}

	public SeekBarPreference2(Context context, AttributeSet attrs, int defStyle) {
		this(context, attrs, defStyle, R.style.Preference_SeekBarPreference);
	}

	public SeekBarPreference2(
			Context context, AttributeSet attrs, int defStyle, int defStyleResource) {
		super(context, attrs, defStyle, defStyleResource);
	}

	@Override
	public void onBindViewHolder(PreferenceViewHolder holder) {
		super.onBindViewHolder(holder);

		if (this.itemView != holder.itemView) {
			// The old seek bar's listener is cleared before unbinding so that bar stops calling
			// into this preference.
			if (this.iSeekbar != null) this.iSeekbar.setOnSeekBarChangeListener(null);
			if (this.unbinder != null) {
				this.unbinder.unbind();
				this.unbinder = null;
			}

			this.itemView = holder.itemView;
			this.unbinder = ButterKnife.bind(this, this.itemView);
		}

		final SeekBar seekBar = this.iSeekbar;

		final SeekBar.OnSeekBarChangeListener previousListener;
		try {
			// Because this class is final, getSuperclass() is
			// androidx.preference.SeekBarPreference. Any reflection failure, such as a missing
			// field, is rethrown as RuntimeException during binding.
			final Field field = this.getClass()
					.getSuperclass()
					.getDeclaredField("mSeekBarChangeListener");
			field.setAccessible(true);
			previousListener = (SeekBar.OnSeekBarChangeListener) field.get(this);
		} catch (final Exception e) {
			throw new RuntimeException(e);
		}

		// The wrapper receives this preference and the superclass listener, and it is installed
		// again on every bind.
		seekBar.setOnSeekBarChangeListener(new SeekBarProgressListener(this, previousListener));
		updateLabel(getProgressValue());

		this.iSeekbarValueLabel.setVisibility(View.VISIBLE);
	}

	@Override
	public void onDetached() {
		super.onDetached();

		if (this.iSeekbar != null) this.iSeekbar.setOnSeekBarChangeListener(null);
		if (this.unbinder != null) {
			this.unbinder.unbind();
			this.unbinder = null;
		}
		this.itemView = null;
	}

	/**
	 * Needs a bound seek bar, since iSeekbar is null before the first bind and after unbind. The
	 * result is min plus the raw progress.
	 */
	public int getProgressValue() {
		return this.getMin() + this.iSeekbar.getProgress();
	}

	private void updateLabel(final int value) {
		// With a formatter, the value argument is not used. The formatter must be a
		// TpmsSettingsFragment.RangeChangeListener whose controller is a SettingsStore, or the
		// casts throw ClassCastException.
		if (this.valueFormatter != null) {
			final TextView valueLabel = this.iSeekbarValueLabel;
			// a set formatter shows the current progress as a temperature
			final TpmsSettingsFragment.RangeChangeListener listener =
					(TpmsSettingsFragment.RangeChangeListener) this.valueFormatter;
			final Temperature temperature = Temperature.valueOf(getProgressValue());
			valueLabel.setText(listener.formatter.formatTemperature(temperature, ((SettingsStore) listener.controller).getTemperatureUnit()));
		} else {
			this.iSeekbarValueLabel.setText(String.valueOf(value));
		}
	}

	/** Alias of updateValueLabel. */
	public static void notifyValueChanged(final SeekBarPreference2 preference, final int value) {
		updateValueLabel(preference, value);
	}

	/** Alias of getProgressValue. */
	public int getCurrentValue() {
		return getProgressValue();
	}

	public static void updateValueLabel(final SeekBarPreference2 preference, final int value) {
		preference.updateLabel(value);
	}

	public void setValueFormatter(final ValueFormatter formatter) {
		this.valueFormatter = formatter;

		// The label is refreshed at once only while views are bound; otherwise the next bind shows
		// the formatted value.
		if (this.unbinder != null) updateLabel(getProgressValue());
	}

	public interface ValueFormatter<T extends Preference> {
	}
}
