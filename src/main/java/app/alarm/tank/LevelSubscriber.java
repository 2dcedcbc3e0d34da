package app.alarm.tank;

import de.galtario.supersense.ng.data.DeviceTankSensor;

import java.util.Objects;
import java.util.concurrent.TimeUnit;

import k.a.j0.e.e.f1;

import lombok.RequiredArgsConstructor;

@RequiredArgsConstructor
public final class LevelSubscriber implements k.a.i0.f_2 {
  public final TankLevelManager store;
  public final DeviceTankSensor sensor;

  @Override
  public Object apply(Object value) {
    // A null value throws NullPointerException when unboxed in the comparison.
    Integer time = (Integer) value;
    k.a.r_2 levels;
    // Zero and negative values both take the direct path.
    if (time > 0) {
      int delay = time;
      w.a.a_2.a("reactive").k("Subscribe delayed level: %s, time=%d", sensor, delay);

      Object subject = store.sensorLevelSubjects.get(sensor);
      // Throws when no subject is registered for this sensor.
      Objects.requireNonNull(subject);
      k.a.r_2 hiddenLevels = ((k.a.o0.c_2) subject).o();
      // The same value is passed as both span and skip, so windows follow each other without
      // overlap or gaps. Example: time=500 gives back-to-back 500 ms windows.
      long timespan = delay;
      TimeUnit unit = TimeUnit.MILLISECONDS;
      k.a.x scheduler = k.a.n0.a_2.b;
      int bufferSize = k.a.h_2.j;
      k.a.j0.b.b_2.a(bufferSize, "bufferSize");
      Objects.requireNonNull(scheduler, "scheduler is null");
      Objects.requireNonNull(unit, "unit is null");
      // Split the level updates into time windows of the given delay and merge them again
      levels =
          new f1<>(hiddenLevels, timespan, timespan, unit, scheduler, Long.MAX_VALUE, bufferSize, false)
              .u(LevelRounder.INSTANCE, false, Integer.MAX_VALUE)
              .p(new DelayedSubscriptionLogger(sensor, delay));
    } else {
      w.a.a_2.a("reactive").k("Subscribe direct level: %s", sensor);

      Object subject = store.sensorLevelSubjects.get(sensor);
      Objects.requireNonNull(subject);
      levels = ((k.a.o0.c_2) subject).p(new SubscriptionFinalizer(sensor));
    }
    return levels.T(5);
  }
}
