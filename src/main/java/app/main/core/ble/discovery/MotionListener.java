package app.main.core.ble.discovery;

import app.ble.discovery.Scanner;

/**
 * The device scanner as the manage-devices screen drives it: the app's Bluetooth LE discovery, or
 * its simulator in development mode.
 */
public class MotionListener {
    public final app.ble.discovery.MotionListener scanner;

    public MotionListener(app.ble.discovery.MotionListener scanner) {
        this.scanner = scanner;
    }

    public void addListener(Scanner.ScanCallback callback) {
        scanner.addCallback(callback);
    }

    public void removeListener(Scanner.ScanCallback callback) {
        scanner.removeCallback(callback);
    }

    /**
     * 1 scans for every sensor nearby, 0 only for the sensors the app tracks.
     */
    public void setPriority(int mode) {
        scanner.onMotion(mode);
    }

    /**
     * Starts the scanner; without Bluetooth, location or its permission the callbacks hear why.
     */
    public void startScan() {
        scanner.start();
    }

    public boolean isScanning() {
        return scanner.isRunning();
    }

    /** Stops the scanner. */
    public void f() {
        scanner.stop();
    }

    /** Starts it again, so that it takes up the development mode. */
    public void j() {
        scanner.start();
    }
}
