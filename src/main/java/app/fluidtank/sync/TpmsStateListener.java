/*
 * Position visitor that passes each visited tank and tire state to updateSensor, with false as its
 * last argument, but only for tanks the service reports as having share tokens.
 */
package app.fluidtank.sync;

import app.tank.sensor.TankRecord;
import app.tanks.core.calibration.PositionVisitor;
import app.tanks.core.calibration.TireSensorInfo;

public final class TpmsStateListener implements PositionVisitor {

    public final TpmsSyncService service;

    public TpmsStateListener(TpmsSyncService service) {
        this.service = service;
    }

    @Override
    public final void visit(TankRecord device, TireSensorInfo state) {
        if (service.hasShareTokens(device)) {
            service.updateSensor(device, state, false);
        }
    }
}
