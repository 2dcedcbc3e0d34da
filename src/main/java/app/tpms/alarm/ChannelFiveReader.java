package app.tpms.alarm;

import app.tank.sensor.SettingsStore;
import b.c.a.c.a_2;

/**
 * Reads axis 5's pressure interval; start() watches only axes 1 to 5.
 */
public final class ChannelFiveReader implements a_2 {
	public static final ChannelFiveReader instance = new ChannelFiveReader();
	
	@Override
	public final Object apply(Object object) {
		return ((SettingsStore) object).getAxisPressureInterval(5);
	}
}
