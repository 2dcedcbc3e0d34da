/*
 * Restarts discovery when run. It starts a manager that was never started, or pauses and restarts
 * the scan of a running one while suppressListeners is raised. A manager that was started but is
 * not running is left alone.
 */
package app.ble.discovery;

public final class SessionRestartTask implements Runnable {
    public final BleDiscoveryManager session;

    public SessionRestartTask(BleDiscoveryManager session) {
        this.session = session;
    }

    @Override
    public void run() {
        if (!this.session.started) {
            this.session.start();
        } else if (this.session.running) {
            this.session.suppressListeners = true;
            this.session.pauseScanning();
            this.session.startScan();
            this.session.suppressListeners = false;
        }
    }
}
