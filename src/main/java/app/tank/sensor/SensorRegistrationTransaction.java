/*
 * Realm transaction that registers a tank sensor under a label: it updates the label of an
 * existing entry with the same formatted key, or creates a new SensorTankEntry and attaches it to
 * the tank whose identifier matches the sensor's. Lookups go through the repository passed in,
 * while the copy is made through the transaction's Realm.
 */
package app.tank.sensor;

import de.galtario.supersense.ng.data.DeviceTankSensor;

import java.util.Objects;

public final class SensorRegistrationTransaction implements io.realm.Realm.Transaction
{
    public final TankSensorRepository realm;

    public final DeviceTankSensor sensor;

    public final String label;

    public SensorRegistrationTransaction(TankSensorRepository realm, DeviceTankSensor sensor, String label)
    {
        this.realm = realm;
        this.sensor = sensor;
        this.label = label;
    }

    @Override
    public final void execute(io.realm.Realm realm)
    {
        TankSensorRepository tankSensorRepository = this.realm;
        DeviceTankSensor sensor = this.sensor;
        String label = this.label;

        Objects.requireNonNull(tankSensorRepository);

        String id = SensorTankEntry.formatKey(sensor);
        SensorTankEntry tankEntry = tankSensorRepository.findById(id);

        // An existing entry only has its label replaced; it is not moved or re-linked to another
        // tank.
        if (tankEntry != null)
        {
            tankEntry.setLabel(label);

            return;
        }

        String identifier = sensor.identifier();
        int tankSensorIndex = sensor.tankSensor();

        SensorTankEntry created = new SensorTankEntry(id, identifier, tankSensorIndex, label);
        TankModel relatedTank = tankSensorRepository.findByIdentifier(sensor.identifier());

        // The managed copy returned by copyToRealm, not the unmanaged created object, is what goes
        // into the tank's z list.
        SensorTankEntry managed = realm.copyToRealm(created);

        relatedTank.z().add(managed);
    }
}
