/*
 * Builds a list of sensor configuration entries by pairing every device from the SensorManager
 * with every index in CachePolicy.SENSOR_INDICES and looking each pair up in the
 * SensorConfigRepository. Pairs without a stored SensorConfigEntry are skipped, so the list can be
 * shorter than devices times indices, or empty. Each get builds a fresh list, grouped by device in
 * the order getDevices returns them.
 */
package app.settings.base;

import de.galtario.supersense.ng.data.DeviceTankSensor;

import app.alarm.tank.SensorManager;
import app.tank.sensor.CachePolicy;
import app.tank.sensor.SensorConfigEntry;
import app.tank.sensor.SensorConfigRepository;
import app.tank.sensor.TankRecord;

import com.google.common.base.Optional;
import com.google.common.base.Supplier;
import app.utils.AppUtils;

import java.util.ArrayList;
import java.util.List;

public final class SensorListSupplier implements Supplier<List<SensorConfigEntry>> {
    public final PreviewDependencies deviceSource;

    public SensorListSupplier(PreviewDependencies deviceSource) {
        this.deviceSource = deviceSource;
    }

    @Override
    public final List<SensorConfigEntry> get() {
        PreviewDependencies deviceSource = this.deviceSource;
        List<SensorConfigEntry> sensorConfigs = new ArrayList<>();
        // Both PreviewDependencies fields are cast to concrete types here, so other
        // implementations fail with ClassCastException.
        for (TankRecord device : ((SensorManager) deviceSource.preferences).getDevices()) {
            for (Integer sensor : CachePolicy.SENSOR_INDICES) {
                DeviceTankSensor tankSensor = DeviceTankSensor.of(device, sensor.intValue());
                // A missing lookup stays null through fromNullable and orNull, and the null check
                // below leaves it out of the list.
                SensorConfigEntry sensorConfigEntry = AppUtils.castOrNull(
                        Optional.fromNullable(((SensorConfigRepository) deviceSource.sensorRepository).findSensor(tankSensor)).orNull(),
                        SensorConfigEntry.class);
                if (sensorConfigEntry != null) {
                    sensorConfigs.add(sensorConfigEntry);
                }
            }
        }
        return sensorConfigs;
    }
}
