/*
 * Completion action that logs at debug level the tank identifier of the device in the held
 * DataUpdate, then a fixed done line at info level. The identifier is read when the action runs,
 * not when it is constructed.
 */
package app.fluidtank.sync;

import io.reactivex.functions.Action;

public final class TpmsPublishedLogger implements Action {

  public final SensorUpdate.DataUpdate update;

  public TpmsPublishedLogger(SensorUpdate.DataUpdate dataUpdate) {
    this.update = dataUpdate;
  }

  @Override
  public final void run() {
    SensorUpdate.DataUpdate dataUpdate = this.update;
    timber.log.Timber.tag("network").d("Published TPMS sensor (%s)", dataUpdate.device.getTankIdentifier());
    timber.log.Timber.tag("network").i("Published TPMS sensor -- done");
  }
}
