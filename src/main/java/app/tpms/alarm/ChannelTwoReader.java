/*
 * Reads the axis 2 pressure interval so the controller's start can watch that setting for changes.
 */
package app.tpms.alarm;

import app.tank.sensor.SettingsStore;
import androidx.arch.core.util.Function;

public final class ChannelTwoReader implements Function {
	public static final ChannelTwoReader instance = new ChannelTwoReader();
	
	@Override
	public final Object apply(Object object) {
		return ((SettingsStore) object).getAxisPressureInterval(2);
	}
}
