/*
 * Maps each TankInfo to true, turning a sensor-update stream into change signals through one
 * shared instance.
 */
package app.ui.tank;

import app.tank.sensor.TankInfo;

import io.reactivex.functions.Function;

public final class ToTrueFunction implements Function<TankInfo, Boolean> {

	public static final ToTrueFunction INSTANCE = new ToTrueFunction();

	@Override
	public Boolean apply(TankInfo tankInfo) throws Exception {
		return true;
	}
}
