package app.fluidtank.sync;

import androidx.core.util.Pair;

import app.tank.sensor.TankRecord;

import io.reactivex.Single;
import io.reactivex.functions.Function;

/**
 * Makes a tyre sensor known to the sharing server for a new link: its remote device (found or
 * created), then its remote tyre sensor under the user's TPMS profile (found or created). Gives the
 * sensor paired with the remote tyre sensor's id.
 */
public final class DeviceSensorSync implements Function<TankRecord, Single<Pair<TankRecord, String>>> {
    public final TpmsRepository repository;

    public DeviceSensorSync(TpmsRepository repository) {
        this.repository = repository;
    }

    @Override
    public Single<Pair<TankRecord, String>> apply(TankRecord record) {
        return repository.findDevice(record)
                .flatMap(deviceId -> repository.updatePosition(deviceId, record))
                .map(sensorId -> new Pair<>(record, sensorId));
    }
}
