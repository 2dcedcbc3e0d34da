/*
 * Marker contract for the motion sensor history presenter, adding nothing to MvpPresenter.
 */
package app.motion.history;

import app.ui.mvp.MvpPresenter;
import app.ui.mvp.Router;

public interface MotionSensorHistoryPresenter extends MvpPresenter {
}
