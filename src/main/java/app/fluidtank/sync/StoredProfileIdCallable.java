package app.fluidtank.sync;

import java.util.concurrent.Callable;

/**
 * The stored profile token of the sync, read by a TpmsProfileTokenLoader: the callable under the
 * name TpmsProfileSync uses.
 */
public final class StoredProfileIdCallable implements Callable {
    public final TpmsProfileTokenLoader loader;

    @Override
    public final Object call() {
        return this.loader.call();
    }

    public StoredProfileIdCallable(TpmsProfileSync tpmsProfileSync) {
        this.loader = new TpmsProfileTokenLoader(tpmsProfileSync);
    }
}
