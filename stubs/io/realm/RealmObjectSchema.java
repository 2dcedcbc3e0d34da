// Stand-in for Realm (io.realm), whose native library does not load on a plain JVM: see Realm.java.
package io.realm;

/** The schema of one stored class. */
public abstract class RealmObjectSchema {

    /** Work done on each object of a class during a schema migration. */
    public interface Function {
        void apply(DynamicRealmObject object);
    }
}
