package app.fluidtank.sync;

import k.a.i0.f_2;

/**
 * Stateless shared mapper that turns a sensor reading into an UpdatePosition operation for that
 * sensor's tank. Any other input type throws ClassCastException.
 */
public final class UpdatePositionMapper implements f_2 {
    public static final UpdatePositionMapper INSTANCE = new UpdatePositionMapper();

    @Override
    public final Object apply(Object o) {
        final TpmsSyncService.TpmsSensorData data = (TpmsSyncService.TpmsSensorData) o;
        return new TpmsSyncService.SensorOperation(data.device.getTankIdentifier(), TpmsSyncService.OperationType.UpdatePosition);
    }
}
