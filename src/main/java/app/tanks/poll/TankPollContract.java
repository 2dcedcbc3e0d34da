/*
 * Presenter contract for the tank polling screen, bound to TankPollView and a plain Router.
 */
package app.tanks.poll;

import app.ui.mvp.MvpPresenter;
import app.ui.mvp.Router;

public interface TankPollContract extends MvpPresenter<TankPollView, Router> {
}
