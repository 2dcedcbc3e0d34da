// Stand-in for Realm (io.realm), whose native library does not load on a plain JVM: see Realm.java.
package io.realm;

import java.util.ArrayList;
import java.util.Arrays;

/** A list field of a stored object: a plain list; the Realm copies it when the object is stored. */
public class RealmList<E> extends ArrayList<E> {

    public RealmList() {
    }

    @SafeVarargs
    public RealmList(E... items) {
        super(Arrays.asList(items));
    }

    /** Deletes every object in the list from its Realm (which also takes them out of the list). */
    public void deleteAllFromRealm() {
        for (Object item : new ArrayList<>(this)) {
            ((RealmObject) item).deleteFromRealm();
        }
        clear();
    }
}
