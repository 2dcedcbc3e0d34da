package app.tank.sensor;

import io.realm.internal.Table;

public final class SensorTableClearer implements k.b.x.a_2 {

    /**
     * Stateless, so the single instance can be shared.
     */
    public static final SensorTableClearer INSTANCE = new SensorTableClearer();

    @Override
    public void a(k.b.x realm) {
        realm.i();
        // Checked before the table is touched, so a partial realm is left unchanged.
        if (realm.o.isPartial()) {
            throw new IllegalStateException("This API is not supported by partially synchronized Realms. Either unsubscribe using 'Realm.unsubscribeAsync()' or delete the objects using a query and 'RealmResults.deleteAllFromRealm()'");
        }
        // Clears the whole ShareToken table.
        Table table = realm.t.g(ShareToken.class);
        boolean ret = realm.o.isPartial();
        table.b();
        table.nativeClear(table.m, ret);
    }
}
