package app.tanks.list;

import app.ui.mvp.MvpView;

/**
 * The share screen's error message, under the name the re-sync's error handler calls.
 */
public interface SensorShareScreen extends MvpView {
    void showError(String message);
}
