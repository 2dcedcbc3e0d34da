/*
 * Reads the axis 3 pressure interval from a SettingsStore so the controller's start can watch that
 * setting for changes.
 */
package app.tpms.alarm;

import app.tank.sensor.SettingsStore;
import androidx.arch.core.util.Function;

public final class ChannelThreeReader implements Function {
	public static final ChannelThreeReader instance = new ChannelThreeReader();
	
	@Override
	public final Object apply(Object object) {
		return ((SettingsStore) object).getAxisPressureInterval(3);
	}
}
