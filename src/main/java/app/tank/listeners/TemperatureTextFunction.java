/*
 * Guava Function that turns a Temperature into display text, formatting its Celsius value as a
 * Double through the temperature_unit_celsius_format string of the holder's context.
 */
package app.tank.listeners;

import de.galtario.digicamper.R;
import de.galtario.supersense.util.adapter.LargeTankViewHolder;

import app.tanks.core.calibration.Temperature;

import com.google.common.base.Function;

public final class TemperatureTextFunction implements Function
{
    public final LargeTankViewHolder holder;
    
    public TemperatureTextFunction(final LargeTankViewHolder holder) {
        this.holder = holder;
    }
    
    @Override
    public final Object apply(final Object o) {
        final Temperature temperature = (Temperature)o;
        return this.holder.context.getString(R.string.temperature_unit_celsius_format, Double.valueOf(temperature.getCelsius()));
    }
}
