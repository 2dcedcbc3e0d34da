package app.tank.sensor;

/**
 * Unchecked cast. An object that is not a TankInfo throws ClassCastException.
 */
public final class RealmObjectCaster implements k.a.i0.f_2<k.b.g0, TankInfo> {
    public static final RealmObjectCaster INSTANCE = new RealmObjectCaster();

    @Override
    public TankInfo apply(k.b.g0 realmObject) {
        return (TankInfo) realmObject;
    }
}
