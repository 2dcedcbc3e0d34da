/*
 * A Scanner that fakes discovery. start schedules RandomDeviceTask on a private single-thread
 * scheduler: the first run comes after 100 ms, then each run follows 600 ms after the previous one
 * finished. Each run posts a DeviceFoundTask to the supplied executor, which notifies the
 * listeners. pollFuture doubles as the running flag: start sets it, and stop cancels and clears
 * it. connect, disconnect and the result and motion callbacks do nothing.
 */
package app.device.monitor;

import app.ble.discovery.ConnectableScanner;
import app.ble.discovery.MotionListener;
import app.ble.discovery.ResultListener;
import app.ble.discovery.Scanner;
import app.tank.sensor.TankRecord;

import java.util.Collection;
import java.util.List;
import java.util.Random;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public class SimulatedScanner implements Scanner, ConnectableScanner, MotionListener, ResultListener {
    public final List<String> fluidTankIds = FluidTankDevice.deviceUuids;
    public final List<String> tirePressureIds = TirePressureDevice.deviceUuids;
    public final List<String> motionDetectorIds = MotionDetectorDevice.deviceUuids;
    public final ScheduledExecutorService scheduler = Executors.newSingleThreadScheduledExecutor();
    /**
     * A CopyOnWriteArrayList lets DeviceFoundTask iterate on the executor thread while callbacks
     * are added or removed elsewhere.
     */
    public final Collection<ScanCallback> listeners = new CopyOnWriteArrayList<>();
    public final Executor executor;
    /**
     * Shared by RandomDeviceTask for picking devices and by DeviceFoundTask for picking signal
     * levels.
     */
    public final Random random = new Random();
    public ScheduledFuture<?> pollFuture;

    public SimulatedScanner(Executor executor) {
        this.executor = executor;
    }

    @Override
    public void addCallback(ScanCallback callback) {
        listeners.add(callback);
    }

    @Override
    public void removeCallback(ScanCallback callback) {
        listeners.remove(callback);
    }

    @Override
    public void start() {
        // A second start while running is ignored, so only one schedule exists at a time.
        if (isRunning()) return;
        pollFuture = scheduler.scheduleWithFixedDelay(new RandomDeviceTask(this),
                100, 600, TimeUnit.MILLISECONDS);
    }

    @Override
    public void stop() {
        ScheduledFuture<?> pollFuture = this.pollFuture;
        if (pollFuture != null) {
            // cancel(true) stops future runs and may interrupt a running one. DeviceFoundTasks
            // already posted to the executor still run.
            pollFuture.cancel(true);
            this.pollFuture = null;
        }
    }

    @Override
    public boolean isRunning() {
        // Reflects only whether a future is held, not whether it finished or was cancelled
        // elsewhere.
        return pollFuture != null;
    }

    @Override
    public void connect(TankRecord caliber) {

    }

    @Override
    public void disconnect(TankRecord caliber) {

    }

    @Override
    public void onWriteResult(int code) {

    }

    @Override
    public void onReadResult(int code, no.nordicsemi.android.support.v18.scanner.ScanResult value) {

    }

    @Override
    public void onMotion(int level) {

    }
}
