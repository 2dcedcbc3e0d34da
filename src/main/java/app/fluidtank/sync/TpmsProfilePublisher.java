package app.fluidtank.sync;

import java.util.concurrent.Callable;

/**
 * The start of a send of tyre data (SensorSyncChain): the same gate as AuthCheckCallable, so that
 * only a signed-in user's data goes to the sharing server; the remote profile that the sensors
 * belong to is found or made as each sensor's remote id is (TpmsRepository.updatePosition).
 */
public final class TpmsProfilePublisher implements Callable {
    public final AuthCheckCallable authCheck;

    public TpmsProfilePublisher(TpmsRepository repository) {
        this.authCheck = new AuthCheckCallable(repository);
    }

    @Override
    public final Object call() {
        return this.authCheck.call();
    }
}
