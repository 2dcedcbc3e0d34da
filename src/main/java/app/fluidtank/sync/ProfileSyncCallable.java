package app.fluidtank.sync;

import java.util.concurrent.Callable;

/**
 * Gives the id of the remote TPMS profile: the first one profileIds resolves at call time.
 */
public final class ProfileSyncCallable implements Callable {
    public final TpmsProfileSync profileSync;

    public ProfileSyncCallable(TpmsProfileSync profileSync) {
        this.profileSync = profileSync;
    }

    @Override
    public final Object call() {
        return this.profileSync.profileIds.firstOrError();
    }
}
