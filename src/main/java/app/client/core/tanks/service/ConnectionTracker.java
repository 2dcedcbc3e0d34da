package app.client.core.tanks.service;

import java.util.Collection;

/**
 * The identifiers of the connected devices; SensorManager implements it.
 */
public interface ConnectionTracker {

    Collection<String> getConnectedIds();
}
