package app.fluidtank.sync;

import java.util.concurrent.Callable;

/**
 * The fallback profile fetch of the sync, made by a DefaultSyncCall: the callable under the name
 * TpmsProfileSync uses.
 */
public final class FallbackProfileCallable implements Callable {
    public final DefaultSyncCall call;

    @Override
    public final Object call() {
        return this.call.call();
    }

    public FallbackProfileCallable(TpmsProfileSync tpmsProfileSync) {
        this.call = new DefaultSyncCall(tpmsProfileSync);
    }
}
