package app.tank.sensor.calibration;

import app.tanks.core.calibration.SetPressureLevelTransaction;
import app.tanks.core.calibration.Tire;

import io.realm.Realm;

/**
 * Stores a tyre sensor's voltage; the voltage is kept in the level field, so this runs
 * SetPressureLevelTransaction.
 */
public final class SetVoltageTransaction implements Realm.Transaction {
	
	public final Realm.Transaction transaction;

	@Override
	public void execute(Realm aRealm) {
		transaction.execute(aRealm);
	}

	public SetVoltageTransaction(final Tire tire, final int voltage) {
		this.transaction = new SetPressureLevelTransaction(tire, voltage);
	}

}
