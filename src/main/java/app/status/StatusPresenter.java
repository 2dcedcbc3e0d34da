/*
 * Presenter contract for the status view, adding nothing to MvpPresenter.
 */
package app.status;

import app.ui.mvp.MvpPresenter;
import app.ui.mvp.Router;

public interface StatusPresenter extends MvpPresenter<StatusView, Router> {
}
