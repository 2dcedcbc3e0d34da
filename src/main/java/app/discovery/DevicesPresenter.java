package app.discovery;

import app.ui.mvp.MvpPresenter;
import app.ui.mvp.Router;

/**
 * Presenter for the discovered devices.
 */
public interface DevicesPresenter extends MvpPresenter {
}
