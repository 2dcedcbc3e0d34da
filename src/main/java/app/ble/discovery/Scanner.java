package app.ble.discovery;

import app.tank.sensor.SignalLevel;
import app.tank.sensor.TankRecord;

/**
 * Source of discovered devices, reported to every registered ScanCallback.
 */
public interface Scanner {
    /**
     * Reasons why scanning cannot run.
     */
    enum ScanError {
        BluetoothDisabled,
        LocationPermissionsMissing,
        LocationServicesDisabled
    }

    interface ScanCallback {
        /**
         * The simulated scanner passes elapsedRealtime() as the time and null as the record, so
         * implementations must accept a null record.
         */
        void onDeviceFound(Scanner scanner, TankRecord deviceInfo, SignalLevel signalLevel, long detectionTimeMillis, no.nordicsemi.android.support.v18.scanner.ScanRecord record);
        /**
         * @param scanner the scanner for which the scanning has finished.
         */
        void onScanFinished(Scanner scanner);
        /**
         * This method is called when an error occurred during scanning process.
         * @param error the scan error.
         */
        void onScanError(ScanError error);
    }
    
    /**
     * Adds the {@link Scanner.ScanCallback} observer to the list of observers.
     * 
     * @param callback The callback instance to be added.
     */
    void addCallback(ScanCallback callback);

    /**
     * Removes the given {@link Scanner.ScanCallback} observer from the callbacks list.
     *
     * @param callback The callback instance to be removed.
     */
    void removeCallback(ScanCallback callback);

    /**
     * Starts device scanning in background.
     */
    void start();

    /**
     * Checks is scanner is currently running.
     *
     * @return true if scanner is actually running, false otherwise.
     */
    boolean isRunning();

    /**
     * Stops scanner.
     */
    void stop();

    /** Same as isRunning, under the name the wheels screen calls. */
    default boolean isStarted() {
        return isRunning();
    }
}
