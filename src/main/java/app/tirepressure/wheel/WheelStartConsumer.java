/*
 * RxJava consumer that ignores the emitted value and has the tire-pressure presenter reload its
 * wheels.
 */
package app.tirepressure.wheel;

import io.reactivex.functions.Consumer;

final class WheelStartConsumer implements Consumer {

  final TirePressurePresenter presenter;

  WheelStartConsumer(TirePressurePresenter tirePressurePresenter) {
    this.presenter = tirePressurePresenter;
  }

  @Override
  public final void accept(Object obj) {
    this.presenter.reloadWheels();
  }
}
