package app.client.core.next.data;

import java.util.Set;

import app.tanks.core.sensor.Direction;

/**
 * Where the choice of armed motion directions is saved; the app's settings store is the one.
 */
public interface SettingsRepository {

    void saveActiveDirections(Set<Direction> directions);
}
