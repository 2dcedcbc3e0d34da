/*
 * Wheel screen operations: show a WheelData or hide the wheels, set the busy and alarm states, and
 * refresh.
 */
package app.tirepressure.wheel;

import app.ui.mvp.MvpView;

public interface WheelView
extends MvpView {
  void showWheels(WheelData wheelData);

  void hideWheels();

  void setBusy(boolean isBusy);

  void setAlarming(boolean isAlarming);

  void refresh();
}
