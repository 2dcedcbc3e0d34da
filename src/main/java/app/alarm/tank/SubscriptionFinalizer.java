package app.alarm.tank;

import de.galtario.supersense.ng.data.DeviceTankSensor;

import lombok.RequiredArgsConstructor;

/** Logs the end of a sensor's direct level subscription (LevelSubscriber). */
@RequiredArgsConstructor
public final class SubscriptionFinalizer implements io.reactivex.functions.Action {
  public final DeviceTankSensor sensor;

  @Override
  public void run() {
    timber.log.Timber.tag("reactive").d("Finalized direct subscription: %s", sensor);
  }
}
