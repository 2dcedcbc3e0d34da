/*
 * Wifi polling step: it rereads the connection and signal, renders, then reposts itself every
 * WIFI_REFRESH_MS until refresh or unbind removes it.
 */
package app.status;

public final class WifiRefreshTask implements Runnable {

    public final StatusMonitorPresenter presenter;

    @Override
    public final void run() {
        presenter.updateWifi();
        presenter.view.render(presenter.state);
        presenter.handler.removeCallbacks(presenter.wifiTask);
        presenter.handler.postDelayed(presenter.wifiTask, StatusMonitorPresenter.WIFI_REFRESH_MS);
    }

    public WifiRefreshTask(StatusMonitorPresenter presenter) {
        this.presenter = presenter;
    }

}
