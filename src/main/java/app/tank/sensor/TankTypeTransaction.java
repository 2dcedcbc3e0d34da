/*
 * Realm transaction that sets the tank type by having the owner's helper apply defaults for that
 * type to the owner's configuration entry; RealmTankPreferences.setType runs it.
 */
package app.tank.sensor;

public final class TankTypeTransaction implements io.realm.Realm.Transaction {
    public final RealmTankPreferences owner;
    public final TankType type;

    public TankTypeTransaction(RealmTankPreferences theOwner, TankType theType) {
        owner = theOwner;
        type = theType;
    }

    @Override
    public void execute(io.realm.Realm realm) {
        final RealmTankPreferences ownerCopy = owner;
        ownerCopy.helper.applyDefaults(ownerCopy.configuration, type);
    }
}
