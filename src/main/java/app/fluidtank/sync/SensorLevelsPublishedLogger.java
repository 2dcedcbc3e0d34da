/*
 * Completion action that logs at debug level how many tanks had their levels published, then a
 * fixed done line at info level. The count is the list's size when the action runs.
 */
package app.fluidtank.sync;

import java.util.List;

import io.reactivex.functions.Action;

public final class SensorLevelsPublishedLogger implements Action {

  public final List tanks;

  public SensorLevelsPublishedLogger(List list) {
    this.tanks = list;
  }

  @Override
  public final void run() {
    List<?> list = this.tanks;
    timber.log.Timber.tag("network")
        .d("Published sensor levels of %d tanks", list.size());
    timber.log.Timber.tag("network").i("Published sensor levels -- done");
  }
}
