package app.discovery;

import app.ui.mvp.MvpView;

import java.util.Collection;

/**
 * Methods for displaying the scan process.
 */
public interface ScanView extends MvpView {
  /**
   * Indicates that the searching for the sensors is in progress.
   */
  void showLoading();

  /**
   * Indicates that the searching for the sensors has been finished.
   */
  void showEmpty();

  /**
   * Activates or disables the scanning button.
   *
   * @param enabled the UI button state
   */
  void setScanActive(boolean enabled);

  /**
   * Updates the view with the device information.
   *
   * @param addresses the data to be shown on view
   */
  void showSensorIds(Collection<String> addresses);

  /**
   * Shown when a sensor list message doesn't match the expected format or names an unknown type.
   */
  void showParseError();
}
