/*
 * Logs the id of a newly created remote tank at debug level, then an info line marking the
 * creation as done.
 */
package app.fluidtank.sync;

import io.reactivex.functions.Consumer;

public final class TankCreatedLogger implements Consumer {

    public static final TankCreatedLogger INSTANCE = new TankCreatedLogger();

    @Override
    public final void accept(Object o) {
        final String id = (String) o;
        timber.log.Timber.tag("network").d("Created remote tank with ID: %s", id);
        timber.log.Timber.tag("network").i("Created remote tank -- done");
    }
}
