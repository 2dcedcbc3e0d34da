package app.fluidtank.sync;

/**
 * Logs the published level value and its tank sensor once the publish action runs.
 */
public final class SensorLevelPublishedAction implements k.a.i0.a_2 {
    public final SensorPublisher.SensorValueParams params;

    @Override
    public final void run() {
        SensorPublisher.SensorValueParams params = this.params;
        w.a.a_2.a("network").f("Published sensor level (%d) of (%s)", params.levelValue, params.tankSensor);
    }

    public SensorLevelPublishedAction(SensorPublisher.SensorValueParams params) {
        this.params = params;
    }
}
