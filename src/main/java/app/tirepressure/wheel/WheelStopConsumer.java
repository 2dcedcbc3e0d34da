/*
 * RxJava consumer that ignores the emitted value and has the tire-pressure presenter apply unit
 * settings again.
 */
package app.tirepressure.wheel;

import io.reactivex.functions.Consumer;

final class WheelStopConsumer implements Consumer {

  final TirePressurePresenter presenter;

  WheelStopConsumer(TirePressurePresenter tirePressurePresenter) {
    this.presenter = tirePressurePresenter;
  }

  @Override
  public final void accept(Object obj) {
    this.presenter.applyUnitSettings();
  }
}
