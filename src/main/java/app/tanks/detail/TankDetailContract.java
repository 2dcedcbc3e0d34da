/*
 * Combines the MVP presenter for TankDetailView with MotionActivationContract into one contract
 * for the detail screen.
 */
package app.tanks.detail;

import app.ui.mvp.MvpPresenter;
import app.ui.mvp.Router;

public interface TankDetailContract extends MvpPresenter<TankDetailView, Router>,
        app.client.core.next.domain.motion.activation.MotionActivationContract {
}
