/*
 * Drives the SensorManager's Bluetooth LE sessions against BleSensor objects that play a tank, a
 * tyre and a motion sensor. Each test attaches a device record, idles the Robolectric main looper
 * for simulated time so connecting and reading can run, then checks the session type, the
 * connection state and the values or events the manager passes on. The shadow adapter is set
 * enabled before each test, so attaching always runs with Bluetooth reported on.
 */
package app.ble.discovery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;

import app.alarm.tank.SensorManager;
import app.tank.sensor.SensorType;
import app.tanks.core.sensor.Direction;
import app.tanks.core.sensor.EventCounter;
import app.tanks.core.sensor.SensorCallback;
import app.tanks.core.sensor.SensorKey;
import ble.device.DeviceInfo;
import de.galtario.supersense.App;
import de.galtario.supersense.ng.data.DeviceTankSensor;

import java.util.EnumMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import sensors.BleSensor;

/** The sensor sessions over Bluetooth LE, against the sensors' stand-in. */
@RunWith(RobolectricTestRunner.class)
public class BleSessionsTest {
    private final App app = (App) RuntimeEnvironment.getApplication();
    private final SensorManager sensors = (SensorManager) app.sensorRepository;

    @Before
    public void bluetoothOn() {
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
    }

    /**
     * Uses the sensor's address both as the record's identifier and as its address, with the
     * sensor's name and the given type. Five seconds of looper time let the connection and the
     * first reads finish before any assertion.
     */
    private DeviceInfo attach(BleSensor sensor, SensorType type) {
        DeviceInfo record = new DeviceInfo(sensor.address, sensor.name, sensor.address, type, 0);
        sensors.attachDevice(record, true);
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        return record;
    }

    @Test
    public void aTankIsConnectedAndItsLevelsAndTemperaturesAreRead() {
        // The levels and temperatures given here are what the sensor reports on connecting; the
        // temperature is checked within half a degree after conversion to Celsius.
        BleSensor tank = BleSensor.tank("C0:FF:EE:00:00:01", "SSBT0001").levels(1234).temperatures(20.0);
        DeviceInfo record = attach(tank, SensorType.FluidTank);

        assertTrue(sensors.sessions.get(tank.address) instanceof FluidTankSensor);
        assertTrue(sensors.isConnected(tank.address));
        DeviceTankSensor first = DeviceTankSensor.of(record, 1);
        assertEquals(1234, sensors.getSensor().getLevel(first));
        assertEquals(20.0, sensors.getSensor().getLevelObservable(first).get().toCelsius(), 0.5);

        // A later report changes sensors 1 and 2; one second of looper time lets it reach the
        // manager before both levels are read.
        tank.levels(1500, 300);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(1500, sensors.getSensor().getLevel(first));
        assertEquals(300, sensors.getSensor().getLevel(DeviceTankSensor.of(record, 2)));
    }

    @Test
    public void aTyreSensorAttachedOnAPhoneUpForMinutesIsNotLostBeforeItsTimeout() {
        // The clock is moved on five minutes before attaching, so the tyre session starts at a
        // clock far from zero, as on a phone that has been running for a while.
        ShadowLooper.idleMainLooper(5, TimeUnit.MINUTES);
        BleSensor tyre = BleSensor.tyre("1A:2B:3C", 1).tyreReadings(230, 20, 2900);
        sensors.attachDevice(new DeviceInfo(tyre.address, "SSPS-FL-1a2b3c", tyre.address, SensorType.TirePressure, 1), true);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);

        assertTrue(sensors.isConnected(tyre.address));
    }

    @Test
    public void aMotionSensorReportsTheMovementsOfEachDirection() {
        // The EnumMap keeps the last count seen for each direction, so its size shows how many
        // directions reported at all.
        Map<Direction, Integer> movements = new EnumMap<>(Direction.class);
        sensors.dataListeners.add(new SensorCallback() {
            @Override
            public void onSensorsChanged(Set<SensorKey> set) {
            }

            @Override
            public void onSensorEvent(SensorKey key, EventCounter counter) {
                movements.put(key.direction, counter.count);
            }
        });
        BleSensor motion = BleSensor.motion("C0:FF:EE:00:00:02", "SSAS0002");
        attach(motion, SensorType.MotionDetector);

        // The assertions expect the first value as Left and the third as Front; the two NONE
        // values must produce no event, which leaves exactly two entries.
        motion.movement(3, BleSensor.NONE, 1, BleSensor.NONE);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);

        assertTrue(sensors.isConnected(motion.address));
        assertEquals(Integer.valueOf(3), movements.get(Direction.Left));
        assertEquals(Integer.valueOf(1), movements.get(Direction.Front));
        assertEquals(2, movements.size());
    }
}
