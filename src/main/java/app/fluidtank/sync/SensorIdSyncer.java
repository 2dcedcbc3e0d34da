package app.fluidtank.sync;

import app.tank.sensor.TankRecord;

import app.tanks.core.calibration.DeviceListener;
import app.tanks.core.calibration.TireRepository;

public final class SensorIdSyncer implements DeviceListener.IdentifierCallback {
    public final TpmsSyncService repository;

    public SensorIdSyncer(TpmsSyncService tpmsSyncService) {
        this.repository = tpmsSyncService;
    }

    @Override
    public final void accept(String str) {
        TpmsSyncService tpmsSyncService = this.repository;
        e.g.b.a.k_2 findOptional = ((TireRepository) tpmsSyncService.tokenRepository).findOptional(str);
        // Same check as in SyncPublisher, but this only emits the update and never calls
        // refreshSensor.
        if (findOptional.c() && tpmsSyncService.hasShareTokens((TankRecord) findOptional.b())) {
            tpmsSyncService.emitSensorUpdate((TankRecord) findOptional.b());
        }
    }
}
