/*
 * Looks up the sensor's identifier in the remote config values and wraps the result as a Maybe. A
 * key that is present yields its value, and a missing key or one mapped to null yields an empty
 * Maybe. Optional.fromNullable bridges the nullable lookup, and a non-String value throws
 * ClassCastException.
 */
package app.fluidtank.sync;

import de.galtario.supersense.ng.data.DeviceTankSensor;

import java.util.concurrent.Callable;

import io.reactivex.Maybe;

public final class FetchTankLevelCallable implements Callable {

  public final DeviceSync deviceSync;
  public final DeviceTankSensor sensor;

  public FetchTankLevelCallable(DeviceSync sync, DeviceTankSensor sensor) {
    this.deviceSync = sync;
    this.sensor = sensor;
  }

  @Override
  public final Object call() {
    DeviceSync sync = this.deviceSync;
    DeviceTankSensor sensor = this.sensor;
    com.google.common.base.Optional holder = com.google.common.base.Optional.fromNullable((String) sync.remoteConfig.values.get(sensor.identifier()));
    return holder.isPresent()
        ? Maybe.just(holder.get())
        : Maybe.empty();
  }
}
