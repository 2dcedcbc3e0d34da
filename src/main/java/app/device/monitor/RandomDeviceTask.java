/*
 * Picks a random sensor kind and a random ID from that kind's list on SimulatedScanner. It builds
 * a DeviceInfo with a name generated from the list index, then posts a DeviceFoundTask on the
 * scanner's executor. SimulatedScanner.start runs it repeatedly, with a 600 ms delay between runs.
 */
package app.device.monitor;

import app.tank.sensor.SensorType;
import ble.device.DeviceInfo;

import java.util.Locale;
import java.util.Objects;
import java.util.concurrent.Executor;

public final class RandomDeviceTask implements Runnable {
    public final SimulatedScanner simulator;

    public RandomDeviceTask(SimulatedScanner simulator) {
        this.simulator = simulator;
    }

    @Override
    public final void run() {
        SimulatedScanner simulator = this.simulator;
        Objects.requireNonNull(simulator);
        DeviceInfo deviceInfo;
        SensorType[] sensorTypes = SensorType.values();
        // nextInt(3) indexes only the first three SensorType constants. The default branch throws
        // if one of those three is not handled below.
        int n = simulator.random.nextInt(3);
        switch (sensorTypes[n]) {
            case FluidTank: {
                // The ID list must not be empty, or nextInt throws IllegalArgumentException.
                n = simulator.random.nextInt(simulator.fluidTankIds.size());
                String string = simulator.fluidTankIds.get(n);
                // The index is zero-padded to four digits, so index 7 gives "SSBT0007".
                String string2 = String.format(Locale.ROOT, "SSBT%04d", n);
                Objects.requireNonNull(string2, "name is marked non-null but is null");
                Objects.requireNonNull(string, "uniqueId is marked non-null but is null");
                deviceInfo = new DeviceInfo(string, string2, string, SensorType.FluidTank, 0);
                break;
            }
            case TirePressure: {
                n = simulator.random.nextInt(simulator.tirePressureIds.size());
                String string = simulator.tirePressureIds.get(n);
                // n2 cycles from 1 to 4 with the index. For example, n = 6 gives n2 = 3 and the
                // name "TPMS3_300006", with n2 written twice and n padded to five digits.
                int n2 = n % 4 + 1;
                String string3 = String.format(Locale.ROOT, "TPMS%1$d_%1$d%2$05d", n2, n);
                Objects.requireNonNull(string3, "name is marked non-null but is null");
                Objects.requireNonNull(string, "uniqueId is marked non-null but is null");
                deviceInfo = new DeviceInfo(string, string3, string, SensorType.TirePressure, 1);
                break;
            }
            case MotionDetector: {
                n = simulator.random.nextInt(simulator.motionDetectorIds.size());
                String string = simulator.motionDetectorIds.get(n);
                // Same pattern as the fluid tank name: index 12 gives "SSAS0012".
                String string4 = String.format(Locale.ROOT, "SSAS%04d", n);
                Objects.requireNonNull(string4, "name is marked non-null but is null");
                Objects.requireNonNull(string, "uniqueId is marked non-null but is null");
                deviceInfo = new DeviceInfo(string, string4, string, SensorType.MotionDetector, 0);
                break;
            }
            default: {
                throw new IllegalStateException("Unexpected type: " + sensorTypes[n]);
            }
        }
        Executor executor = simulator.executor;
        DeviceFoundTask deviceFoundTask = new DeviceFoundTask(simulator, deviceInfo);
        // The announcement runs on the scanner's executor, not on the scheduler thread that picked
        // the device.
        executor.execute(deviceFoundTask);
    }
}
