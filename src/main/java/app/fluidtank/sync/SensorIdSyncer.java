/*
 * Callback that takes a sensor identifier, looks up the matching record through the service's
 * tokenRepository, and emits a sensor update only if a record exists and hasShareTokens accepts
 * it. Unknown identifiers, and records without share tokens, are ignored without any log line.
 */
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
        com.google.common.base.Optional findOptional = ((TireRepository) tpmsSyncService.tokenRepository).findDeviceByIdentifier(str);
        if (findOptional.isPresent() && tpmsSyncService.hasShareTokens((TankRecord) findOptional.get())) {
            tpmsSyncService.emitSensorUpdate((TankRecord) findOptional.get());
        }
    }
}
