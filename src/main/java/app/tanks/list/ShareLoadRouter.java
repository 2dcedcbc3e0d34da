package app.tanks.list;

import app.ui.mvp.Router;

/**
 * Router side of a screen that loads: leaves the loading state once the load succeeded.
 */
public interface ShareLoadRouter extends Router, app.ui.mvp.MvpView {
    void hideLoadingIndicator();
}
