/*
 * Drives the refill assistant for sensor 1 of a simulated tank T1 and follows a refill through its
 * states. Each test feeds readings through the SimulatedTank, builds FillTankActivity for that
 * sensor and presses its start/stop control. It then checks the screen's state field and views,
 * the RefillManager's entries, and the notifications posted under tags ending in -T1-1. The first
 * test walks from Calculating through Filling and completion to Idle; the second stops a running
 * refill through the confirmation dialog.
 */
package de.galtario.supersense.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNotificationManager;

import app.alarm.tank.SimulatedTank;
import app.refill.RefillManager;
import app.refill.RefillState;
import app.tank.sensor.LevelSnapshot;
import de.galtario.digicamper.R;

/** The refill assistant of one tank. */
@RunWith(RobolectricTestRunner.class)
public class FillTankActivityTest {

    /**
     * Each test gets a fresh simulated tank; the app, the sensor readings and the refill component
     * are all reached through it.
     */
    private final SimulatedTank tank = new SimulatedTank("T1");
    /**
     * Shadow of the app's notification manager, used to read back what the refill code posted.
     */
    private final ShadowNotificationManager notifications =
            shadowOf((NotificationManager) tank.app.getSystemService(Context.NOTIFICATION_SERVICE));

    private String notification(String tag) {
        // Notifications are found by tag and id 234177; the tag is the prefix plus -T1-1, so
        // notification("refill.ongoing.notification") reads refill.ongoing.notification-T1-1. A
        // missing notification gives null, which the check after completion relies on.
        Notification posted = notifications.getNotification(tag + "-T1-1", 234177);
        return posted == null ? null : posted.extras.getString(Notification.EXTRA_TEXT);
    }

    @Test
    public void aRefillMeasuresTheRateThenShowsTheEndTimeAndNotifiesAtTheRefillLevel() {
        // the tank's last reading is a minute old
        tank.sensors.fluidReadings.put("T1", new LevelSnapshot(250, 9999, 9999, 9999, System.currentTimeMillis() - 60_000));
        // Publishing after the put makes the minute-old reading the state the screen sees when it
        // is built.
        tank.sensors.publishState();
        FillTankActivity screen = Robolectric.buildActivity(FillTankActivity.class,
                new Intent(tank.app, FillTankActivity.class).putExtra("ARG_TANKSENSOR", tank.sensor(1))).setup().get();
        screen.iNotificationTypeSelector.check(R.id.notification_type_sound);

        // The first click starts the refill; idling runs the posted work so the state and the
        // ongoing notification exist before the checks.
        screen.mStartStopProgress.performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(RefillState.Calculating, screen.state);
        // No rate is known yet at the start, so the ongoing notification shows the calculation
        // progress at 0 %.
        assertTrue(notification("refill.ongoing.notification").startsWith("Calculating the fill rate: 0 %"));

        // the refill began a minute ago, longer than the rate is measured: 10 % to 30 % in that minute
        ((RefillManager) tank.app.refillComponent).entries.get(tank.sensor(1)).calculator.startTime -= 60_000;
        // With the calculator's start moved back a minute, this reading of 750 against the earlier
        // 250 ends the rate measurement. The state moves to Filling, and the remaining time and
        // end time appear.
        tank.levels(750, 9999, 9999, 9999);
        assertEquals(RefillState.Filling, screen.state);
        assertEquals("3 minutes", screen.remainingMinutesView.getText().toString());
        assertTrue(notification("refill.ongoing.notification").startsWith("Fresh water is full at "));

        // 2400 is at or past the refill level: the completed notification is posted and the
        // ongoing one is gone.
        tank.levels(2400, 9999, 9999, 9999);
        assertEquals("Fresh water has reached the refill level.", notification("refill.completed.notification"));
        assertNull(notification("refill.ongoing.notification"));

        // At 2500 the refill ends; the screen returns to Idle and the manager drops the entry for
        // sensor 1.
        tank.levels(2500, 9999, 9999, 9999);
        assertEquals(RefillState.Idle, screen.state);
        assertFalse(((RefillManager) tank.app.refillComponent).entries.containsKey(tank.sensor(1)));
    }

    @Test
    public void stoppingARunningRefillAsksFirst() {
        tank.levels(250, 9999, 9999, 9999);
        FillTankActivity screen = Robolectric.buildActivity(FillTankActivity.class,
                new Intent(tank.app, FillTankActivity.class).putExtra("ARG_TANKSENSOR", tank.sensor(1))).setup().get();
        screen.mStartStopProgress.performClick();
        ShadowLooper.idleMainLooper();

        // A second click on a running refill only opens a confirmation dialog; the state stays
        // Calculating until the positive button is pressed.
        screen.mStartStopProgress.performClick();
        androidx.appcompat.app.AlertDialog ask = (androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(RefillState.Calculating, screen.state);
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();

        // Confirming stops the refill, so the screen returns to Idle and the manager no longer
        // holds an entry for the sensor.
        assertEquals(RefillState.Idle, screen.state);
        assertFalse(((RefillManager) tank.app.refillComponent).entries.containsKey(tank.sensor(1)));
    }
}
