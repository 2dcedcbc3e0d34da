/*
 * Preference that previews one tank sensor reading. It shows the wave fill level, the
 * remaining-capacity text and an alarm warning, plus optional debug stats, an optional temperature
 * summary, and one or two consumption indicators chosen by sensor type. updatePreview may run
 * before any row view exists: it always stores the reading and the debug flag, but draws only when
 * views are bound. onBindViewHolder binds the views through ButterKnife and then replays the
 * stored reading. The unbinder field both marks whether views are bound and releases them, both
 * before a rebind and in onDetached.
 */
package de.galtario.supersense.ng.ui.settings;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.preference.Preference;
import androidx.preference.PreferenceViewHolder;

import app.dialogs.FuelStatistics;
import app.radar.deeplink.RadarUtils;
import app.settings.base.PreviewClickListener;
import app.settings.base.TemperatureSummaryFormatter;
import app.tanks.model.TankSensorReading;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import de.galtario.digicamper.R;
import de.galtario.supersense.widget.ThreeTextView;
import de.galtario.supersense.widget.WaveView;

import com.google.common.base.Optional;

/**
 *	Preference displaying a preview of the sensor.
 *
 */
public final class SensorSettingsPreviewPreference extends Preference {

	public interface Listener {
	}

	@BindView(R.id.wave_view)
	public WaveView iWaveView;

	@BindView(R.id.capacity_value)
	public TextView iCapacityView;

	@BindView(R.id.consumption_indicator)
	public ThreeTextView iIndicatorView;

	@BindView(R.id.consumption_indicator_2nd)
	public ThreeTextView iIndicatorView2;

	@BindView(R.id.warning)
	public View iWarningView;

	@BindView(R.id.debug_text)
	public TextView iDebugInfoView;

	@BindView(R.id.temperature_icon)
	public ImageView iTemperatureIcon;

	@BindView(R.id.temperature_value)
	public TextView iTemperatureValue;

	/**
	 * Non-null only while the view fields are bound; updatePreview tests it before touching any of
	 * them.
	 */
	public Unbinder	unbinder;

	/**
	 * Last reading passed to updatePreview, kept so onBindViewHolder can redraw it on a newly
	 * bound row; null until the first update.
	 */
	public TankSensorReading	previewData;
	public boolean				showDebugInfo;

	public Listener listener;

	@Override
	public void onBindViewHolder(PreferenceViewHolder holder) {
		super.onBindViewHolder(holder);

		// The row itself takes no clicks or focus; only the wave view gets a click listener below.
		holder.itemView.setClickable(false);
		holder.itemView.setFocusable(false);

		// A holder can be bound again while an earlier binding is live. Releasing the old binding
		// first detaches the old views from the fields, and nulling it keeps unbind from being
		// called twice on one binder, which would throw.
		if (unbinder != null) {
			unbinder.unbind();
			unbinder = null;
		}
		unbinder = ButterKnife.bind(this, holder.itemView);

		// Replays a reading that arrived through updatePreview while no views were bound.
		if (previewData != null) {
			updatePreview(previewData, showDebugInfo);
		}

		iWaveView.setOnClickListener(new PreviewClickListener(this));
	}

	// releases the view bindings
	@Override
	public void onDetached() {
		super.onDetached();

		// With unbinder null, later updatePreview calls only store their data until the next bind.
		if (unbinder != null) {
			unbinder.unbind();
			unbinder = null;
		}
	}

