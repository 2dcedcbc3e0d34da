/*
 * Completion action that logs an info line under the network tag once TPMS settings are published.
 * One shared instance.
 */
package app.fluidtank.sync;

public final class TpmsSettingsPublishedLogger implements io.reactivex.functions.Action {
    public static final TpmsSettingsPublishedLogger INSTANCE = new TpmsSettingsPublishedLogger();

    @Override
    public final void run() {
        timber.log.Timber.tag("network").i("Published TPMS settings");
    }
}
