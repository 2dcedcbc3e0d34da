/*
 * Builds, when called, the Completable that clears a stored share token. If no entry is stored for
 * the token, it completes at once; otherwise it deletes the link keyed by the entry's timestamp.
 */
package app.fluidtank.sync;

import app.tank.sensor.ShareToken;
import app.tank.sensor.ShareTokenRepository;

import java.util.concurrent.Callable;

public final class StoredTankSyncCallable implements Callable {
    public final TpmsRepository repository;
    public final String token;

    @Override
    public final Object call() {
        TpmsRepository repository = this.repository;
        String token = this.token;
        com.google.common.base.Optional entry = ((ShareTokenRepository) repository.settings).findTokenEntry(token);
        io.reactivex.Completable completable;
        if (!entry.isPresent()) {
            completable = io.reactivex.Completable.complete();
        } else {
            ShareToken storedToken = (ShareToken) entry.get();
            // Both follow-up actions run on repository.scheduler, TankCommandRunnable first and
            // then LinkDeletedLogger, and only when the deletion completes without error.
            completable = repository.tankDao.deleteLink(storedToken.getTimestamp()).observeOn(repository.scheduler)
                    .doOnComplete(new TankCommandRunnable(repository, storedToken)).doOnComplete(new LinkDeletedLogger(storedToken));
        }
        return completable;
    }

    public StoredTankSyncCallable(TpmsRepository repository, String token) {
        this.repository = repository;
        this.token = token;
    }
}
