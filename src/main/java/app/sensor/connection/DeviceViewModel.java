/*
 * Presenter for one sensor built on the shared view presenter base; it keeps the SensorDevice
 * passed in as a public repository field.
 */
package app.sensor.connection;

import g.a.a.o0.a.tpmssource.SensorDevice;
import app.ui.mvp.MvpPresenter;
import app.ui.mvp.ViewPresenter;

import java.time.Instant;
import java.util.function.Function;

/**
 * Presenter for a single sensor.
 */
public final class DeviceViewModel extends ViewPresenter implements MvpPresenter {
  public final SensorDevice repository;

  public DeviceViewModel(
      SensorDevice repository,
      Function<Instant, String> timeFormatter) {
    this.repository = repository;
  }
}
