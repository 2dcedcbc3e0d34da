/*
 * Reads the axis 5 pressure interval so the controller's start can watch that setting for changes.
 */
package app.tpms.alarm;

import app.tank.sensor.SettingsStore;
import androidx.arch.core.util.Function;

public final class ChannelFiveReader implements Function {
	public static final ChannelFiveReader instance = new ChannelFiveReader();
	
	@Override
	public final Object apply(Object object) {
		return ((SettingsStore) object).getAxisPressureInterval(5);
	}
}
