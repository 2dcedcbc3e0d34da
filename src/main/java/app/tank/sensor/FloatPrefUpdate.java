/*
 * Realm transaction that stores value unchanged as the configuration's tara weight, without the
 * division by 10 that IntPrefUpdate applies for "pref_sensor_tara_weight".
 */
package app.tank.sensor;

public final class FloatPrefUpdate implements io.realm.Realm.Transaction {
    public final RealmTankPreferences owner;
    public final float value;

    public FloatPrefUpdate(RealmTankPreferences owner, float value) {

        this.owner = owner;
        this.value = value;
    }

    @Override
    public void execute(io.realm.Realm realm) {
        owner.configuration.setTaraWeight(value);
    }
}
