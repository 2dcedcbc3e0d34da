/*
 * Marks the owning TankSensorDialog's configuration as updated whenever the stream emits, ignoring
 * the value.
 */
package app.ui.tank;

import io.reactivex.functions.Consumer;

public final class SetFlagConsumer implements Consumer<Boolean> {

	public final TankSensorDialog owner;

	public SetFlagConsumer(TankSensorDialog owner) {
		this.owner = owner;
	}

	@Override
	public void accept(Boolean b) {
		owner.configUpdated = true;
	}
}
