/*
 * Consumer that ignores its argument and writes one info line about fetching or creating the
 * remote TPMS profile under the "network" tag.
 */
package app.fluidtank.sync;

import io.reactivex.functions.Consumer;

public class FetchLogger implements Consumer {
    public static final FetchLogger INSTANCE = new FetchLogger();

    @Override
    public final void accept(final Object o) {
        timber.log.Timber.tag("network").i("Fetching/creating remote TPMS profile...");
    }
}
