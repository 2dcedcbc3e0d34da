/*
 * Presenter contract for the wheel screen, binding MvpPresenter to WheelView and Router without
 * adding methods.
 */
package app.tirepressure.wheel;

import app.ui.mvp.MvpPresenter;
import app.ui.mvp.Router;

public interface WheelContract
        extends MvpPresenter<WheelView, Router> {
}
