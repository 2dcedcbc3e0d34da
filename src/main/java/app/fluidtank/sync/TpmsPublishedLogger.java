package app.fluidtank.sync;

import k.a.i0.a_2;

/**
 * Logs the identifier of the published sensor and then a done line, using the update captured at
 * construction.
 */
public final class TpmsPublishedLogger implements a_2 {

  public final SensorUpdate.DataUpdate update;

  public TpmsPublishedLogger(SensorUpdate.DataUpdate dataUpdate) {
    this.update = dataUpdate;
  }

  @Override
  public final void run() {
    SensorUpdate.DataUpdate dataUpdate = this.update;
    w.a.a_2.a("network").a("Published TPMS sensor (%s)", dataUpdate.device.identifier());
    w.a.a_2.a("network").f("Published TPMS sensor -- done");
  }
}
