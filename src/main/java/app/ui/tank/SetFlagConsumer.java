package app.ui.tank;

import k.a.i0.e_2;

public final class SetFlagConsumer implements e_2<Boolean> {

	public final TankSensorDialog owner;

	public SetFlagConsumer(TankSensorDialog owner) {
		this.owner = owner;
	}

	@Override
	public void accept(Boolean b) {
		// Any emitted value, true or false, marks the configuration as updated.
		owner.configUpdated = true;
	}
}
