package app.fluidtank.sync;

import k.a.i0.a_2;

/**
 * Logs a published position under the "network" tag.
 */
public final class PublishLogAction implements a_2 {
    public final SensorUpdate.PositionUpdate entry;

    public PublishLogAction(final SensorUpdate.PositionUpdate entry) {
        super();
        this.entry = entry;
    }

    @Override
    public final void run() {
        final SensorUpdate.PositionUpdate entry = this.entry;
        // The first line names the sensor's tank identifier. The second marks completion and
        // carries the position only.
        w.a.a_2.a("network").a("Published position (%s) for TPMS sensor (%s)", entry.position, entry.sensor.getTankIdentifier());
        w.a.a_2.a("network").f("Published position (%s) for TPMS sensor -- done", entry.position);
    }
}
