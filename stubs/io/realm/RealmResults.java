// Stand-in for Realm (io.realm), whose native library does not load on a plain JVM: see Realm.java.
package io.realm;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

/** The live results of a query: every read sees the Realm as it is now. */
public class RealmResults<E> extends AbstractList<E> {

    private final Realm realm;
    private final Supplier<List<E>> rows;

    RealmResults(Realm realm, Supplier<List<E>> rows) {
        this.realm = realm;
        this.rows = rows;
    }

    @Override
    public E get(int location) {
        return rows.get().get(location);
    }

    @Override
    public int size() {
        return rows.get().size();
    }

    public E first(E defaultValue) {
        List<E> list = rows.get();
        return list.isEmpty() ? defaultValue : list.get(0);
    }

    public boolean deleteAllFromRealm() {
        realm.store.checkWritable();
        List<E> list = new ArrayList<>(rows.get());
        for (E row : list) {
            realm.store.remove(row);
        }
        return !list.isEmpty();
    }

    /** Emits these results now and after each commit. */
    public Flowable<RealmResults<E>> asFlowable() {
        RealmStore store = realm.store;
        return Flowable.create(emitter -> {
            emitter.onNext(this);
            Runnable listener = store.addListener(() -> emitter.onNext(this));
            emitter.setCancellable(() -> store.removeListener(listener));
        }, BackpressureStrategy.LATEST);
    }
}
