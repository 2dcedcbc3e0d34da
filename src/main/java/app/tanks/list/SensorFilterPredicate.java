/*
 * Keeps a tire pressure sensor entity only if the captured Realm list holds a tire whose sensor id
 * equals that of the entity's device.
 */
package app.tanks.list;

import app.tank.sensor.TankRecord;

import com.google.common.collect.Iterables;
import com.google.common.base.Predicate;
import com.google.common.collect.FluentIterable;

import io.realm.RealmList;

public final class SensorFilterPredicate implements Predicate {
    public final RealmList sensors;

    @Override
    public final boolean apply(Object obj) {
        RealmList sensors = this.sensors;
        TankRecord device = ((TirePressureSensorEntity) obj).device;
        // The Realm list is copied into an immutable list on every call before it is searched, so
        // each test makes a full pass over it, and an empty list rejects every entity.
        FluentIterable iterable = FluentIterable.from(sensors);
        TankIdPredicate matchesDevice = new TankIdPredicate(device);
        return Iterables.any(iterable.toList(), matchesDevice);
    }

    public SensorFilterPredicate(RealmList sensors) {
        this.sensors = sensors;
    }
}
