/*
 * Logs the updated tank's id at debug level, then a done marker at info level, both under the
 * "network" tag; updateRemoteTank runs this once the update completes.
 */
package app.fluidtank.sync;

public final class TankUpdatedAction implements io.reactivex.functions.Action {
    public final String id;

    @Override
    public final void run() {
        String id = this.id;
        timber.log.Timber.tag("network").d("Updated remote tank with ID: %s", id);
        timber.log.Timber.tag("network").i("Updated remote tank -- done");
    }

    public TankUpdatedAction(String id) {
        this.id = id;
    }
}
