package app.alarm.tank;

import de.galtario.supersense.ng.data.DeviceTankSensor;

import lombok.RequiredArgsConstructor;

@RequiredArgsConstructor
public final class DelayedSubscriptionLogger implements k.a.i0.a_2 {
  public final DeviceTankSensor sensor;
  /**
   * The delay in milliseconds from LevelSubscriber, kept only for the log line written by run.
   */
  public final int time;

  @Override
  public void run() {
    w.a.a_2.a("reactive").k("Finalized delayed subscription: %s, time=%d", sensor, time);
  }
}
