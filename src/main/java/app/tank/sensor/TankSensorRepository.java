package app.tank.sensor;

import de.galtario.supersense.ng.data.DeviceTankSensor;

import io.realm.RealmQuery;

import java.util.Collection;
import java.util.List;

import lombok.NonNull;

public final class TankSensorRepository implements TankSensorSource {
    public final k.b.x realm;

    public TankSensorRepository(@NonNull k.b.x aRealm) {
        realm = aRealm;
    }

    public final TankModel findByIdentifier(String theIdentifier) {
        final k.b.x instance = realm;
        instance.i();
        final RealmQuery query = new RealmQuery<>(instance, TankModel.class);
        query.g("identifier", theIdentifier);
        return (TankModel) query.i();
    }

    /**
     * Looks up by the "id" field. hasShareTokens builds this key with SensorTankEntry.formatKey.
     */
    public final SensorTankEntry findById(String theIdentifier) {
        final k.b.x instance = realm;
        instance.i();
        final RealmQuery query = new RealmQuery<>(instance, SensorTankEntry.class);
        query.g("id", theIdentifier);
        return (SensorTankEntry) query.i();
    }

    /**
     * Returns list with all sensor tanks in database.
     */
    @Override
    public Collection<TankRecord> findAllSensors() {
        final k.b.x instance = realm;
        instance.i();
        // Each TankModel is copied with copyFrom and then mapped with TankCastMapper. The whole
        // list is built before it is returned.
        final List<TankRecord> queryResult = e.g.b.c.r_2.k(new RealmQuery<>(instance, TankModel.class)
                .h())
                .t(TankModel::copyFrom)
                .t(TankCastMapper.INSTANCE)
                .p();
        return queryResult;
    }

    @Override
    public e.g.b.a.k_2 findIdentifierValue(Object theIdentifier) {
        final TankModel result = findByIdentifier((String) theIdentifier);
        // A missing identifier yields e.g.b.a.a_2.j, and a match is wrapped in e.g.b.a.o_2.
        return result != null ? new e.g.b.a.o_2<>(result) : e.g.b.a.a_2.j;
    }

    @Override
    public boolean hasShareTokens(DeviceTankSensor theSensor) {
        // The key must come from formatKey to match the stored "id" values.
        final String pk = SensorTankEntry.formatKey(theSensor);
        final k.b.x instance = realm;
        instance.i();
        final RealmQuery query = new RealmQuery<>(instance, SensorTankEntry.class);
        query.g("id", pk);
        query.k("shareTokens");
        // The "shareTokens." prefix applies the expiry filter to the linked tokens, not to the
        // entry itself.
        ShareToken.filterExpired(query, "shareTokens.");
        query.l(1L);
        return query.b() != 0L;
    }

    @Override
    public void refresh(Object theTank) {
        final TankRecord tank = (TankRecord) theTank;
        e.g.a.c.a_2.f(tank.getTankType() == SensorType.FluidTank);

        final TankModel managed = findByIdentifier(tank.getTankIdentifier());
        // An unknown identifier is ignored and no transaction runs.
        if (managed != null) {
            final k.b.x instance = realm;
            instance.d0(new TankRefreshTransaction(managed));
        }
    }

    @Override
    public void copyIfUnmanaged(Object theTank) {
        final TankRecord castTank = (TankRecord) theTank;
        e.g.a.c.a_2.f(castTank.getTankType() == SensorType.FluidTank);

        final TankModel castModel = e.k.a.e_2.u(castTank, TankModel.class);
        // Copies only when the lookup returned null or an object that is not a k.b.z0.n_2.
        if (castModel == null || !(castModel instanceof k.b.z0.n_2)) {
            final k.b.x instance = realm;
            instance.d0(new TankCopyTransaction(castTank));
        }
    }
}
