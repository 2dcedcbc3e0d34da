/*
 * Receives each overview state to draw, plus a Joda-Time period to display.
 */
package app.motion.overview;

import app.ui.mvp.MvpView;

import org.joda.time.Period;

public interface MotionSensorOverviewView extends MvpView {

    void render(MotionSensorOverviewViewState viewState);

    void showPeriod(Period period);
}
