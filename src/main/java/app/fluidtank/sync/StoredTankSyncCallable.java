package app.fluidtank.sync;

import app.tank.sensor.ShareToken;
import app.tank.sensor.ShareTokenRepository;

import java.util.concurrent.Callable;

/**
 * Looks up the stored entry for the token and returns a completable: a fixed one when nothing is
 * stored, else a delete chain.
 */
public final class StoredTankSyncCallable implements Callable {
    public final TpmsRepository repository;
    public final String token;

    @Override
    public final Object call() {
        TpmsRepository repository = this.repository;
        String token = this.token;
        e.g.b.a.k_2 entry = ((ShareTokenRepository) repository.settings).findTokenEntry(token);
        k.a.a_2 completable;
        // No entry for this token, so there is no link to delete.
        if (!entry.c()) {
            completable = k.a.j0.e.a.e_2.j;
        } else {
            ShareToken storedToken = (ShareToken) entry.b();
            // The link is keyed by the token's timestamp; the command and the log run after
            // deletion.
            completable = repository.tankDao.deleteLink(storedToken.getTimestamp()).m(repository.scheduler)
                    .g(new TankCommandRunnable(repository, storedToken)).g(new LinkDeletedLogger(storedToken));
        }
        return completable;
    }

    public StoredTankSyncCallable(TpmsRepository repository, String token) {
        this.repository = repository;
        this.token = token;
    }
}
