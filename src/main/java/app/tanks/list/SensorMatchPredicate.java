/*
 * Guava predicate that keeps a TankSensorItem when any element of the given RealmList satisfies a
 * TankSensorMatcher built from the item's sensor. An empty list never matches.
 */
package app.tanks.list;

import com.google.common.base.Predicate;
import com.google.common.collect.FluentIterable;

import io.realm.RealmList;

public final class SensorMatchPredicate implements Predicate<TankSensorItem> {
    public final RealmList repository;

    public SensorMatchPredicate(RealmList repository) {
        this.repository = repository;
    }

    @Override
    public boolean apply(TankSensorItem input) {
        return FluentIterable.from(repository).anyMatch(new TankSensorMatcher(input.sensor));
    }
}
