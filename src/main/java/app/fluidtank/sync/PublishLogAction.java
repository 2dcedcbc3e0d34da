/*
 * When run, logs a published position update under the "network" tag: first a debug line with the
 * position and the device's tank identifier, then an info line that names only the position.
 */
package app.fluidtank.sync;

import io.reactivex.functions.Action;

public final class PublishLogAction implements Action {
    public final SensorUpdate.PositionUpdate entry;

    public PublishLogAction(final SensorUpdate.PositionUpdate entry) {
        super();
        this.entry = entry;
    }

    @Override
    public final void run() {
        final SensorUpdate.PositionUpdate entry = this.entry;
        timber.log.Timber.tag("network").d("Published position (%s) for TPMS sensor (%s)", entry.position, entry.device.getTankIdentifier());
        timber.log.Timber.tag("network").i("Published position (%s) for TPMS sensor -- done", entry.position);
    }
}
