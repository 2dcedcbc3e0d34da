package app.alarm.tank;

import app.ble.discovery.TankEvents;

import lombok.RequiredArgsConstructor;

/** A cancellable that removes a listener from the sensor manager's set of listeners. */
@RequiredArgsConstructor
public final class RegistrationDisposable implements io.reactivex.functions.Cancellable {
  public final TankEvents store;
  public final TankEvents.Listener listener;

  /**
   * Casts store to SensorManager; any other TankEvents implementation throws ClassCastException.
   */
  @Override
  public void cancel() {
    ((SensorManager) store).listeners.remove(listener);
  }
}
