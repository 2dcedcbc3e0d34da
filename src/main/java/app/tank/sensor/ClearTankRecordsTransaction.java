/*
 * Realm transaction that loads every SensorTankEntry and sets each one's label to null, leaving
 * the entries themselves in place.
 */
package app.tank.sensor;

import io.realm.RealmQuery;

public final class ClearTankRecordsTransaction implements io.realm.Realm.Transaction
{
    public static final ClearTankRecordsTransaction INSTANCE = new ClearTankRecordsTransaction();

    @Override
    public final void execute(io.realm.Realm realm)
    {
        io.realm.RealmResults tankEntries = realm.where(SensorTankEntry.class).findAll();
        java.util.Iterator iterator = tankEntries.iterator();

        // Runs inside the transaction, so all label changes take effect together; with no entries
        // the loop does nothing.
        while (iterator.hasNext())
        {
            SensorTankEntry entry = (SensorTankEntry) iterator.next();

            entry.setLabel(null);
        }
    }
}
