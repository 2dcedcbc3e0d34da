package app.common.core.domain.data;

import app.tank.sensor.DefaultSensorConfigRepository;

/**
 * The sensor configurations under the name the fill level screen casts to; SensorConfigRepository
 * implements it.
 */
public interface TankSensorRepository extends DefaultSensorConfigRepository {
}
