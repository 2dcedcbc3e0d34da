/*
 * Base for a tire-pressure probe that has no GATT link: it listens on the shared scanner, keeps
 * only advertisements for its own record, and turns them into connected, lost, signal and reading
 * events. setEnabled registers a scan callback and asks the scanner to watch the record; close
 * undoes both and clears the readings. Each new advertisement timestamp restarts a 70 s timer on
 * the handler, and the session is reported lost when that timer fires or scanning stops.
 * Subclasses validate and decode scan records and call the notify methods, which forward a value
 * only when it differs from the last one.
 */
package app.ble.discovery;

import com.google.common.base.Objects;
import com.google.common.base.Preconditions;

import android.os.Handler;
import android.os.SystemClock;

import ble.motion.ProbeSession;
import ble.motion.SessionError;
import app.tank.sensor.SensorType;
import app.tank.sensor.SignalLevel;
import app.tank.sensor.TankRecord;
import app.tanks.core.calibration.Pressure;
import app.tanks.core.calibration.Temperature;

import java.util.concurrent.TimeUnit;

public abstract class TpmsSession implements ProbeSession, MotionUuids {
    public static final long TIMEOUT_MS = TimeUnit.SECONDS.toMillis(70);

    public final TankRecord config;

    /** Alias of config. */
    public final TankRecord record;
    public final Handler handler;
    public final ConnectableScanner scanManager;
    public final Runnable timeoutTask;

    public ProbeCallbacks sessionListener;
    /**
     * Non-null only while the session is open; setEnabled and close use it as the open flag.
     */
    public Scanner.ScanCallback scanListener;
    /**
     * 0 means no advertisement since the last reset.
     */
    public long lastScanTime;
    /**
     * Guards onConnected and onConnectionLost so each fires once per change of state.
     */
    public boolean connected;

    public Pressure pressure;
    public Temperature temperature;
    /**
     * Integer.MIN_VALUE means no voltage is known; notifyVoltage ignores that value.
     */
    public int voltage = Integer.MIN_VALUE;

    public TpmsSession(TankRecord config, Handler handler, ConnectableScanner scanManager) {
        // Any other sensor type throws IllegalArgumentException.
        Preconditions.checkArgument(config.getTankType() == SensorType.TirePressure);
        this.config = config;
        this.record = this.config;
        this.handler = handler;
        this.scanManager = scanManager;
        // A single Runnable instance lets removeCallbacks find the copy that was posted.
        this.timeoutTask = this::onConnectionLost;
    }

    @Override
    public TankRecord getInfo() {
        return config;
    }

    @Override
    public void setCallbacks(ProbeCallbacks listener) {
        this.sessionListener = listener;
    }

    @Override
    public void setEnabled(boolean enabled) {
        // Repeat calls while open do nothing.
        if (scanListener != null) {
            return;
        }
        timber.log.Timber.tag("tpms_session").i("Starting session to %s", config.getTankIdentifier());
        this.connected = false;
        reset();
        scanListener = new TpmsScanCallbacks();
        scanManager.addCallback(scanListener);
        scanManager.connect(config);
        // With enabled true, the session reports connected at once and arms the full 70 s timer,
        // since lastScanTime is 0 after reset; with false it waits for the first valid
        // advertisement.
        if (enabled) {
            onConnected();
            scheduleTimeout();
        }
    }

    @Override
    public void close() {
        if (scanListener == null) {
            return;
        }
        // The timer is cancelled first and connected is cleared directly, so closing sends no
        // onConnectionLost event.
        cancelTimeout();
        scanManager.disconnect(config);
        scanManager.removeCallback(scanListener);
        scanListener = null;
        connected = false;
        reset();
        timber.log.Timber.tag("tpms_session").i("Closing session to %s", config.getTankIdentifier());
        this.sessionListener = null;
    }

    public final class TpmsScanCallbacks implements Scanner.ScanCallback {

        @Override
        public void onScanFinished(Scanner scanner) {
            // The cast requires the scanner to be a BleDiscoveryManager. A scan that finishes
            // while the manager is still running, as in a restart, keeps the session alive.
            if (!((BleDiscoveryManager) scanner).running) {
                onConnectionLost();
            }
        }

