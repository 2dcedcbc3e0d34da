/*
 * Realm write step that stores a Pressure on a tire.
 */
package app.tanks.core.calibration;

import io.realm.Realm;

public final class SetPressureTransaction implements Realm.Transaction {
	
	public final Tire tire;
	public final Pressure pressure;
	
	@Override
	public void execute(Realm aRealm) {
		// Unit 0 returns the raw value unchanged, so the field holds Pressure.value with no
		// scaling.
		tire.setPressure(pressure.convert(0));
	}

	public SetPressureTransaction(final Tire tire, final Pressure pressure) {
		this.tire = tire;
		this.pressure = pressure;
	}

}
