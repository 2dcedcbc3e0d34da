package app.fluidtank.sync;

import app.tank.sensor.TankRecord;

import io.reactivex.functions.Function;

/**
 * Given the TPMS profile id, the remote tyre sensor of the device: stored, found or created
 * (SensorFetchFunction under the name TpmsRepository.updatePosition uses).
 */
public final class SensorPositionUpdater implements Function {
    public final SensorFetchFunction fetch;

    public SensorPositionUpdater(TpmsRepository service, String deviceId, TankRecord device) {
        this.fetch = new SensorFetchFunction(service, deviceId, device);
    }

    @Override
    public Object apply(Object profileId) {
        return fetch.apply(profileId);
    }
}
