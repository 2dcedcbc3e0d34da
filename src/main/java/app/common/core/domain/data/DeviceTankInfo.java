package app.common.core.domain.data;

import app.tank.sensor.TankInfo;

/**
 * A stored tank sensor configuration, under the name the fill level screen casts to;
 * SensorConfigEntry implements it.
 */
public interface DeviceTankInfo extends TankInfo {
}
