/*
 * Reads the axis 4 pressure interval so the controller's start can watch that setting for changes.
 */
package app.tpms.alarm;

import app.tank.sensor.SettingsStore;
import androidx.arch.core.util.Function;

public final class ChannelFourReader implements Function {
	public static final ChannelFourReader instance = new ChannelFourReader();
	
	@Override
	public final Object apply(Object object) {
		return ((SettingsStore) object).getAxisPressureInterval(4);
	}
}
