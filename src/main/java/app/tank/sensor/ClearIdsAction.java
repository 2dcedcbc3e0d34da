/*
 * Realm transaction that replaces the owner configuration's levels with an empty int array and
 * leaves every other field as it is.
 */
package app.tank.sensor;

public final class ClearIdsAction implements io.realm.Realm.Transaction {
    public final RealmTankPreferences owner;

    public ClearIdsAction(RealmTankPreferences owner) {

        this.owner = owner;
    }

    @Override
    public void execute(io.realm.Realm realm) {
        owner.configuration.setLevels(new int[0]);
    }
}
