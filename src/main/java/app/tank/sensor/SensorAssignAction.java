/*
 * Realm transaction that stores a tank token and links it to sensors that are already stored. Each
 * tank sensor device is found by its formatted id. Each tire record is added as it is when it is a
 * managed Tire and is otherwise fetched by identifier. A missing sensor or a non-tire record
 * throws and stops the loops partway.
 */
package app.tank.sensor;

import app.utils.AppUtils;

import de.galtario.supersense.ng.data.DeviceTankSensor;

import com.google.common.base.Preconditions;

import app.tanks.core.calibration.Tire;

import io.realm.RealmQuery;

import java.util.Collection;


public final class SensorAssignAction implements io.realm.Realm.Transaction {
    public final ShareToken tank;
    public final Collection<DeviceTankSensor> sensorDevices;
    public final Collection<TankRecord> tireSensors;

    public SensorAssignAction(ShareToken tank, Collection<DeviceTankSensor> sensorDevices, Collection<TankRecord> tireSensors) {

        this.tank = tank;
        this.sensorDevices = sensorDevices;
        this.tireSensors = tireSensors;
    }

    @Override
    public void execute(io.realm.Realm realm) {

        ShareToken tank = this.tank;
        Collection<DeviceTankSensor> sensorDevices = this.sensorDevices;
        Collection<TankRecord> tireSensors = this.tireSensors;

        // The managed copy replaces the local variable, so the adds below go to the stored lists
        // rather than to the detached object.
        tank = realm.copyToRealm(tank);

        for (DeviceTankSensor sensor : sensorDevices) {

            RealmQuery query = realm.where(SensorTankEntry.class);
            query.equalTo("id", SensorTankEntry.formatKey(sensor));
            SensorTankEntry tankEntry = (SensorTankEntry) query.findFirst();
            // checkNotNull throws NullPointerException with this message when no entry has that
            // id.
            Preconditions.checkNotNull(tankEntry, "Sensor does not exist");

            tank.getSensors().add(tankEntry);
        }

        for (TankRecord sensor : tireSensors) {

            // Any sensor type other than SensorType.TirePressure throws IllegalArgumentException
            // here.
            Preconditions.checkArgument(sensor.getTankType() == SensorType.TirePressure);

            Tire scopedSensor = AppUtils.castOrNull(sensor, Tire.class);

            // unmanaged objects are replaced by their stored copy
            if (scopedSensor == null || (!io.realm.RealmObject.isManaged(scopedSensor))) {

                RealmQuery query = realm.where(Tire.class);
                query.equalTo("identifier", sensor.getTankIdentifier());
                scopedSensor = (Tire) query.findFirst();
                Preconditions.checkNotNull(scopedSensor, "Sensor does not exist");
            }

            tank.getTireSensors().add(scopedSensor);
        }
    }
}
