package app.client.core.tanks.data;

import app.tank.sensor.CachePolicy;

/**
 * CachePolicy under the name the tank poll screen reads Freshness from; never instantiated.
 */
public abstract class ReadingState extends CachePolicy {

    private ReadingState() {
        super(0, 0, 0, 0, 0L);
    }
}
