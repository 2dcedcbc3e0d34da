/*
 * Declares a nested listener whose three callbacks each get a SensorCallbacks instance, one also a
 * SensorKey.
 */
package app.alarm.tank;

import app.tanks.core.sensor.SensorKey;

public interface SensorCallbacks {

  /** A listener for sensor callbacks. */
  interface SensorCallbackListener {

    void onEventReceived(SensorCallbacks sensors, SensorKey sensor);

    void onCreated(SensorCallbacks sensors);

    void onUpdated(SensorCallbacks sensors);
  }
}
