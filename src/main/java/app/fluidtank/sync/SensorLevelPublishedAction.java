/*
 * Logs at info level, under the "network" tag, the published level value and its tank sensor; the
 * %d placeholder needs levelValue to be an integer type.
 */
package app.fluidtank.sync;

public final class SensorLevelPublishedAction implements io.reactivex.functions.Action {
    public final SensorPublisher.SensorValueParams params;

    @Override
    public final void run() {
        SensorPublisher.SensorValueParams params = this.params;
        timber.log.Timber.tag("network").i("Published sensor level (%d) of (%s)", params.levelValue, params.tankSensor);
    }

    public SensorLevelPublishedAction(SensorPublisher.SensorValueParams params) {
        this.params = params;
    }
}
