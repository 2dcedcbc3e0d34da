package app.alarm.tank;

import java.util.concurrent.Callable;

import app.ble.discovery.TankEvents;

import lombok.RequiredArgsConstructor;

/** A callback to turn the SensorObservableSource into an RxJava observable. */
@RequiredArgsConstructor
public final class LevelSourceFactory implements Callable {
  public final TankEvents store;

  @Override
  public Object call() {
    // A new source is built on every call, so no subscriptions share one.
    SensorObservableSource source = new SensorObservableSource(store);
    return io.reactivex.Observable.create(source);
  }
}
