/*
 * View contract for the polling screen, which receives flags, reading snapshots and an unavailable
 * state; each default method forwards to one of those methods.
 */
package app.tanks.poll;

import app.ui.mvp.MvpView;
import app.tanks.model.TankSensorReading;

public interface TankPollView extends MvpView {
    void setRefreshing(boolean state);

    void setEnabled(boolean state);

    void showReading(TankSensorReading reading);

    void showUnavailable();

    void refreshPreferences();

    /** Alias of setRefreshing. */
    default void setPreviewVisible(boolean state) {
        setRefreshing(state);
    }

    /** Alias of setEnabled. */
    default void setDebugVisible(boolean state) {
        setEnabled(state);
    }
}
