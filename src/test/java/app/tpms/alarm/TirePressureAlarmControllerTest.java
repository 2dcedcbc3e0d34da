/*
 * Runs the tyre alarm path end to end under Robolectric. A sensor session attached by the sensor
 * manager reports pressure, temperature and voltage, and the readings raise alarms that appear as
 * notifications with Snooze and Forget actions, plus a separate low-battery notification. RxJava's
 * computation scheduler is replaced by a test clock, and scheduled notify tasks are captured so a
 * test can run a reminder at once. Setup adds and connects one sensor before each test, and the
 * RxJava hooks are reset after each.
 */
package app.tpms.alarm;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import app.alarm.tank.NotifyRetryTask;
import app.alarm.tank.NotifyTask;
import app.alarm.tank.SensorManager;
import app.tank.sensor.SettingsStore;
import app.tanks.core.calibration.Pressure;
import app.tanks.core.calibration.Temperature;
import app.tanks.core.calibration.Tire;
import app.tanks.core.calibration.TirePosition;
import app.tanks.core.calibration.TireRepository;
import ble.motion.ProbeSession;
import de.galtario.supersense.App;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

/** Tyre alarms: a new tyre sensor's readings against the pressure interval, the temperature alarm and its battery. */
@RunWith(RobolectricTestRunner.class)
public class TirePressureAlarmControllerTest {

    /**
     * Notification tag for sensor w1, always used together with id 47523.
     */
    private static final String TAG = "alarm.tpms.notification-w1";

    private final App app = (App) RuntimeEnvironment.getApplication();
    private final SensorManager sensors = (SensorManager) app.sensorRepository;
    private final SettingsStore settings = app.settings;
    private final NotificationManager notifications = app.getSystemService(NotificationManager.class);
    /** The sensor manager's debounce runs on the computation scheduler. */
    private final TestScheduler time = new TestScheduler();
    /** The reminders that the notification manager schedules (their delays run on a real-time thread). */
    private final List<Runnable> reminders = new ArrayList<>();
    private ProbeSession session;

