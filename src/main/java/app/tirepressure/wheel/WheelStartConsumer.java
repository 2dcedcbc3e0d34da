package app.tirepressure.wheel;

import k.a.i0.e_2;

final class WheelStartConsumer implements e_2 {

  final TirePressurePresenter presenter;

  WheelStartConsumer(TirePressurePresenter tirePressurePresenter) {
    this.presenter = tirePressurePresenter;
  }

  /**
   * The emitted value is ignored; every emission reloads all wheels.
   */
  @Override
  public final void accept(Object obj) {
    this.presenter.reloadWheels();
  }
}
