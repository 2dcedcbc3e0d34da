package app.settings.base;

import de.galtario.supersense.ng.data.DeviceTankSensor;

import app.alarm.tank.SensorManager;
import app.tank.sensor.CachePolicy;
import app.tank.sensor.SensorConfigEntry;
import app.tank.sensor.SensorConfigRepository;
import app.tank.sensor.TankRecord;

import e.g.b.a.k_2;
import e.g.b.a.v_2;
import app.utils.e_2;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds a new list of stored sensor configurations, covering every device and every index in
 * CachePolicy.SENSOR_INDICES.
 */
public final class SensorListSupplier implements v_2<List<SensorConfigEntry>> {
    public final PreviewDependencies deviceSource;

    public SensorListSupplier(PreviewDependencies deviceSource) {
        this.deviceSource = deviceSource;
    }

    @Override
    public final List<SensorConfigEntry> get() {
        PreviewDependencies deviceSource = this.deviceSource;
        List<SensorConfigEntry> sensorConfigs = new ArrayList<>();
        for (TankRecord device : ((SensorManager) deviceSource.preferences).getDevices()) {
            for (Integer sensor : CachePolicy.SENSOR_INDICES) {
                DeviceTankSensor tankSensor = DeviceTankSensor.of(device, sensor.intValue());
                // Entries that come back null are skipped. The list can therefore be shorter than
                // devices times indices, or empty.
                SensorConfigEntry sensorConfigEntry = e_2.u(
                        k_2.a(((SensorConfigRepository) deviceSource.sensorRepository).findSensor(tankSensor)).f(),
                        SensorConfigEntry.class);
                if (sensorConfigEntry != null) {
                    sensorConfigs.add(sensorConfigEntry);
                }
            }
        }
        return sensorConfigs;
    }
}
