/*
 * RxJava mapping step that casts each RealmObject to TankInfo; any object that is not a TankInfo
 * throws ClassCastException.
 */
package app.tank.sensor;

public final class RealmObjectCaster implements io.reactivex.functions.Function<io.realm.RealmObject, TankInfo> {
    public static final RealmObjectCaster INSTANCE = new RealmObjectCaster();

    @Override
    public TankInfo apply(io.realm.RealmObject realmObject) {
        return (TankInfo) realmObject;
    }
}
