/*
 * Stores fluid-tank sensors in one Realm. Lookups return managed TankModel rows by identifier or
 * SensorTankEntry rows by id. findAllSensors turns every stored TankModel into a TankRecord list,
 * and hasShareTokens asks whether a sensor's entry still has a link that has not expired. refresh
 * and copyIfUnmanaged accept only records of type FluidTank and write through their own Realm
 * transaction; the other public methods forward to these.
 */
package app.tank.sensor;

import app.utils.AppUtils;

import com.google.common.base.Preconditions;

import de.galtario.supersense.ng.data.DeviceTankSensor;

import io.realm.RealmQuery;

import java.util.Collection;
import java.util.List;

import lombok.NonNull;

public final class TankSensorRepository implements TankSensorSource {
    public final io.realm.Realm realm;
    /** Runs write transactions on realm, under the name the sensor manager uses. */
    public final TransactionStore store;
    /** realm, under the name the sharing sync's remote repository uses. */
    public final io.realm.Realm database;

    public TankSensorRepository(@NonNull io.realm.Realm aRealm) {
        realm = aRealm;
        store = new TransactionStore(aRealm);
        database = aRealm;
    }

    public final TankModel findByIdentifier(String theIdentifier) {
        final io.realm.Realm instance = realm;
        final RealmQuery query = instance.where(TankModel.class);
        query.equalTo("identifier", theIdentifier);
        // findFirst gives null when nothing matches; findIdentifierValue turns that into
        // Optional.absent().
        return (TankModel) query.findFirst();
    }

    public final SensorTankEntry findById(String theIdentifier) {
        final io.realm.Realm instance = realm;
        final RealmQuery query = instance.where(SensorTankEntry.class);
        query.equalTo("id", theIdentifier);
        return (SensorTankEntry) query.findFirst();
    }

    /**
     * Returns list with all sensor tanks in database.
     */
    @Override
    public Collection<TankRecord> findAllSensors() {
        final io.realm.Realm instance = realm;
        // Each row is passed through TankModel.copyFrom, then TankCastMapper; Guava's toList gives
        // an immutable list, so callers cannot add to it.
        final List<TankRecord> queryResult = com.google.common.collect.FluentIterable.from(instance.where(TankModel.class)
                .findAll())
                .transform(TankModel::copyFrom)
                .transform(TankCastMapper.INSTANCE)
                .toList();
        return queryResult;
    }

    @Override
    public com.google.common.base.Optional findIdentifierValue(Object theIdentifier) {
        final TankModel result = findByIdentifier((String) theIdentifier);
        return result != null ? com.google.common.base.Optional.of(result) : com.google.common.base.Optional.absent();
    }

    /** findIdentifierValue under the name the sync's device lookup uses. */
    public com.google.common.base.Optional findOptional(String theIdentifier) {
        return findIdentifierValue(theIdentifier);
    }

    /** hasShareTokens, under the name the share screen's forced sync calls: the sensor is in a link. */
    public boolean contains(DeviceTankSensor theSensor) {
        return hasShareTokens(theSensor);
    }

    @Override
    public boolean hasShareTokens(DeviceTankSensor theSensor) {
        // The entry id is built from the sensor by SensorTankEntry.formatKey, the same id field
        // that findById matches on.
        final String pk = SensorTankEntry.formatKey(theSensor);
        final io.realm.Realm instance = realm;
        final RealmQuery query = instance.where(SensorTankEntry.class);
        query.equalTo("id", pk);
        query.isNotEmpty("shareTokens");
        // The shareTokens. prefix applies the expiry group to the linked tokens: a link counts if
        // it never expires (expiresIn 0), or is a one-day link created under 24 hours ago, or is a
        // seven-day link created under seven days ago; a one-day link made 30 hours ago no longer
        // counts.
        ShareToken.filterExpired(query, "shareTokens.");
        // Only existence matters, so at most one row is counted.
        query.limit(1L);
        return query.count() != 0L;
    }

    @Override
    public void refresh(Object theTank) {
        final TankRecord tank = (TankRecord) theTank;
        // A record of any other type throws IllegalArgumentException before any lookup or write.
        Preconditions.checkArgument(tank.getTankType() == SensorType.FluidTank);

        final TankModel managed = findByIdentifier(tank.getTankIdentifier());
        // A tank with no stored row is skipped without error.
        if (managed != null) {
            final io.realm.Realm instance = realm;
            instance.executeTransaction(new TankRefreshTransaction(managed));
        }
    }

    @Override
    public void copyIfUnmanaged(Object theTank) {
        final TankRecord castTank = (TankRecord) theTank;
        Preconditions.checkArgument(castTank.getTankType() == SensorType.FluidTank);

        final TankModel castModel = AppUtils.castOrNull(castTank, TankModel.class);
        // A record that is already a managed TankModel is left alone; otherwise
        // TankCopyTransaction writes it into the Realm.
        if (castModel == null || !io.realm.RealmObject.isManaged(castModel)) {
            final io.realm.Realm instance = realm;
            instance.executeTransaction(new TankCopyTransaction(castTank));
        }
    }

    /** Alias of findByIdentifier. */
    public final TankModel findTank(String theIdentifier) {
        return findByIdentifier(theIdentifier);
    }

    /** Alias of copyIfUnmanaged. */
    public void clearTank(Object theTank) {
        copyIfUnmanaged(theTank);
    }

    /** Alias of refresh. */
    public void removeTank(Object theTank) {
        refresh(theTank);
    }

    /** Same as hasShareTokens: a sensor syncs while it has share tokens. */
    public boolean canSync(DeviceTankSensor theSensor) {
        return hasShareTokens(theSensor);
    }
}
