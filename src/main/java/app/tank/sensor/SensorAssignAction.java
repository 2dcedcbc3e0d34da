package app.tank.sensor;

import de.galtario.supersense.ng.data.DeviceTankSensor;

import e.g.a.c.a_2;

import app.tanks.core.calibration.Tire;

import io.realm.RealmQuery;

import java.util.Collection;

import k.b.z0.n_2;

public final class SensorAssignAction implements k.b.x.a_2 {
    public final ShareToken tank;
    public final Collection<DeviceTankSensor> sensorDevices;
    public final Collection<TankRecord> tireSensors;

    public SensorAssignAction(ShareToken tank, Collection<DeviceTankSensor> sensorDevices, Collection<TankRecord> tireSensors) {

        this.tank = tank;
        this.sensorDevices = sensorDevices;
        this.tireSensors = tireSensors;
    }

    @Override
    public void a(k.b.x realm) {

        ShareToken tank = this.tank;
        Collection<DeviceTankSensor> sensorDevices = this.sensorDevices;
        Collection<TankRecord> tireSensors = this.tireSensors;

        // Sensors are added to the tank returned by c0, not to the instance passed in.
        tank = realm.c0(tank);

        for (DeviceTankSensor sensor : sensorDevices) {

            realm.i();
            RealmQuery query = new RealmQuery<>(realm, SensorTankEntry.class);
            // Device sensors are matched by the id from SensorTableEntry.formatKey. A missing
            // entry reaches a_2.q with the message.
            query.g("id", SensorTankEntry.formatKey(sensor));
            SensorTankEntry tankEntry = (SensorTankEntry) query.i();
            a_2.q(tankEntry, "Sensor does not exist");

            tank.getSensors().add(tankEntry);
        }

        for (TankRecord sensor : tireSensors) {

            // Every tire sensor must be of type TirePressure.
            a_2.f(sensor.getType() == SensorType.TirePressure);

            Tire scopedSensor = e.k.a.e_2.u(sensor, Tire.class);

            // unmanaged objects are replaced by their stored copy
            if (scopedSensor == null || (!(scopedSensor instanceof n_2))) {

                realm.i();
                RealmQuery query = new RealmQuery<>(realm, Tire.class);
                query.g("identifier", sensor.getIdentifier());
                scopedSensor = (Tire) query.i();
                a_2.q(scopedSensor, "Sensor does not exist");
            }

            tank.getTireSensors().add(scopedSensor);
        }
    }
}
