/*
 * Guava function that formats a Temperature as Celsius text with the Celsius format string
 * resource, which it resolves through the context of the preview preference's temperature view.
 */
package app.settings.base;

import de.galtario.digicamper.R;
import de.galtario.supersense.ng.ui.settings.SensorSettingsPreviewPreference;

import app.tanks.core.calibration.Temperature;

import com.google.common.base.Function;

public final class TemperatureSummaryFormatter implements Function
{
    public final SensorSettingsPreviewPreference preference;
    
    public TemperatureSummaryFormatter(final SensorSettingsPreviewPreference preference) {
        this.preference = preference;
    }
    
    @Override
    public final Object apply(final Object o) {
        final SensorSettingsPreviewPreference preference = this.preference;
        final Temperature temperature = (Temperature) o;
        // The toCelsius result is boxed into a Double so it can fill the format string's argument;
        // an input that is not a Temperature fails the cast.
        return preference.iTemperatureValue.getContext().getString(R.string.temperature_unit_celsius_format, Double.valueOf(temperature.toCelsius()));
    }
}
