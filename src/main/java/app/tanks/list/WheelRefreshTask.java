/*
 * RxJava Action that, when run, casts the shared presenter's view to TankListView and asks it to
 * refresh.
 */
package app.tanks.list;

import io.reactivex.functions.Action;

public final class WheelRefreshTask implements Action {
  final SensorSharePresenter presenter;

  public WheelRefreshTask(SensorSharePresenter sensorSharePresenter) {
    this.presenter = sensorSharePresenter;
  }

  @Override
  public final void run() {
    ((TankListView) this.presenter.view).refresh();
  }
}
