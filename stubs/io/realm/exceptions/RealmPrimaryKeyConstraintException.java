// Stand-in for Realm (io.realm), whose native library does not load on a plain JVM: see ../Realm.java.
package io.realm.exceptions;

/** Thrown when an object is stored under a primary key that another stored object already has. */
public class RealmPrimaryKeyConstraintException extends RuntimeException {

    public RealmPrimaryKeyConstraintException(String message) {
        super(message);
    }
}
