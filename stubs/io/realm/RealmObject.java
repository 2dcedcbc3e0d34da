// Stand-in for Realm (io.realm), whose native library does not load on a plain JVM: see Realm.java.
package io.realm;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;

/** Base of the stored classes. An object is managed once a Realm holds it, and valid until it is deleted. */
public abstract class RealmObject implements RealmModel {

    /** The Realm that manages this object, null while it is unmanaged or after it was deleted. */
    transient Realm realm;

    public static boolean isManaged(RealmModel object) {
        return object instanceof RealmObject && ((RealmObject) object).realm != null;
    }

    public final boolean isManaged() {
        return isManaged(this);
    }

    public static boolean isValid(RealmModel object) {
        return !(object instanceof RealmObject) || ((RealmObject) object).isValid();
    }

    /** An unmanaged object is always valid; a managed one while its Realm still holds it. */
    public final boolean isValid() {
        return realm == null || realm.store.contains(this);
    }

    public final void deleteFromRealm() {
        if (realm == null) {
            throw new IllegalArgumentException("Object not managed by Realm, so it cannot be removed.");
        }
        realm.store.remove(this);
    }

    /** Emits this object now and after each commit, while it stays valid. */
    @SuppressWarnings("unchecked")
    public final <E extends RealmObject> Flowable<E> asFlowable() {
        if (realm == null) {
            throw new IllegalArgumentException("Cannot create Observables from unmanaged RealmObjects");
        }
        RealmStore store = realm.store;
        E self = (E) this;
        return Flowable.create(emitter -> {
            emitter.onNext(self);
            Runnable listener = store.addListener(() -> {
                if (isValid()) {
                    emitter.onNext(self);
                }
            });
            emitter.setCancellable(() -> store.removeListener(listener));
        }, BackpressureStrategy.LATEST);
    }
}
