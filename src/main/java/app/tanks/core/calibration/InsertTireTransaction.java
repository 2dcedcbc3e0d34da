/*
 * Realm write step that inserts the given Tire as a new row; unlike copyToRealmOrUpdate, Realm's
 * insert fails on a duplicate identifier.
 */
package app.tanks.core.calibration;

import io.realm.Realm;

public final class InsertTireTransaction implements Realm.Transaction {
	
	public final Tire device;
	
	@Override
	public void execute(Realm aRealm) {
		aRealm.insert(device);
	}

	public InsertTireTransaction(final Tire device) {
		this.device = device;
	}

}
