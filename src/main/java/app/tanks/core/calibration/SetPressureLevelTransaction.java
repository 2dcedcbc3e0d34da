/*
 * Realm write step that stores an integer in the tire's level field; writes to a managed Tire must
 * run inside such a transaction.
 */
package app.tanks.core.calibration;

import io.realm.Realm;

public final class SetPressureLevelTransaction implements Realm.Transaction {
	
	public final Tire tire;
	public final int level;
	
	@Override
	public void execute(Realm aRealm) {
		tire.setLevel(level);
	}

	public SetPressureLevelTransaction(final Tire tire, final int level) {
		this.tire = tire;
		this.level = level;
	}

}
