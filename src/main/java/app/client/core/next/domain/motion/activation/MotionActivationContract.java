package app.client.core.next.domain.motion.activation;

import app.tanks.detail.TankDetailView;
import app.ui.mvp.MvpPresenter;
import app.ui.mvp.Router;

/**
 * The presenter of the sensor activation screen, under the name the sensor selection uses.
 */
public interface MotionActivationContract extends MvpPresenter<TankDetailView, Router> {
}
