/*
 * Realm write step that sets the note of every stored Tire to null; run it through
 * Realm.executeTransaction.
 */
package app.tanks.core.calibration;

import io.realm.Realm;

public final class ClearTransaction implements Realm.Transaction {

	public static final ClearTransaction INSTANCE = new ClearTransaction();

	@Override
	public void execute(Realm aRealm) {
		for(final Tire tire : aRealm.where(Tire.class).findAll())
			tire.setNote(null);
	}

}
