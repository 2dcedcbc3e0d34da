package app.tirepressure.wheel;

import app.tank.sensor.TankRecord;
import app.tanks.core.calibration.TireRepository;

import e.g.b.a.k_2;
import k.a.i0.e_2;

final class WheelSyncConsumer implements e_2 {

  final TirePressurePresenter presenter;

  WheelSyncConsumer(TirePressurePresenter tirePressurePresenter) {
    this.presenter = tirePressurePresenter;
  }

  @Override
  public final void accept(Object obj) {
    // Refill every wheel that has a sensor whose device is still known, then publish once.
    boolean updated = false;
    for (WheelEntity wheelEntity : this.presenter.wheelsById.values()) {
      // Wheels without a sensor keep their current entry untouched.
      if (wheelEntity.hasSensor()) {
        k_2 deviceOptional = ((TireRepository) this.presenter.wheelDataRepository).findOptional(wheelEntity.getUniqueId());
        if (deviceOptional.c()) {
          // Starting from the existing entity keeps every field that fillWheelDetails does not
          // set.
          WheelEntity.WheelEntityBuilder builder = wheelEntity.toBuilder();
          this.presenter.fillWheelDetails((TankRecord) deviceOptional.b(), wheelEntity.getPosition(), builder);
          // Stored under the same id, so the wheel count never changes here.
          this.presenter.wheelsById.put(wheelEntity.getUniqueId(), builder.build());
          updated = true;
        }
      }
    }
    // Publishing only after a change spares the view redundant updates.
    if (updated) {
      this.presenter.publishWheels();
    }
  }
}
