/*
 * Receives each new immutable history state to draw.
 */
package app.motion.history;

import app.ui.mvp.MvpView;

public interface MotionSensorHistoryView extends MvpView {

    void render(MotionSensorHistoryViewState viewState);
}
