/*
 * Drives RationaleActivity under Robolectric for each RationaleIntention and checks the result
 * code it finishes with. Each test builds the screen from createIntent through open, acts on it
 * (positive button, a delivered permission or activity result, a broadcast), then reads the
 * outcome through result. Before delivering a callback, the location and Bluetooth cases change
 * shadowed system state: granted permissions, the location switch, the adapter state. Each
 * expected code therefore follows from that state and not only from the callback's own values.
 */
package de.galtario.supersense.ng.ui.rationale;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.ClipboardManager;
import android.content.Intent;
import android.content.pm.PackageManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import app.alarm.tank.PermissionChecker;
import de.galtario.supersense.App;
import de.galtario.supersense.ng.ui.rationale.RationaleActivity.RationaleIntention;

/** The rationale screen gives RESULT_OK only once the state it asked for is reached. */
@RunWith(RobolectricTestRunner.class)
public class RationaleActivityTest {

    /**
     * Fine and coarse location, in the order of the grant arrays passed to
     * onRequestPermissionsResult; each of those int arrays must have one entry per name here.
     */
    private static final String[] LOCATION = {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};

    /**
     * Cast to App so the tests reach its appPreferences and credentialsStore fields directly.
     */
    private final App app = (App) RuntimeEnvironment.getApplication();

    /**
     * setup() runs create, start and resume, so the rationale's buttons and view holders are bound
     * before a test touches them.
     */
    private RationaleActivity open(RationaleIntention intention) {
        return Robolectric.buildActivity(RationaleActivity.class, RationaleActivity.createIntent(app, intention)).setup().get();
    }

    /**
     * isFinishing is asserted first, so a screen that never finished fails here instead of
     * yielding the shadow's default result code.
     */
    private static int result(RationaleActivity rationale) {
        assertTrue(rationale.isFinishing());
        return shadowOf(rationale).getResultCode();
    }

    @Test
    public void internetUsageIsAgreedAndTheNeverRemindChoiceKept() {
        RationaleActivity rationale = open(RationaleIntention.InternetUsage);
        // Checking never-remind before agreeing is what turns the agreement into a stored refusal
        // to ask again for INTERNET.
        rationale.defaultHolder.iNeverRemindCheckbox.setChecked(true);
        rationale.getPositiveButton().performClick();

        assertEquals(Activity.RESULT_OK, result(rationale));
        assertFalse(((PermissionChecker) app.appPreferences).canRequest(Manifest.permission.INTERNET));
    }

    @Test
    public void locationPermissionIsOkOnlyWhenGranted() {
        RationaleActivity denied = open(RationaleIntention.LocationPermission);
        // While the permission is still missing, the screen stays open after setup.
        assertFalse(denied.isFinishing());
        denied.getPositiveButton().performClick();
        // The click requests the permissions with request code 3001; the callbacks below must pass
        // that same code to be handled.
        assertEquals(3001, shadowOf(denied).getLastRequestedPermission().requestCode);
        // The click also records in the app preferences, under the fine-location permission name,
        // that the permission has been asked for.
        assertTrue(((PermissionChecker) app.appPreferences).preferences.getBoolean(Manifest.permission.ACCESS_FINE_LOCATION, false));
        // Robolectric shows no permission dialog, so the denial is delivered by calling the
        // callback directly.
        denied.onRequestPermissionsResult(3001, LOCATION, new int[] {PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        assertEquals(Activity.RESULT_CANCELED, result(denied));

        RationaleActivity granted = open(RationaleIntention.LocationPermission);
        // The grant is also made on the application shadow, so the granted state holds whether the
        // screen reads the result array or checks the permissions itself.
        shadowOf(app).grantPermissions(LOCATION);
        granted.onRequestPermissionsResult(3001, LOCATION, new int[] {PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        assertEquals(Activity.RESULT_OK, result(granted));
    }

    @Test
    public void locationServicesAreOkOnlyWhenSwitchedOnInTheSettings() {
        android.location.LocationManager locations = app.getSystemService(android.location.LocationManager.class);
        shadowOf(locations).setLocationEnabled(false);
        // The same flow runs twice with location off: once leaving it off, once switching it on
        // before returning.
        for (boolean switchedOn : new boolean[] {false, true}) {
            RationaleActivity rationale = open(RationaleIntention.LocationRequired);
            rationale.getPositiveButton().performClick();
            // The click starts the location settings screen for a result; the captured intent is
            // needed to deliver that result back.
            Intent settings = shadowOf(rationale).getNextStartedActivityForResult().intent;
            assertEquals("android.settings.LOCATION_SOURCE_SETTINGS", settings.getAction());

            shadowOf(locations).setLocationEnabled(switchedOn);
            // Settings always returns RESULT_CANCELED here, so the outcome depends only on the
            // switch set just before: false gives RESULT_CANCELED, true gives RESULT_OK.
            shadowOf(rationale).receiveResult(settings, Activity.RESULT_CANCELED, null);
            assertEquals(switchedOn ? Activity.RESULT_OK : Activity.RESULT_CANCELED, result(rationale));
        }
    }

    @Test
    public void bluetoothIsTurnedOnAndThenOk() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        // Starting from a disabled adapter gives the positive click something to switch on.
        adapter.disable();
        RationaleActivity rationale = open(RationaleIntention.Bluetooth);
        rationale.getPositiveButton().performClick();
        assertTrue(adapter.isEnabled());
        // The shadow adapter is enabled at once, yet the screen keeps waiting for the state
        // broadcast rather than finishing on the click.
        assertFalse(rationale.isFinishing());

        app.sendBroadcast(new Intent(BluetoothAdapter.ACTION_STATE_CHANGED).putExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.STATE_ON));
        // The broadcast is queued on the main looper; idling it delivers STATE_ON to the screen,
        // which then finishes with RESULT_OK.
        ShadowLooper.idleMainLooper();
        assertEquals(Activity.RESULT_OK, result(rationale));
    }

    @Test
    public void migrateAuthenticationShowsTheStoredLoginAndCopiesThePassword() {
        // The credentials are stored before opening, because the migrate screen shows them as soon
        // as it is set up.
        app.credentialsStore.setNameAndId("anna", "s3cret");
        RationaleActivity rationale = open(RationaleIntention.MigrateAuthentication);

        // This intention binds the migrate layout, so defaultHolder stays null and only
        // migrateHolder is filled.
        assertNull(rationale.defaultHolder);
        assertEquals("Login: anna", rationale.migrateHolder.iLoginTextView.getText().toString());
        assertEquals("Password: s3cret", rationale.migrateHolder.iPasswordTextView.getText().toString());
        // Copying puts the password in the first item of the primary clip and shows a confirmation
        // toast.
        rationale.migrateHolder.iPasswordCopyButton.performClick();
        assertEquals("s3cret", app.getSystemService(ClipboardManager.class).getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("Copied to clipboard", ShadowToast.getTextOfLatestToast());
    }
}
