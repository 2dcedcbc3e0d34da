package app.sensor.state;

/**
 * Connection lifecycle of a sensor as shown in the device lists.
 */
public enum ConnectionState {
  /** The sensor is not connected. */
  Disconnected,
  /** A connection to the sensor is pending. */
  Connecting,
  /** The sensor is connected. */
  Connected
}
