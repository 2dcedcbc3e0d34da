package app.tanks.list;

import k.a.i0.a_2;

final class WheelRefreshTask implements a_2 {
  final SensorSharePresenter presenter;

  WheelRefreshTask(SensorSharePresenter sensorSharePresenter) {
    this.presenter = sensorSharePresenter;
  }

  /**
   * Throws ClassCastException if the presenter's view is not a TankListView.
   */
  @Override
  public final void run() {
    ((TankListView) this.presenter.view).refresh();
  }
}
