package app.tirepressure.wheel;

import k.a.i0.e_2;

final class WheelStopConsumer implements e_2 {

  final TirePressurePresenter presenter;

  WheelStopConsumer(TirePressurePresenter tirePressurePresenter) {
    this.presenter = tirePressurePresenter;
  }

  /**
   * The emitted value is ignored; every emission reapplies unit settings.
   */
  @Override
  public final void accept(Object obj) {
    this.presenter.applyUnitSettings();
  }
}
