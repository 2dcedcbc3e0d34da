package app.discovery;

import app.ui.mvp.MvpView;

/**
 * Methods for displaying discovered sensors.
 */
public interface DevicesView extends MvpView {
  /** Displays information about the Bluetooth being disabled. */
  void showBluetoothOff();

  /** Displays information about a failed scan. */
  void showDisconnected();

  /**
   * Indicates that the searching for the sensors is in progress.
   */
  void showSearching();

  /**
   * Displays information about an invalid data from the device.
   *
   * @param deviceName name of the connected device
   */
  void showInvalidProtocol(String deviceName);

  /**
   * Displays information about a failed connection to the device.
   *
   * @param deviceName name of the connected device
   */
  void showDeviceFailure(String deviceName);

  /**
   * Updates the view with the device information.
   *
   * @param deviceList the data to be shown on view
   */
  void showDevices(DeviceListState deviceList);

  /**
   * Activates or disables the scanning button.
   *
   * @param enabled the UI button state
   */
  void setScanEnabled(boolean enabled);
}
