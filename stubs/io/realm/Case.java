// Stand-in for Realm (io.realm), whose native library does not load on a plain JVM: see Realm.java.
package io.realm;

/** Whether string conditions of a query respect letter case. */
public enum Case {
    SENSITIVE,
    INSENSITIVE
}
