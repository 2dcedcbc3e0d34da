/*
 * Snapshot of one sensor's refill that RefillManager sends to its listeners. The constructor
 * rejects a null sensor or state with a NullPointerException.
 */
package app.refill;

import de.galtario.supersense.ng.data.DeviceTankSensor;

import java.util.Objects;

import lombok.NonNull;

public final class RefillEvent {
    @NonNull
    public final DeviceTankSensor sensor;
    @NonNull
    public RefillState state;
    public int fillLevel;
    /**
     * RefillNotifier fills this with the estimated end time, while removeSensor uses the time of
     * removal.
     */
    public long timeMillis;
    public double level;

    public RefillEvent(@NonNull DeviceTankSensor sensor, @NonNull RefillState state, int fillLevel, long timeMillis, double level) {
        Objects.requireNonNull(sensor, "tankSensor is marked non-null but is null");
        Objects.requireNonNull(state, "refillState is marked non-null but is null");
        this.sensor = sensor;
        this.state = state;
        this.fillLevel = fillLevel;
        this.timeMillis = timeMillis;
        this.level = level;
    }
}
