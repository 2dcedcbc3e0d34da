/*
 * Returns the given Tire unchanged, typed as TankRecord, so Guava transforms such as
 * TireRepository.findAll yield TankRecord elements.
 */
package app.tanks.core.calibration;

import app.tank.sensor.TankRecord;
import com.google.common.base.Function;

public final class CastToTireFunction implements Function<Tire, TankRecord> {
	
	public static final CastToTireFunction INSTANCE = new CastToTireFunction();

	@Override
	public TankRecord apply(final Tire aTire) {
		return aTire;
	}

}
