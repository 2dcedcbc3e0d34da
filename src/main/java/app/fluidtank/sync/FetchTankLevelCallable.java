package app.fluidtank.sync;

import de.galtario.supersense.ng.data.DeviceTankSensor;

import java.util.concurrent.Callable;

import k.a.j0.e.c.f_2;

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
    // Values are keyed by sensor identifier and cast to String; a value of any other type throws
    // ClassCastException.
    e.g.b.a.k_2 holder = e.g.b.a.k_2.a((String) sync.remoteConfig.values.get(sensor.identifier()));
    return holder.c()
        ? k.a.m_2.h(holder.b())
        : f_2.j;
  }
}
