/*
 * Realm transaction that deletes one ShareToken. A managed item is deleted directly, and an
 * unmanaged one is first looked up by its token through the repository. A null item throws
 * NullPointerException before any lookup.
 */
package app.tank.sensor;


public final class SyncAndSaveAction implements io.realm.Realm.Transaction {

    public final ShareTokenRepository target;
    public final ShareToken item;

    public SyncAndSaveAction(ShareTokenRepository target, ShareToken item) {
        this.target = target;
        this.item = item;
    }

    @Override
    public void execute(io.realm.Realm realm) {
        ShareTokenRepository t = target;
        ShareToken item = this.item;

        if (item == null)
            throw new NullPointerException();

        ShareToken managed = io.realm.RealmObject.isManaged(item) ? item : t.findByToken(item.getToken());

        managed.deleteFromRealm();
    }
}
