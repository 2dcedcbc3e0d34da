/*
 * Checks level alarm notifications end to end: a SimulatedTank named T1 feeds raw readings through
 * the sensor manager, and the notification manager's shadow is read back. Alarms are looked up by
 * a tag made of the tank identifier and sensor index plus a fixed id, so alarm(n) sees only T1's
 * sensor n. JUnit builds a new instance for each test, so each test gets its own tank.
 */
package app.alarm.tank;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNotificationManager;

/** Tank level alarms, as the app's component starts them. */
@RunWith(RobolectricTestRunner.class)
public class TankAlarmControllerTest {

    private final SimulatedTank tank = new SimulatedTank("T1");
    private final ShadowNotificationManager notifications =
            shadowOf((NotificationManager) tank.app.getSystemService(Context.NOTIFICATION_SERVICE));

    /** The level alarm of the tank's sensor, or null. */
    private String alarm(int sensor) {
        Notification posted = notifications.getNotification("alarm.notification-T1-" + sensor, 47423);
        return posted == null ? null : posted.extras.getString(Notification.EXTRA_TEXT);
    }

    @Test
    public void aLevelPastTheWarningPostsTheAlarmUntilItRecovers() {
        // fresh water (sensor 1) warns at 20 % and below, grey water (sensor 2) at 75 % and above
        tank.levels(100, 1000, 9999, 9999);
        assertEquals("Only 4 % left", alarm(1));
        assertNull(alarm(2));
        assertEquals("alarmLevelChannel", notifications.getNotification("alarm.notification-T1-1", 47423).getChannelId());

        // One report moves both sensors at once: the fresh-water alarm must clear while the
        // grey-water one is posted.
        tank.levels(1000, 2400, 9999, 9999);
        assertNull(alarm(1));
        assertEquals("Only 4 % space left", alarm(2));
    }

    @Test
    public void removingTheTankDropsItsAlarms() {
        tank.levels(100, 9999, 9999, 9999);
        assertNotNull(alarm(1));

        // Detaching must cancel the posted notification and also empty the controller's per-sensor
        // alarm state.
        tank.sensors.detachDevice(tank.record);

        assertNull(alarm(1));
        assertTrue(tank.app.tankAlarmController.alarmStates.isEmpty());
    }
}