	/**
	 *	Update the preview.
	 *
	 *	@param data
	 *	the data to display
	 */
	public void updatePreview(TankSensorReading data, boolean showDebugInfo) {
		// Both values are stored before the bound check, so they survive until onBindViewHolder
		// can draw them.
		previewData = data;
		this.showDebugInfo = showDebugInfo;

		if (unbinder == null) {	// views are not bound yet
			return;
		}

		iWaveView.setAnimation(data.inverted);
		iWaveView.setColorTheme(data.thresholds);
		iWaveView.setTargetLevel(data.getPercent());
		iWarningView.setVisibility(data.isAlarmTriggered() ? View.VISIBLE : View.GONE);
		iCapacityView.setText(data.getRemainingText(iCapacityView.getContext()));

		// Stats text is set only when it will be shown; when hidden, the old text is left in place
		// but not visible.
		if (showDebugInfo) {
			iDebugInfoView.setText(data.getStatsText());
			iDebugInfoView.setVisibility(View.VISIBLE);
		}
		else {
			iDebugInfoView.setVisibility(View.GONE);
		}

		// getCalibration returns a raw Optional. When a value is present, it is transformed by
		// TemperatureSummaryFormatter and the result is cast to CharSequence for the label.
		final Optional vCalibration = data.getCalibration();
		if (vCalibration.isPresent()) {
			iTemperatureIcon.setVisibility(View.VISIBLE);
			iTemperatureValue.setVisibility(View.VISIBLE);
			CharSequence summary = (CharSequence) vCalibration
					.transform(new TemperatureSummaryFormatter(this))
					.get();
			iTemperatureValue.setText(summary);
		} else {
			iTemperatureIcon.setVisibility(View.GONE);
			iTemperatureValue.setVisibility(View.GONE);
			// The text is cleared as well as hidden, so no temperature from an earlier reading
			// remains in the view.
			iTemperatureValue.setText(null);
		}

		// indicators depend on the ordinal of the sensor type
		switch (data.getType().ordinal()) {
			// Ordinal 0 shows one indicator with the shower icon and a compact duration taken from
			// timeUntilWaterEmpty.
			case 0:
				iIndicatorView2.setVisibility(View.GONE);
				iIndicatorView.setVisibility(View.VISIBLE);
				iIndicatorView.setSizeMode(1);
				iIndicatorView.setVectorDrawable(R.drawable.shower);
				RadarUtils.formatDurationCompact(iIndicatorView,
						FuelStatistics.timeUntilWaterEmpty(data));
				break;

			case 2:
				iIndicatorView2.setVisibility(View.GONE);
				iIndicatorView.setVisibility(View.VISIBLE);
				iIndicatorView.setSizeMode(1);
				iIndicatorView.setVectorDrawable(R.drawable.toilet);
				// rangeKm is turned to text as it is, with empty second and third texts.
				iIndicatorView.setTexts(String.valueOf(FuelStatistics.rangeKm(data)), "", "");
				break;

			case 3:
				iIndicatorView2.setVisibility(View.GONE);
				iIndicatorView.setVisibility(View.VISIBLE);
				iIndicatorView.setSizeMode(1);
				iIndicatorView.setVectorDrawable(R.drawable.ic_local_gas_station_black_24dp);
				// The int cast truncates toward zero, so a reserveFraction of 12.9 shows as 12,
				// with km as the third text.
				iIndicatorView.setTexts(String.valueOf((int) FuelStatistics.reserveFraction(data)), "", "km");
				break;

			// Ordinals 4 and 6 show both indicators: a cooking duration from mileage through
			// formatDuration with arguments 3 and 3, and a heating duration from consumption in
			// short form.
			case 4:
			case 6:
				iIndicatorView.setVisibility(View.VISIBLE);
				iIndicatorView.setSizeMode(1);
				iIndicatorView.setVectorDrawable(R.drawable.ic_indicator_gas_cooking);
				RadarUtils.formatDuration(iIndicatorView,
						FuelStatistics.timeUntilEmptyByMileage(data),
						3, 3);
				iIndicatorView2.setVisibility(View.VISIBLE);
				iIndicatorView2.setSizeMode(1);
				iIndicatorView2.setVectorDrawable(R.drawable.ic_indicator_gas_heating);
				RadarUtils.formatDurationShort(iIndicatorView2,
						FuelStatistics.timeUntilEmptyByConsumption(data));
				break;

			default:
				// Both indicators are emptied, their icons cleared by passing 0, and then hidden.
				iIndicatorView.setTexts("", "", "");
				iIndicatorView.setVectorDrawable(0);
				iIndicatorView.setVisibility(View.GONE);
				iIndicatorView2.setTexts("", "", "");
				iIndicatorView2.setVectorDrawable(0);
				iIndicatorView2.setVisibility(View.GONE);
				break;
		}

	}

	/**
	 * Each constructor passes null attributes or zero style values on to the next one, ending in
	 * the four-argument Preference constructor.
	 */
	public SensorSettingsPreviewPreference(Context context) {
		this(context, null);
	}

	public SensorSettingsPreviewPreference(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public SensorSettingsPreviewPreference(Context context, AttributeSet attrs, int defStyleAttr) {
		this(context, attrs, defStyleAttr, 0);
	}

	public SensorSettingsPreviewPreference(Context context, AttributeSet attrs, int defStyleAttr,
			int defStyleRes) {
		super(context, attrs, defStyleAttr, defStyleRes);
	}

}
