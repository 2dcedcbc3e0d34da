/*
 * Binds SensorSettingsPreviewPreference to its row view. The constructor looks up eight required
 * views by id in the source view, casts them to each field's declared type and stores them in the
 * preference's fields. unbind nulls those same fields. The preference keeps the returned object as
 * its unbinder and calls unbind before each rebind and when it is detached.
 */
package de.galtario.supersense.ng.ui.settings;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import de.galtario.digicamper.R;
import de.galtario.supersense.widget.ThreeTextView;
import de.galtario.supersense.widget.WaveView;

public final class SensorSettingsPreviewPreference_ViewBinding implements Unbinder {
	public SensorSettingsPreviewPreference target;

	public SensorSettingsPreviewPreference_ViewBinding(SensorSettingsPreviewPreference target,
			View source) {
		// target is kept so unbind clears the fields of the same object it filled.
		this.target = target;

		// The quoted field name appears in the error raised when the id is missing from the source
		// or the view has another type.
		target.iWaveView = Utils.castView(Utils.findRequiredView(source, R.id.wave_view,
				"field 'iWaveView'"), R.id.wave_view, "field 'iWaveView'", WaveView.class
		);
		target.iCapacityView = Utils.castView(Utils.findRequiredView(source, R.id.capacity_value,
				"field 'iCapacityView'"), R.id.capacity_value, "field 'iCapacityView'", TextView.class
		);
		target.iIndicatorView = Utils.castView(Utils.findRequiredView(source, R.id.consumption_indicator,
				"field 'iIndicatorView'"), R.id.consumption_indicator, "field 'iIndicatorView'", ThreeTextView.class
		);
		target.iIndicatorView2 = Utils.castView(Utils.findRequiredView(source, R.id.consumption_indicator_2nd,
				"field 'iIndicatorView2'"), R.id.consumption_indicator_2nd, "field 'iIndicatorView2'", ThreeTextView.class
		);
		// iWarningView is declared as a plain View, so only its presence is checked and no cast is
		// needed.
		target.iWarningView = Utils.findRequiredView(source, R.id.warning,
				"field 'iWarningView'"
		);
		target.iDebugInfoView = Utils.castView(Utils.findRequiredView(source, R.id.debug_text,
				"field 'iDebugInfoView'"), R.id.debug_text, "field 'iDebugInfoView'", TextView.class
		);
		target.iTemperatureIcon = Utils.castView(Utils.findRequiredView(source, R.id.temperature_icon,
				"field 'iTemperatureIcon'"), R.id.temperature_icon, "field 'iTemperatureIcon'", ImageView.class
		);
		target.iTemperatureValue = Utils.castView(Utils.findRequiredView(source, R.id.temperature_value,
				"field 'iTemperatureValue'"), R.id.temperature_value, "field 'iTemperatureValue'", TextView.class
		);
	}

	@Override
	public void unbind() {
		SensorSettingsPreviewPreference target = this.target;
		// A second unbind throws. SensorSettingsPreviewPreference nulls its unbinder after each
		// call, so it reaches this at most once per binding.
		if (target == null)
			throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		// From here on, the preference's view fields are null until the next bind, which is why
		// updatePreview returns early while unbinder is null.
		target.iWaveView = null;
		target.iCapacityView = null;
		target.iIndicatorView = null;
		target.iIndicatorView2 = null;
		target.iWarningView = null;
		target.iDebugInfoView = null;
		target.iTemperatureIcon = null;
		target.iTemperatureValue = null;
	}
}
