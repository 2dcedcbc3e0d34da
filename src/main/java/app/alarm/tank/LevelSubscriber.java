/*
 * Maps a delay in milliseconds to a Flowable of one sensor's level updates, taken from the subject
 * that TankLevelManager keeps for that sensor. A positive delay cuts the stream into back-to-back
 * windows of that length and flattens each one through LevelRounder.INSTANCE. A delay of zero or
 * less uses the subject as it is. Either path attaches an action that runs when the stream ends.
 */
package app.alarm.tank;

import de.galtario.supersense.ng.data.DeviceTankSensor;

import java.util.Objects;
import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;

import lombok.RequiredArgsConstructor;

@RequiredArgsConstructor
public final class LevelSubscriber implements io.reactivex.functions.Function {
  public final TankLevelManager store;
  public final DeviceTankSensor sensor;

  @Override
  public Object apply(Object value) {
    Integer time = (Integer) value;
    Observable levels;
    // A null value fails on unboxing here; 500, for example, gives consecutive 500 ms windows.
    if (time > 0) {
      int delay = time;
      timber.log.Timber.tag("reactive").d("Subscribe delayed level: %s, time=%d", sensor, delay);

      Object subject = store.sensorLevelSubjects.get(sensor);
      // Throws NullPointerException when no subject is registered for the sensor; the direct
      // branch does the same.
      Objects.requireNonNull(subject);
      Observable hiddenLevels = ((io.reactivex.subjects.Subject) subject).hide();
      long timespan = delay;
      TimeUnit unit = TimeUnit.MILLISECONDS;
      io.reactivex.Scheduler scheduler = io.reactivex.schedulers.Schedulers.computation();
      int bufferSize = Observable.bufferSize();
      Objects.requireNonNull(scheduler, "scheduler is null");
      Objects.requireNonNull(unit, "unit is null");
      // Split the level updates into time windows of the given delay and merge them again
      levels =
          hiddenLevels.window(timespan, timespan, unit, scheduler, bufferSize)
              .flatMap(LevelRounder.INSTANCE, false, Integer.MAX_VALUE)
              .doFinally(new DelayedSubscriptionLogger(sensor, delay));
    } else {
      timber.log.Timber.tag("reactive").d("Subscribe direct level: %s", sensor);

      Object subject = store.sensorLevelSubjects.get(sensor);
      Objects.requireNonNull(subject);
      levels = ((io.reactivex.subjects.Subject) subject).doFinally(new SubscriptionFinalizer(sensor));
    }
    // LATEST keeps only the newest item while a slow consumer is behind.
    return levels.toFlowable(io.reactivex.BackpressureStrategy.LATEST);
  }
}
