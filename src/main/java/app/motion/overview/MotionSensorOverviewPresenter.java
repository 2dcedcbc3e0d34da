/*
 * Marker contract for the motion sensor overview presenter, adding nothing to MvpPresenter.
 */
package app.motion.overview;

import app.ui.mvp.MvpPresenter;
import app.ui.mvp.Router;

public interface MotionSensorOverviewPresenter extends MvpPresenter {

}
