package app.client.core.tanks.data;

import app.tank.sensor.DefaultSensorConfigRepository;

/**
 * The sensor configurations under the name the tank poll screen casts to; SensorConfigRepository
 * implements it.
 */
public interface TankSensorRepository extends DefaultSensorConfigRepository {
}
