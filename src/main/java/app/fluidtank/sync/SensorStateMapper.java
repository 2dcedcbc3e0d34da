/*
 * Turns a queued sensor operation into the update to publish, reading the sensor's values from the
 * service's map by device id.
 */
package app.fluidtank.sync;

import com.google.common.base.Function;

public final class SensorStateMapper implements Function {

    public final TpmsSyncService service;

    public SensorStateMapper(TpmsSyncService service) {
        this.service = service;
    }

    @Override
    public final Object apply(Object o) {
        final TpmsSyncService.SensorOperation operation = (TpmsSyncService.SensorOperation) o;
        // The map is read when the operation is mapped, so a position or value update carries
        // whatever readings the map holds at that moment.
        final TpmsSyncService.TpmsSensorData sensor = service.sensorsByDeviceId.get(operation.deviceId);
        if (sensor != null) {
            switch (operation.operationType) {
                case PositionState:
                    return new SensorUpdate.PositionUpdate(sensor.device, sensor.wheelPosition);

                case ValueState:
                    return new SensorUpdate.DataUpdate(sensor.device, sensor.temperature, sensor.pressure, sensor.voltage);
            }
            // Reached for any operation type that has no case above.
            throw new IllegalStateException("Unexpected value: " + operation.operationType);

        } else {
            // A device id missing from the map means the sensor is gone, so the mapping fails
            // instead of producing an update.
            throw new IllegalStateException("Operation is performed on removed sensor");
        }
    }
}
