package app.tpms.alarm;

import app.tank.sensor.SettingsStore;
import b.c.a.c.a_2;

/**
 * Reads axis 2's pressure interval so that a change to it makes start() re-check all devices.
 */
public final class ChannelTwoReader implements a_2 {
	public static final ChannelTwoReader instance = new ChannelTwoReader();
	
	@Override
	public final Object apply(Object object) {
		return ((SettingsStore) object).getAxisPressureInterval(2);
	}
}
