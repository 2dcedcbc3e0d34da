// Stand-in for Realm (io.realm), whose native library does not load on a plain JVM: see Realm.java.
package io.realm;

/** Marks a class whose objects a Realm stores. */
public interface RealmModel {
}
