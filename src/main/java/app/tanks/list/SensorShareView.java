package app.tanks.list;

import app.ui.mvp.Router;

/**
 * Router side of the share screen: permission request and loading indicator.
 */
public interface SensorShareView extends Router {
    void hideLoadingIndicator();

    void requestInternetPermission();

    void showLoadingIndicator();
}
