/*
 * Stateless Realm transaction, shared through INSTANCE, that deletes every stored ShareToken
 * object.
 */
package app.tank.sensor;


public final class SensorTableClearer implements io.realm.Realm.Transaction {

    public static final SensorTableClearer INSTANCE = new SensorTableClearer();

    @Override
    public void execute(io.realm.Realm realm) {
        realm.delete(ShareToken.class);

    }
}
