/*
 * Realm write step that deletes the given Tire; deleteFromRealm works only on a managed object, so
 * the tire must come from the realm.
 */
package app.tanks.core.calibration;

import io.realm.Realm;

public final class RefreshTireTransaction implements Realm.Transaction {
	
	public final Tire tire;
	
	@Override
	public void execute(final Realm aRealm) {
		tire.deleteFromRealm();
	}

	public RefreshTireTransaction(final Tire tire) {
		this.tire = tire;
	}

}
