package app.tanks.list;

import app.ui.mvp.Router;

/**
 * Where the share screen's presenter sends the user: the internet usage rationale.
 */
public interface SensorShareRouter extends Router {
    void requestInternetPermission();
}
