package app.tank.sensor;

import io.realm.RealmQuery;
import io.realm.internal.OsResults;

/**
 * Keeps every SensorTankEntry but sets its label to null. No entries are deleted.
 */
public final class ClearTankRecordsTransaction implements k.b.x.a_2
{
    public static final ClearTankRecordsTransaction INSTANCE = new ClearTankRecordsTransaction();

    @Override
    public final void a(k.b.x realm)
    {
        realm.i();

        k.b.j0 tankEntries = new RealmQuery<>(realm, SensorTankEntry.class).h();
        OsResults.a_2 iterator = tankEntries.new a_2();

        while (iterator.hasNext())
        {
            SensorTankEntry entry = (SensorTankEntry) iterator.next();

            entry.setLabel(null);
        }
    }
}
