/*
 * RxJava consumer that, on each emission, re-reads device records for the presenter's wheels and
 * rebuilds their entities through the shared wheelsById map. For each wheel with a sensor whose
 * unique id the repository finds, it copies the entity via toBuilder, fills it from the record at
 * the wheel's current position, and stores the result under the same id. The view is then notified
 * through publishWheels.
 */
package app.tirepressure.wheel;

import app.tank.sensor.TankRecord;
import app.tanks.core.calibration.TireRepository;

import com.google.common.base.Optional;
import io.reactivex.functions.Consumer;

final class WheelSyncConsumer implements Consumer {

  final TirePressurePresenter presenter;

  WheelSyncConsumer(TirePressurePresenter tirePressurePresenter) {
    this.presenter = tirePressurePresenter;
  }

  @Override
  public final void accept(Object obj) {
    // Refill every wheel that has a sensor whose device is still known, then publish once.
    boolean updated = false;
    for (WheelEntity wheelEntity : this.presenter.wheelsById.values()) {
      if (wheelEntity.hasSensor()) {
        // A wheel whose device is no longer found keeps its previous entity unchanged.
        Optional deviceOptional = ((TireRepository) this.presenter.wheelDataRepository).findOptional(wheelEntity.getUniqueId());
        if (deviceOptional.isPresent()) {
          WheelEntity.WheelEntityBuilder builder = wheelEntity.toBuilder();
          this.presenter.fillWheelDetails((TankRecord) deviceOptional.get(), wheelEntity.getPosition(), builder);
          this.presenter.wheelsById.put(wheelEntity.getUniqueId(), builder.build());
          updated = true;
        }
      }
    }
    // Publishing happens at most once per emission and is skipped entirely when no wheel was
    // rebuilt.
    if (updated) {
      this.presenter.publishWheels();
    }
  }
}
