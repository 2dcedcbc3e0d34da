/*
 * Turns the state of the repository's token provider into a Completable each time call() runs, so
 * that a chain wrapped in Completable.defer makes the authentication check at subscription time.
 */
package app.fluidtank.sync;

import java.util.concurrent.Callable;

import io.reactivex.Completable;

public final class AuthCheckCallable implements Callable {
    public final TpmsRepository repository;

    public AuthCheckCallable(final TpmsRepository repository) {
        super();
        this.repository = repository;
    }

    @Override
    public final Object call() {
        Completable completable;
        // A ready token gives a Completable that completes at once; otherwise the chain fails with
        // "Authentication is required".
        if (this.repository.tokenProvider.isReady()) {
            completable = Completable.complete();
        }
        else {
            completable = Completable.error(new RuntimeException("Authentication is required"));
        }
        return completable;
    }
}
