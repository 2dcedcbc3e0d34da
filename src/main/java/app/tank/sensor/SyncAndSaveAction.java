package app.tank.sensor;

import k.b.z0.n_2;

public final class SyncAndSaveAction implements k.b.x.a_2 {

    public final ShareTokenRepository target;
    public final ShareToken item;

    public SyncAndSaveAction(ShareTokenRepository target, ShareToken item) {
        this.target = target;
        this.item = item;
    }

    @Override
    public void a(k.b.x realm) {
        ShareTokenRepository t = target;
        ShareToken item = this.item;

        if (item == null)
            throw new NullPointerException();

        // An instance that is not an n_2 is looked up by its token first. A failed lookup leaves
        // null and fails at deleteFromRealm.
        ShareToken managed = item instanceof n_2 ? item : t.findByToken(item.getToken());

        // Deletes the token from the realm.
        managed.deleteFromRealm();
    }
}