        @Override
        public void onDeviceFound(Scanner scanner,
                                  TankRecord target,
                                  SignalLevel signal,
                                  long timestamp,
                                  no.nordicsemi.android.support.v18.scanner.ScanRecord scanRecord) {
            // Objects.equal also matches two null identifiers.
            if (!Objects.equal(target.getTankIdentifier(), config.getTankIdentifier())) {
                return;
            }
            timber.log.Timber.tag("tpms_session").v("Session (%s): scan data is received", config.getTankIdentifier());
            if (scanRecord == null || !isValidData(scanRecord)) {
                timber.log.Timber.tag("tpms_session").w("Session (%s): invalid data: %s", config.getTankIdentifier(), scanRecord);
                return;
            }
            // A repeated timestamp does not re-arm the timer.
            if (lastScanTime != timestamp) {
                lastScanTime = timestamp;
                scheduleTimeout();
            }
            // Timestamps are compared with elapsedRealtime. Example: an advertisement stamped 80 s
            // ago still reaches onSignal and handleData but does not mark the session connected.
            if (SystemClock.elapsedRealtime() - lastScanTime < TIMEOUT_MS) {
                onConnected();
            }
            if (sessionListener != null) {
                sessionListener.onSignal(TpmsSession.this, signal, lastScanTime);
            }
            handleData(scanRecord);
        }

        @Override
        public void onScanError(Scanner.ScanError error) {
            if (sessionListener != null) {
                // Ordinal 0 maps to BluetoothDisabled and any other error to Rejected; without a
                // listener the error is dropped.
                if (error.ordinal() != 0) {
                    sessionListener.onError(TpmsSession.this, SessionError.Rejected);
                } else {
                    sessionListener.onError(TpmsSession.this, SessionError.BluetoothDisabled);
                }
            }
        }
    }

    // Reports the device as lost once no scan data arrived within the timeout
    public final void scheduleTimeout() {
        cancelTimeout();
        // Example: last scan 10 s ago gives a delay of 60 s. With lastScanTime 0 this is the time
        // since boot, so that case (no scan yet) uses the full timeout instead.
        final long expiredFor = lastScanTime == 0 ? 0 : SystemClock.elapsedRealtime() - lastScanTime;
        if (expiredFor > TIMEOUT_MS) {
            // An already expired timer is posted at once, so the loss is still reported on the
            // handler's thread.
            handler.post(this.timeoutTask);
        } else {
            handler.postDelayed(this.timeoutTask, TIMEOUT_MS - expiredFor);
        }
    }

    public final void cancelTimeout() {
        handler.removeCallbacks(this.timeoutTask);
    }

    public abstract boolean isValidData(no.nordicsemi.android.support.v18.scanner.ScanRecord data);

    public abstract void handleData(no.nordicsemi.android.support.v18.scanner.ScanRecord data);

    public final void notifyPressure(Pressure pressure) {
        timber.log.Timber.tag("tpms_session").v("Session (%s): pressure %.3f kPa", config.getTankIdentifier(), pressure.convert(0));
        // After reset the stored value is null, so the first reading is always forwarded.
        if (!Objects.equal(pressure, this.pressure)) {
            this.pressure = pressure;
            if (sessionListener != null) {
                sessionListener.onPressure(this, pressure);
            }
        }
    }

    public final void notifyTemperature(Temperature temperature) {
        timber.log.Timber.tag("tpms_session").v("Session (%s): temperature %.3f", config.getTankIdentifier(), temperature.toCelsius());
        if (!Objects.equal(temperature, this.temperature)) {
            this.temperature = temperature;
            if (sessionListener != null) {
                sessionListener.onTemperature(this, temperature);
            }
        }
    }

    public final void notifyVoltage(int voltage) {
        if (voltage == Integer.MIN_VALUE) {
            return;
        }
        timber.log.Timber.tag("tpms_session").v("Session (%s): voltage %d mV", config.getTankIdentifier(), voltage);
        if (this.voltage != voltage) {
            this.voltage = voltage;
            if (sessionListener != null) {
                sessionListener.onVoltage(this, voltage);
            }
        }
    }

    /**
     * Clearing lastScanTime makes the next scheduleTimeout use the full 70 s.
     */
    public final void reset() {
        this.pressure = null;
        this.temperature = null;
        this.voltage = Integer.MIN_VALUE;
        this.lastScanTime = 0;
    }

    public final void onConnected() {
        if (connected) {
            return;
        }
        timber.log.Timber.tag("tpms_session").v("Session (%s): device connected", config.getTankIdentifier());
        connected = true;
        if (sessionListener != null) {
            sessionListener.onConnected(TpmsSession.this);
        }
    }

    public void onConnectionLost() {
        // Does nothing when already lost, so a timer that fires after close or a second loss
        // report is ignored.
        if (!connected) {
            return;
        }
        timber.log.Timber.tag("tpms_session").v("Session (%s): device lost", config.getTankIdentifier());
        connected = false;
        // After reset, the next readings compare against empty values and are forwarded again.
        reset();
        if (sessionListener != null) {
            sessionListener.onConnectionLost(TpmsSession.this);
        }
        // A loss reported by a stopped scan may still have a timer pending, so it is removed here.
        cancelTimeout();
    }
}
