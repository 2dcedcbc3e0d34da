/*
 * A RealmMigration implementation that declares no members of its own.
 */
package app.tank.sensor;

public final class EmptyRealmModule implements io.realm.RealmMigration {
}
