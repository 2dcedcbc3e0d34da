package app.fluidtank.sync;

import java.util.concurrent.Callable;

/**
 * The link of a share token, synced with the server by TpmsRepository.syncProfile: the stored link
 * is deleted there and then here (StoredTankSyncCallable); an unknown token needs nothing.
 */
public final class ProfileSyncCompletable implements Callable {
    public final StoredTankSyncCallable sync;

    public ProfileSyncCompletable(TpmsRepository repository, String token) {
        this.sync = new StoredTankSyncCallable(repository, token);
    }

    @Override
    public Object call() {
        return sync.call();
    }
}
