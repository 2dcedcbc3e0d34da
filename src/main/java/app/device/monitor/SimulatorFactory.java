/*
 * A SessionFactory that builds simulated sessions: FluidTankDevice for connectable,
 * TirePressureDevice for probe, and MotionDetectorDevice for motion records. Each session gets the
 * factory's executor. The interface methods delegate to the public create*Session helpers, which
 * can also be called directly.
 */
package app.device.monitor;

import app.tank.sensor.TankRecord;
import ble.motion.ConnectableSession;
import ble.motion.MotionSession;
import ble.motion.ProbeSession;
import ble.motion.SessionFactory;

import java.util.concurrent.Executor;

public final class SimulatorFactory implements SessionFactory {
    /**
     * Passed unchanged to every session this factory creates.
     */
    public final Executor executor;

    public SimulatorFactory(Executor executor) {
        this.executor = executor;
    }

    @Override
    public ConnectableSession createConnectable(TankRecord caliber) {
        return createConnectableSession(caliber);
    }

    @Override
    public ProbeSession createProbe(TankRecord caliber) {
        return createProbeSession(caliber);
    }

    @Override
    public MotionSession createMotion(TankRecord caliber) {
        return createMotionSession(caliber);
    }

    public ConnectableSession createConnectableSession(TankRecord caliber) {
        return new FluidTankDevice(caliber, executor);
    }

    public ProbeSession createProbeSession(TankRecord caliber) {
        return new TirePressureDevice(caliber, executor);
    }

    public MotionSession createMotionSession(TankRecord caliber) {
        return new MotionDetectorDevice(caliber, executor);
    }
}
