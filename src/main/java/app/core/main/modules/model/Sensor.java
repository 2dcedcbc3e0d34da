package app.core.main.modules.model;

import app.tank.sensor.ShareToken;

/**
 * A stored share link as the share screen's re-sync reads it: isShareable gives the link's token,
 * under which its sensors are synced again.
 */
public final class Sensor {
    public final ShareToken shareToken;

    public Sensor(ShareToken shareToken) {
        this.shareToken = shareToken;
    }

    public String isShareable() {
        return shareToken.token();
    }
}
