package app.fluidtank.sync;

import java.util.concurrent.Callable;

import k.a.j0.e.a.f_2;

/**
 * Reads token readiness each time call() runs, not at construction, and reports failure as a value
 * instead of throwing.
 */
public final class AuthCheckCallable implements Callable {
    public final TpmsRepository repository;

    public AuthCheckCallable(final TpmsRepository repository) {
        super();
        this.repository = repository;
    }

    @Override
    public final Object call() {
        k.a.a_2 completable;
        if (this.repository.tokenProvider.isReady()) {
            completable = k.a.j0.e.a.e_2.j;
        }
        else {
            // The message "Authentication is required" is what downstream handlers see when no
            // token is ready.
            completable = new f_2(new RuntimeException("Authentication is required"));
        }
        return completable;
    }
}
