/*
 * Robolectric tests of CalibrateWizardActivity for one tank of a SimulatedTank, and of the
 * calibration notifications. open() launches the wizard with the intent built for sensor(1).
 * screen() finds the nav host's current page, and tap() clicks a view on it and then idles, so
 * each step is on screen before the next lookup. The tests feed raw readings with levels() between
 * taps and check titles, texts and dialogs. They finish with what CalibrationManager and
 * SensorConfigRepository hold. The last test drives the same calibration through the
 * notification's actions alone.
 */
package de.galtario.supersense.ng.ui.calibrate_specific_tank;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNotificationManager;

import app.alarm.tank.SimulatedTank;
import app.tank.calibration.CalibrationManager;
import app.tank.calibration.TankCalibration;
import app.tank.calibration.notification.CalibrationNotificationPresenter;
import app.tank.sensor.SensorConfigRepository;
import de.galtario.digicamper.R;

/** The calibration wizard for one tank, and the calibration notification's actions. */
@RunWith(RobolectricTestRunner.class)
public class CalibrateWizardActivityTest {

    private final SimulatedTank tank = new SimulatedTank("T1");
    /**
     * The app's calibration source; isCalibrating and getOrCreate on it check for, and start, a
     * running calibration.
     */
    private final CalibrationManager calibrations = (CalibrationManager) tank.app.calibrationSource;
    private CalibrateWizardActivity wizard;

    private void open() {
        wizard = Robolectric.buildActivity(CalibrateWizardActivity.class,
                CalibrateWizardActivity.createIntent(tank.app, tank.sensor(1))).setup().get();
        ShadowLooper.idleMainLooper();
    }

    private View screen() {
        Fragment host = wizard.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
        // The current wizard page changes with each step, so it is looked up again on every call
        // rather than kept.
        return host.getChildFragmentManager().getPrimaryNavigationFragment().getView();
    }

    private void tap(int id) {
        screen().findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
    }

    /** Describes, takes the volume and arrives at the fill step. */
    private void toFillStep(String volume) {
        open();
        // The volume field is looked up only after this tap, on the page the tap shows.
        tap(R.id.calibrate_tank_description_button_start);
        ((TextView) screen().findViewById(R.id.calibrate_tank_volume_text_input_edit_text)).setText(volume);
        tap(R.id.calibrate_tank_volume_set);
    }

    @Test
    public void theTankIsFilledStepByStepAndItsCurveStored() {
        // A low raw reading of 20 lets the wizard accept the tank as empty and go on to the fill
        // step.
        tank.levels(20, 9999, 9999, 9999);
        toFillStep("120");
        assertEquals("Step 3 of 8: Fresh water", wizard.getTitle().toString());
        // 24.0 l is 20% of the 120 l entered, the first of the even fill steps.
        assertEquals("Fill the tank to 24.0 l, then tap Calibrate.",
                ((TextView) screen().findViewById(R.id.calibrate_tank_description)).getText().toString());

        // Five fills at rising raw readings, each confirmed with the success button, take the tank
        // from 20% to 100%.
        for (int raw : new int[] {300, 600, 900, 1200, 1500}) {
            tank.levels(raw, 9999, 9999, 9999);
            tap(R.id.calibrate_tank_button_success);
        }
        assertEquals("The tank is calibrated.", ((TextView) screen().findViewById(R.id.calibrate_tank_description)).getText().toString());
        // Once the done text shows, one more tap on the same button closes the wizard with
        // RESULT_OK.
        tap(R.id.calibrate_tank_button_success);

        assertTrue(wizard.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(wizard).getResultCode());
        assertFalse(calibrations.isCalibrating(tank.sensor(1)));
        SensorConfigRepository configs = (SensorConfigRepository) tank.app.sensorConfigRepository;
        // The entered volume of 120 is read back through getPressure() on the stored sensor
        // config.
        assertEquals(120f, configs.obtainSensor(tank.sensor(1)).getPressure(), 0f);
        // Read as pairs, the stored curve starts with 0 against the empty reading of 20, pairs 20
        // to 80 with the readings 300 to 1200 taken at those steps, and pairs 100 with 1480.
        assertArrayEquals(new int[] {0, 20, 20, 300, 40, 600, 60, 900, 80, 1200, 100, 1480}, configs.obtainSensor(tank.sensor(1)).getLevels());
    }

    private static String message() {
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString();
    }

    @Test
    public void onlyAConnectedEmptyTankIsCalibratedAndARunningCalibrationResumes() {
        // 500 is not accepted as empty, so setting the volume shows the empty-tank message instead
        // of moving to the fill step.
        tank.levels(500, 9999, 9999, 9999);
        toFillStep("120");
        assertEquals("Empty the tank before it is calibrated.", message());

        tank.levels(20, 9999, 9999, 9999);
        // The reading is now low, but the session is reported stopped through the listener, so the
        // same button gives the not-connected message.
        tank.sensors.fluidListener.onStopped(tank.session);
        tap(R.id.calibrate_tank_volume_set);
        assertEquals("The sensor of this tank is not connected.", message());

        tank.sensors.fluidListener.onStarted(tank.session);
        // With a calibration already running for the sensor, opening the wizard again goes
        // straight to a page that has the success button.
        calibrations.getOrCreate(tank.sensor(1));
        open();
        assertNotNull(screen().findViewById(R.id.calibrate_tank_button_success));
    }

    /**
     * Initialised with the test instance after tank, so it reads the notifications of the tank's
     * app.
     */
    private final ShadowNotificationManager notifications =
            shadowOf((NotificationManager) tank.app.getSystemService(Context.NOTIFICATION_SERVICE));

    private Notification notification(String tag) {
        // Ongoing and completed notifications are looked up under the same id and told apart only
        // by their tag.
        return notifications.getNotification(tag, 101000);
    }

    @Test
    public void theNotificationsCalibrateActionAdvancesAndDismissingTheCompletedOneDropsIt() throws Exception {
        tank.levels(20, 9999, 9999, 9999);
        TankCalibration calibration = calibrations.getOrCreate(tank.sensor(1));

        // Each round sends the ongoing notification's Calibrate action and then raises the reading
        // by 300, until the calibration reports complete; the first action is sent at the empty
        // reading of 20.
        for (int raw = 300; !calibration.isComplete(); raw += 300) {
            // actions[1] is the second action of the ongoing notification, and its title is
            // checked to be Calibrate before it is sent.
            Notification.Action calibrate = notification(CalibrationNotificationPresenter.getOngoingTag(tank.sensor(1))).actions[1];
            assertEquals("Calibrate", calibrate.title.toString());
            calibrate.actionIntent.send();
            ShadowLooper.idleMainLooper();
            tank.levels(raw, 9999, 9999, 9999);
        }
        Notification completed = notification(CalibrationNotificationPresenter.getCompletedTag(tank.sensor(1)));
        assertEquals("Calibration completed", completed.extras.getString(Notification.EXTRA_TEXT));

        // Sending the delete intent is what a dismissal of the completed notification does; after
        // it the sensor is no longer calibrating.
        completed.deleteIntent.send();
        ShadowLooper.idleMainLooper();
        assertFalse(calibrations.isCalibrating(tank.sensor(1)));
    }
}
