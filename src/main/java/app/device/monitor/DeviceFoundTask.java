/*
 * Announces one simulated device to every registered scan callback, with a random signal level and
 * the current elapsed time. RandomDeviceTask posts it on the scanner's executor.
 */
package app.device.monitor;

import android.os.SystemClock;

import app.ble.discovery.Scanner;
import app.tank.sensor.SignalLevel;
import ble.device.DeviceInfo;

import java.util.Iterator;
import java.util.Objects;

public final class DeviceFoundTask implements Runnable {
    public final DeviceInfo device;
    public final SimulatedScanner simulator;

    public DeviceFoundTask(SimulatedScanner simulator, DeviceInfo device) {
        this.simulator = simulator;
        this.device = device;
    }

    @Override
    public final void run() {
        SimulatedScanner simulator = this.simulator;
        DeviceInfo device = this.device;
        Objects.requireNonNull(simulator);
        // nextInt(5) picks an index from 0 to 4, so only the first five SignalLevel constants are
        // used.
        SignalLevel signalLevel = SignalLevel.values()[simulator.random.nextInt(5)];
        // listeners is a CopyOnWriteArrayList, so this loop walks a snapshot and is unaffected by
        // callbacks added or removed meanwhile.
        Iterator<Scanner.ScanCallback> iterator = simulator.listeners.iterator();
        while (iterator.hasNext()) {
            // No real scan record exists, so null is passed.
            iterator.next().onDeviceFound(simulator, device, signalLevel, SystemClock.elapsedRealtime(), null);
        }
    }
}
