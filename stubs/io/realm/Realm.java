// Stand-in for Realm (io.realm), the object database that the app stores its sensors, tanks, tyres and share
// tokens in. Realm's native library is built for Android's bionic libc and does not load on a plain JVM, so this
// folder holds a small in-memory replacement of the Realm members that the app calls: a Realm keeps its objects in
// memory for as long as the process lives (Realm.init starts an empty one), queries read the objects' fields by
// reflection, write transactions can be cancelled, and results and objects tell their Flowables of each commit.
package io.realm;

import android.content.Context;

import java.io.Closeable;
import java.util.ArrayList;
import java.util.List;

/** A Realm: the objects of one database and the transactions that change them. */
public class Realm implements Closeable {

    private static RealmStore defaultStore;

    final RealmStore store;

    Realm(RealmStore store) {
        this.store = store;
    }

    /** Starts the process's database, empty. */
    public static synchronized void init(Context context) {
        defaultStore = new RealmStore();
    }

    public static synchronized Realm getDefaultInstance() {
        if (defaultStore == null) {
            throw new IllegalStateException("Call `Realm.init(Context)` before calling this method.");
        }
        return new Realm(defaultStore);
    }

    public <E extends RealmModel> RealmQuery<E> where(Class<E> clazz) {
        return new RealmQuery<>(this, clazz);
    }

    public void beginTransaction() {
        store.begin();
    }

    public void commitTransaction() {
        store.commit();
    }

    public void cancelTransaction() {
        store.cancel();
    }

    public boolean isInTransaction() {
        return store.inTransaction();
    }

    /** Runs the transaction and commits it; when it throws, its changes are cancelled and the error passed on. */
    public void executeTransaction(Transaction transaction) {
        beginTransaction();
        try {
            transaction.execute(this);
        } catch (RuntimeException | Error e) {
            if (isInTransaction()) {
                cancelTransaction();
            }
            throw e;
        }
        commitTransaction();
    }

    /** Stores a copy of the object and returns that copy, which is managed by this Realm. */
    public <E extends RealmModel> E copyToRealm(E object) {
        return store.copyIn(this, object, false);
    }

    /** Like copyToRealm, but an object with the same primary key is updated instead of refused. */
    public <E extends RealmModel> E copyToRealmOrUpdate(E object) {
        return store.copyIn(this, object, true);
    }

    public void insert(RealmModel object) {
        store.copyIn(this, object, false);
    }

    public void insertOrUpdate(RealmModel object) {
        store.copyIn(this, object, true);
    }

    /** A detached copy of a stored object and the objects it links to. */
    public <E extends RealmModel> E copyFromRealm(E object) {
        return store.copyOut(object);
    }

    public <E extends RealmModel> List<E> copyFromRealm(Iterable<E> objects) {
        List<E> copies = new ArrayList<>();
        for (E object : objects) {
            copies.add(store.copyOut(object));
        }
        return copies;
    }

    /** Deletes every stored object of the class. */
    public void delete(Class<? extends RealmModel> clazz) {
        store.checkWritable();
        for (Object object : new ArrayList<>(store.table(clazz))) {
            store.remove(object);
        }
    }

    @Override
    public void close() {
    }

    /** The work of one write transaction. */
    public interface Transaction {
        void execute(Realm realm);
    }
}
