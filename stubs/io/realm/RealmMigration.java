// Stand-in for Realm (io.realm), whose native library does not load on a plain JVM: see Realm.java.
package io.realm;

/** Moves a stored database from an older schema to the current one. */
public interface RealmMigration {
}
