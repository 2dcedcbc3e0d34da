package app.tpms.alarm;

import app.tank.sensor.SettingsStore;
import b.c.a.c.a_2;

/**
 * Reads axis 3's pressure interval so that a change to it makes start() re-check all devices.
 */
public final class ChannelThreeReader implements a_2 {
	public static final ChannelThreeReader instance = new ChannelThreeReader();
	
	@Override
	public final Object apply(Object object) {
		return ((SettingsStore) object).getAxisPressureInterval(3);
	}
}
