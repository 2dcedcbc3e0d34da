/*
 * Realm write step that builds a detached Tire from a tire-type TankRecord with Tire.fromDevice
 * and stores it, replacing any row with the same identifier.
 */
package app.tanks.core.calibration;

import app.tank.sensor.TankRecord;
import io.realm.Realm;

public final class CopyTireTransaction implements Realm.Transaction {
	
	public final TankRecord device;
	
	@Override
	public void execute(Realm aRealm) {
		aRealm.copyToRealmOrUpdate(Tire.fromDevice(device));
	}

	public CopyTireTransaction(final TankRecord device) {
		this.device = device;
	}

}
