/*
 * Tests the tank calibration flow using the application's own sensor manager and calibration
 * manager, with level readings for tank T1 fed through the manager's fluid listener on a test
 * session. A calibration moves one step on each accepted reading, and once it is complete its
 * curve is written to the sensor's stored configuration. A notification is shown while a
 * calibration exists, and detaching the device ends both the calibration and the notification.
 */
package app.tank.calibration;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Context;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.alarm.tank.SensorManager;
import app.tank.sensor.SensorConfigRepository;
import ble.motion.TestSession;
import de.galtario.supersense.App;
import de.galtario.supersense.ng.data.DeviceTankSensor;

@RunWith(RobolectricTestRunner.class)
public class TankCalibrationTest {

    private final App app = (App) RuntimeEnvironment.getApplication();
    private final SensorManager sensors = (SensorManager) app.sensorRepository;
    private final CalibrationManager calibrations = (CalibrationManager) app.calibrationSource;
    private final TestSession session = TestSession.fluidTank("T1");
    private final DeviceTankSensor water = DeviceTankSensor.of(session.info, 1);

    /** The manager knows the tank's session, as it knows every session that reports. */
    @Before
    public void attach() {
        // Registers the session under the tank identifier, so readings passed to the listener are
        // matched to this tank.
        sensors.sessions.put(session.info.getTankIdentifier(), session);
    }

    private void level(int raw) {
        // Only the first level is used here; the other three sensors of the tank get 9999.
        sensors.fluidListener.onLevelsReported(session, raw, 9999, 9999, 9999);
    }

    private int notifications() {
        return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).size();
    }

    @Test
    public void sixStepsGiveTheCurveStoredInTheTanksConfiguration() {
        // onStarted marks the session as started; without it advance does not take a step, as the
        // second test shows.
        sensors.fluidListener.onStarted(session);
        TankCalibration calibration = calibrations.getOrCreate(water);

        for (int raw : new int[] {100, 300, 600, 900, 1200, 1500}) {
            level(raw);
            calibration.advance();
        }

        assertTrue(calibration.isComplete());
        assertEquals(0, notifications());
        // The stored levels are pairs of percentage and raw reading: 0 at 100, 20 at 300, up to 80
        // at 1200, and 100 at 1480 although the last reading was 1500; a further advance on the
        // complete calibration throws.
        assertArrayEquals(new int[] {0, 100, 20, 300, 40, 600, 60, 900, 80, 1200, 100, 1480},
                ((SensorConfigRepository) app.sensorConfigRepository).obtainSensor(water).getLevels());
        assertThrows(IllegalStateException.class, calibration::advance);
    }

    @Test
    public void aStepNeedsAConnectedSensorAndARiseOfFifty() {
        TankCalibration calibration = calibrations.getOrCreate(water);
        // The session has not been started, so the reading of 100 is not taken and the step index
        // stays 0.
        level(100);
        calibration.advance();
        assertEquals(0, calibration.stepIndex);

        sensors.fluidListener.onStarted(session);
        calibration.advance();
        // After onStarted, the first advance takes 100 as step 1; 149 is only 49 above it, so the
        // index stays at 1, while 150 is 50 above and moves it to 2.
        level(149);
        calibration.advance();
        assertEquals(1, calibration.stepIndex);

        level(150);
        calibration.advance();
        assertEquals(2, calibration.stepIndex);
        // getOrCreate returns the running calibration for the same sensor instead of starting a
        // new one.
        assertSame(calibration, calibrations.getOrCreate(water));
    }

    @Test
    public void removingTheDeviceEndsItsCalibrationAndNotification() {
        calibrations.getOrCreate(water);
        // Creating the calibration posts exactly one notification, which detachDevice must remove.
        assertEquals(1, notifications());

        sensors.detachDevice(session.info);

        assertFalse(calibrations.isCalibrating(water));
        assertEquals(0, notifications());
    }
}
