package app.tpms.alarm;

import app.tank.sensor.SettingsStore;
import b.c.a.c.a_2;

/**
 * Reads axis 4's pressure interval so that a change to it makes start() re-check all devices.
 */
public final class ChannelFourReader implements a_2 {
	public static final ChannelFourReader instance = new ChannelFourReader();
	
	@Override
	public final Object apply(Object object) {
		return ((SettingsStore) object).getAxisPressureInterval(4);
	}
}
