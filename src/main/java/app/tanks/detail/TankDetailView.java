/*
 * View side of the detail screen; it receives the direction-keyed sensor state to display.
 */
package app.tanks.detail;

import app.ui.mvp.MvpView;

public interface TankDetailView extends MvpView {
    void render(SensorState state);
}
