package app.tank.sensor;

import io.realm.Realm;

/**
 * Runs write transactions on a repository's Realm, under the name the sensor manager calls
 * (store.execute). It holds nothing but that Realm.
 */
public final class TransactionStore {
    public final Realm realm;

    public TransactionStore(Realm realm) {
        this.realm = realm;
    }

    /** Same as Realm.executeTransaction. */
    public void execute(Realm.Transaction transaction) {
        realm.executeTransaction(transaction);
    }
}
