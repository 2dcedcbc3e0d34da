package app.alarm.tank;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import app.tank.sensor.TankModel;
import ble.motion.ConnectableSession;
import de.galtario.supersense.App;
import de.galtario.supersense.ng.data.DeviceTankSensor;

/**
 * A tank sensor attached to the app's SensorManager: its session is the one the app's simulator
 * makes, it is connected, and its readings go through the manager's own session callbacks.
 */
public final class SimulatedTank {
    public final App app = (App) RuntimeEnvironment.getApplication();
    public final SensorManager sensors = (SensorManager) app.sensorRepository;
    public final TankModel record = new TankModel();
    public final ConnectableSession session;

    public SimulatedTank(String identifier) {
        record.identifier = identifier;
        record.name = "Tank " + identifier;
        sensors.attachDevice(record, false);
        session = (ConnectableSession) sensors.sessions.get(identifier);
        // the simulator's own connect-and-disconnect cycle runs on a timer: the test connects instead
        session.close();
        ShadowLooper.idleMainLooper();
        sensors.fluidListener.onStarted(session);
    }

    public DeviceTankSensor sensor(int index) {
        return DeviceTankSensor.of(record, index);
    }

    /** Raw readings of the four sensors (9999: none). */
    public void levels(int level1, int level2, int level3, int level4) {
        sensors.fluidListener.onLevelsReported(session, level1, level2, level3, level4);
        ShadowLooper.idleMainLooper();
    }
}
