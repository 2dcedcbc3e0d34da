/*
 * Callable that, on each call, returns whatever fetchTpmsProfile on the held TpmsProfileSync
 * yields, passing null as its argument.
 */
package app.fluidtank.sync;

import java.util.concurrent.Callable;

public final class DefaultSyncCall implements Callable {
    public final TpmsProfileSync service;

    @Override
    public final Object call() {
        return this.service.fetchTpmsProfile(null);
    }

    public DefaultSyncCall(TpmsProfileSync tpmsProfileSync) {
        this.service = tpmsProfileSync;
    }
}
