/*
 * When run as an Rx Action, writes one debug line under the Timber tag "network" that names the
 * share link's token.
 */
package app.fluidtank.sync;

import app.tank.sensor.ShareToken;

import io.reactivex.functions.Action;

/**
 * Logs that a share link was deleted.
 */
public final class LinkDeletedLogger implements Action {
    public final ShareToken token;

    public LinkDeletedLogger(ShareToken token) {
        this.token = token;
    }

    @Override
    public void run() {
        timber.log.Timber.tag("network").d("Deleted share link: %s", token.getToken());
    }
}
