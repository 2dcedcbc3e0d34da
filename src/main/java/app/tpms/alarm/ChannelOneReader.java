/*
 * Reads the axis 1 pressure interval so the controller's start can watch that setting for changes.
 */
package app.tpms.alarm;

import app.tank.sensor.SettingsStore;
import androidx.arch.core.util.Function;

public final class ChannelOneReader implements Function {
	public static final ChannelOneReader instance = new ChannelOneReader();
	
	@Override
	public final Object apply(Object object) {
		return ((SettingsStore) object).getAxisPressureInterval(1);
	}
}
