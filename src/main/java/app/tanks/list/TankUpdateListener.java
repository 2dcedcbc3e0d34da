package app.tanks.list;

import app.ui.mvp.Router;

public interface TankUpdateListener extends Router {
    /**
     * Router that also receives refresh requests from the tank list.
     */
    void onRefresh();

    /** Sharing has ended: the links are offered. */
    void finish();
}
