/*
 * Logs the sensor and delay of a delayed level subscription at debug level under the reactive tag,
 * when LevelSubscriber's doFinally runs it.
 */
package app.alarm.tank;

import de.galtario.supersense.ng.data.DeviceTankSensor;

import lombok.RequiredArgsConstructor;

@RequiredArgsConstructor
public final class DelayedSubscriptionLogger implements io.reactivex.functions.Action {
  public final DeviceTankSensor sensor;
  public final int time;

  @Override
  public void run() {
    timber.log.Timber.tag("reactive").d("Finalized delayed subscription: %s, time=%d", sensor, time);
  }
}
