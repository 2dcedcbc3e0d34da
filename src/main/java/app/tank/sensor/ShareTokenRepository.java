/*
 * Reads and deletes ShareToken rows in one Realm. findByToken returns the managed row, while
 * findAll and findTokenHolder hand out copies made with copyFromRealm that are detached from the
 * Realm. delete runs SyncAndSaveAction inside a write transaction. The get, find and delete
 * aliases forward to these.
 */
package app.tank.sensor;

import io.realm.RealmQuery;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;

import lombok.NonNull;

public final class ShareTokenRepository implements ShareTokenSource {
    public final io.realm.Realm realm;
    /** realm, under the name sign-out's reset uses. */
    public final io.realm.Realm database;

    public ShareTokenRepository(@NonNull io.realm.Realm aRealm) {
        realm = aRealm;
        database = aRealm;
    }

    public final ShareToken findByToken(String theToken) {
        final io.realm.Realm instance = realm;
        final RealmQuery query = instance.where(ShareToken.class);
        query.equalTo("token", theToken);
        // findFirst gives null when no row has this token.
        return (ShareToken) query.findFirst();
    }

    @Override
    public void delete(Object theToken) {
        final ShareToken managed = (ShareToken) theToken;
        final io.realm.Realm instance = realm;
        // executeTransaction runs synchronously; passing anything but a ShareToken fails at the
        // cast above with ClassCastException.
        instance.executeTransaction(new SyncAndSaveAction(this, managed));
    }

    /** findAll, under the name the share screen reads. */
    public Collection<ShareToken> getAll() {
        return findAll();
    }

    @Override
    public Collection<ShareToken> findAll() {
        final io.realm.Realm instance = realm;
        final io.realm.RealmResults results = instance.where(ShareToken.class).findAll();
        // detached copies of all results
        return instance.copyFromRealm(results);
    }

    @Override
    public com.google.common.base.Optional findTokenHolder(Object theToken) {
        final ShareToken managed = findByToken((String) theToken);
        final com.google.common.base.Optional acquired;
        // A missing token yields Optional.absent() rather than null; a found one is copied so the
        // caller never holds the managed row.
        if (managed != null) {
            final io.realm.Realm instance = realm;
            acquired = com.google.common.base.Optional.of(instance.copyFromRealm(managed));

        } else {
            acquired = com.google.common.base.Optional.absent();
        }
        return acquired;
    }

    /** findTokenHolder under the name the sharing sync uses. */
    public com.google.common.base.Optional findTokenEntry(String theToken) {
        return findTokenHolder(theToken);
    }

    /** delete under the name the sharing sync uses. */
    public void deleteShareToken(ShareToken theToken) {
        delete(theToken);
    }
}
