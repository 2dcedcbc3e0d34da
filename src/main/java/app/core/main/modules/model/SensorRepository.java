/*
 * Wraps each stored share token from ShareTokenRepository in a Sensor, so that the share screen's
 * re-sync can read each link's token through Sensor.isShareable.
 */
package app.core.main.modules.model;

import app.tank.sensor.ShareToken;
import app.tank.sensor.ShareTokenRepository;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * The stored share links (ShareTokenRepository), as the share screen's re-sync reads them.
 */
public final class SensorRepository {
    public final ShareTokenRepository shareTokens;

    public SensorRepository(ShareTokenRepository shareTokens) {
        this.shareTokens = shareTokens;
    }

    public Collection<Sensor> getSensors() {
        // Each call builds a new list, in findAll's order; it is empty when no tokens are stored.
        List<Sensor> sensors = new ArrayList<>();
        for (ShareToken token : shareTokens.findAll()) {
            sensors.add(new Sensor(token));
        }
        return sensors;
    }
}