    /** A new sensor named for the front left wheel is added and connects (the simulator's session). */
    @Before
    public void addTyreSensor() {
        // the made-up sensor gets the app's simulated session (development mode), not a Bluetooth LE one
        ((app.tank.sensor.SettingsStore) app.preferenceStore).runtimeFlags.put("pref_development_mode_enabled", Boolean.TRUE);
        // Every computation scheduler request now returns the test clock, so debounced work waits
        // for advanceTimeBy.
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> time);
        // The hook sees each task handed to an RxJava scheduler; it records notify and retry tasks
        // and returns every task unchanged, so they still run on their normal schedule as well.
        RxJavaPlugins.setScheduleHandler(task -> {
            if (task instanceof NotifyTask || task instanceof NotifyRetryTask) {
                reminders.add(task);
            }
            return task;
        });
        Tire tire = new Tire();
        tire.setIdentifier("w1");
        tire.setName("SSPS-FL-123456");
        tire.setDeviceAddress("AA:BB:CC:12:34:56");
        // attachDevice creates the tyre's session, which is then read back from sessions by
        // identifier and connected.
        sensors.attachDevice(tire, true);
        session = (ProbeSession) sensors.sessions.get("w1");
        sensors.tireListener.onConnected(session);
    }

    @After
    public void resetRx() {
        RxJavaPlugins.reset();
    }

    /**
     * Sends one reading of each kind, moves the test clock one second so debounced work runs, and
     * idles the main looper so the resulting notifications are posted before the asserts.
     */
    private void read(double bar, double celsius, int millivolts) {
        sensors.tireListener.onPressure(session, Pressure.fromBar(bar));
        sensors.tireListener.onTemperature(session, Temperature.fromCelsius(celsius));
        sensors.tireListener.onVoltage(session, millivolts);
        time.advanceTimeBy(1, TimeUnit.SECONDS);
        ShadowLooper.idleMainLooper();
    }

    private Notification alarm() {
        // Returns null while no alarm is shown for w1.
        return shadowOf(notifications).getNotification(TAG, 47523);
    }

    private void press(int action) throws Exception {
        // Sends the PendingIntent of action 0, Snooze, or 1, Forget, then idles the looper so its
        // handler runs.
        alarm().actions[action].actionIntent.send();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void lowPressureAlarmsWithSnoozeAndForgetAndItsReminderComesBack() throws Exception {
        // 2.7 bar raises no alarm and the sensor is placed at the front left wheel; 1.5 bar then
        // raises the alarm.
        read(2.7, 20, 3000);
        assertEquals(TirePosition.FRONT_LEFT, ((TireRepository) app.vehicleStore).getPosition(session.getInfo()).get());
        assertNull(alarm());

        read(1.5, 20, 3000);
        Notification alarm = alarm();
        assertEquals("Front left", shadowOf(alarm).getContentTitle().toString());
        assertTrue(shadowOf(alarm).getContentText().toString().startsWith("Pressure: "));
        assertEquals("Snooze", alarm.actions[0].title.toString());
        assertEquals("Forget", alarm.actions[1].title.toString());

        // the user swipes it away; the reminder brings it back
        notifications.cancel(TAG, 47523);
        // Running the last captured reminder directly re-posts the cancelled alarm without waiting
        // for its delay.
        reminders.get(reminders.size() - 1).run();
        assertNotNull(alarm());

        // snoozed: gone, and a new alarm of the sensor stays silent for 15 minutes
        press(0);
        assertNull(alarm());
        assertTrue(reminders.get(reminders.size() - 1) instanceof NotifyRetryTask);
        // After 14 of the 15 snoozed minutes, a reading at 90 degrees still shows nothing; one
        // more minute ends the snooze, and the next low reading alarms again.
        ShadowLooper.idleMainLooper(14, TimeUnit.MINUTES);
        read(1.5, 90, 3000);
        assertNull(alarm());
        ShadowLooper.idleMainLooper(1, TimeUnit.MINUTES);
        read(1.5, 20, 3000);
        assertNotNull(alarm());

        // forgotten: the notification and the sensor's alarm state are dropped
        press(1);
        assertNull(alarm());
        // Forget also removes w1 from the snooze states.
        assertFalse(app.tpmsNotificationManager.snoozeStates.containsKey("w1"));
    }

    @Test
    public void aStoredTyresLastLowPressureAlarmsOnceTheSensorsStart() throws Exception {
        Tire stored = new Tire();
        stored.setIdentifier("w2");
        stored.setName("SSPS-FR-654321");
        stored.setDeviceAddress("AA:BB:CC:65:43:21");
        // The stored pressure is the raw value of 1.5 bar, so the tyre starts with a low last
        // reading.
        stored.setPressure(Pressure.fromBar(1.5).value);
        stored.setTemperature(20);
        TireRepository tires = (TireRepository) app.vehicleStore;
        tires.insertIfAbsent(stored);
        tires.updatePosition(stored, TirePosition.FRONT_RIGHT);

        // as at the app's start: the stored tyre is attached and its last reading handed on
        sensors.stop();
        // Stopping and starting the manager attaches stored tyres and hands on their last
        // readings, as at app start.
        sensors.start();
        app.device.monitor.TirePressureDevice simulated = (app.device.monitor.TirePressureDevice) sensors.sessions.get("w2");
        // The simulated device hands on the stored reading from another thread; the loop waits up
        // to 500 times 20 ms, about ten seconds, for its pending task to clear.
        for (int i = 0; i < 500 && simulated.pendingTask != null; i++) {
            Thread.sleep(20);
        }
        ShadowLooper.idleMainLooper();
        time.advanceTimeBy(1, TimeUnit.SECONDS);
        ShadowLooper.idleMainLooper();

        // The second tyre's alarm has its own tag but the same id.
        Notification alarm = shadowOf(notifications).getNotification("alarm.tpms.notification-w2", 47523);
        assertEquals("Front right", shadowOf(alarm).getContentTitle().toString());
    }

    @Test
    public void perAxleIntervalsAndTheLowBatteryHaveTheirOwnAlarms() {
        // With the general axis pressure off, axle 1's interval of 3.0 to 3.5 bar applies, so 2.7
        // bar is low; 2000 millivolts also raises the battery alarm, posted under its own tag with
        // id 47623.
        settings.preferences.edit().putBoolean("pref_tpms_enable_general_axis_pressure", false).apply();
        settings.saveAxisPressureInterval(1, com.google.common.collect.Range.closed(Pressure.fromBar(3.0), Pressure.fromBar(3.5)));
        read(2.7, 20, 2000);

        assertTrue(shadowOf(alarm()).getContentText().toString().startsWith("Pressure: "));
        Notification battery = shadowOf(notifications).getNotification("alarm.tpms.battery.notification-w1", 47623);
        assertEquals("The battery of the tyre sensor is low.", shadowOf(battery).getContentText().toString());
    }
}
