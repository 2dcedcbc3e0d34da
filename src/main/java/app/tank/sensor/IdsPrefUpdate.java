/*
 * Realm transaction that stores the given int array as the configuration's levels; the array is
 * kept by reference, so edits made to it before execute runs are what setLevels receives.
 */
package app.tank.sensor;

public final class IdsPrefUpdate implements io.realm.Realm.Transaction {
    public final RealmTankPreferences owner;

    public final int[] ids;

    public IdsPrefUpdate(RealmTankPreferences owner, int[] ids) {
        this.owner = owner;
        this.ids = ids;
    }

    @Override
    public void execute(io.realm.Realm realm) {
        owner.configuration.setLevels(ids);
    }
}
