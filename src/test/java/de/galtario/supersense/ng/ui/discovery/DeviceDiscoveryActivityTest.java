/*
 * Robolectric tests of DeviceDiscoveryActivity, the list of nearby and connected sensors, fed by
 * BleSensor objects that advertise, connect, fail or answer in another protocol. open() sets the
 * Bluetooth and location state and, when asked, grants the location permissions before it launches
 * the screen. row() polls the RecyclerView, laying it out each round, until a row with the name
 * appears in the wanted section. tapNearby() advertises a sensor and taps its discovered row. The
 * tests then check SensorManager and TankSensorRepository, the rationale intents, the error dialog
 * and help page, and the development-mode switch.
 */
package de.galtario.supersense.ng.ui.discovery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.ItemTouchHelper;

import app.alarm.tank.SensorManager;
import app.device.monitor.FluidTankDevice;
import app.discovery.events.DeviceSwipeCallback;
import app.tank.sensor.SensorType;
import app.tank.sensor.SettingsStore;
import app.tank.sensor.TankSensorRepository;
import ble.device.DeviceInfo;
import de.galtario.digicamper.R;
import de.galtario.supersense.App;
import de.galtario.supersense.ng.ui.rationale.RationaleActivity;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import sensors.BleSensor;

/** The manage-devices screen: nearby and connected sensors, against the sensors' stand-in. */
@RunWith(RobolectricTestRunner.class)
public class DeviceDiscoveryActivityTest {
    private final App app = (App) RuntimeEnvironment.getApplication();
    private final SensorManager sensors = (SensorManager) app.sensorRepository;

    private DeviceDiscoveryActivity open(boolean bluetooth, boolean permission) {
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(bluetooth);
        // Location is on in every case; only Bluetooth and the permission grant vary between
        // calls, and these decide which rationale the screen asks for.
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setLocationEnabled(true);
        if (permission) {
            shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        }
        DeviceDiscoveryActivity screen = Robolectric.buildActivity(DeviceDiscoveryActivity.class).setup().get();
        // One second of looper time lets the work that the screen posts at startup run before the
        // caller checks.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        return screen;
    }

    /**
     * The row of a device once the list shows it in the given section ("connected" or "discovered");
     * the list works out its changes on a thread of its own.
     */
    private static View row(DeviceDiscoveryActivity screen, String name, String section) throws InterruptedException {
        // Up to 250 rounds of a 20 ms sleep plus 100 ms of looper time, so at least 5 s of real
        // waiting: the sleep gives the list's own thread time, and the idle delivers its result.
        for (int attempt = 0; attempt < 250; attempt++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            // Each round measures and lays out the list again so that new rows are bound as child
            // views, since only child views are searched.
            screen.iDevicesListView.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            screen.iDevicesListView.layout(0, 0, 1080, 1920);
            for (int i = 0; i < screen.iDevicesListView.getChildCount(); i++) {
                View child = screen.iDevicesListView.getChildAt(i);
                TextView label = child.findViewById(R.id.device_name);
                // A row's content description names its section, so a name can match in
                // "discovered" before it matches in "connected".
                if (label != null && name.contentEquals(label.getText()) && section.contentEquals(child.getContentDescription())) {
                    return child;
                }
            }
        }
        // Reached only after every round failed; the message names the device and the section.
        throw new AssertionError(name + " is not listed as " + section);
    }

    private static View tapNearby(DeviceDiscoveryActivity screen, BleSensor sensor) throws InterruptedException {
        sensor.advertise();
        // The tap waits until the advert shows as a discovered row; the three seconds after it
        // give the connection attempt time.
        row(screen, sensor.name, "discovered").performClick();
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        return screen.iDevicesListView;
    }

    @Test
    public void aTappedNearbySensorConnectsAndASwipeRemovesIt() throws InterruptedException {
        BleSensor tank = BleSensor.tank("C0:FF:EE:00:00:11", "SSBT0011").levels(1000);
        DeviceDiscoveryActivity screen = open(true, true);

        tapNearby(screen, tank);
        // The row must first reach the connected section; then the repository must hold the tank
        // under its address.
        View connected = row(screen, "SSBT0011", "connected");
        assertTrue(sensors.isConnected(tank.address));
        TankSensorRepository stored = (TankSensorRepository) sensors.fluidDevices;
        assertNotNull(stored.findTank(tank.address));

        // The swipe callback is built by hand with the screen as its listener, so onSwiped runs
        // without a real drag.
        DeviceSwipeCallback swipe = new DeviceSwipeCallback();
        swipe.listener = screen;
        swipe.onSwiped(screen.iDevicesListView.getChildViewHolder(connected), ItemTouchHelper.LEFT);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);

        assertFalse(sensors.isAttached(new DeviceInfo(tank.address, tank.name, tank.address, SensorType.FluidTank, 0)));
        assertNull(stored.findTank(tank.address));
        // After the swipe the sensor is expected back in the discovered section.
        row(screen, "SSBT0011", "discovered");
    }

    @Test
    public void missingLocationPermissionOrBluetoothOpensTheirRationale() {
        // With Bluetooth on and no permission, the first intent started for a result is the
        // location-permission rationale.
        ShadowActivity withoutPermission = shadowOf(open(true, false));
        Intent permission = withoutPermission.getNextStartedActivityForResult().intent;
        assertEquals(RationaleActivity.RationaleIntention.LocationPermission, permission.getSerializableExtra("intention"));

        ShadowActivity withoutBluetooth = shadowOf(open(false, true));
        ShadowActivity.IntentForResult bluetooth = withoutBluetooth.getNextStartedActivityForResult();
        assertEquals(RationaleActivity.RationaleIntention.Bluetooth, bluetooth.intent.getSerializableExtra("intention"));
        // The Bluetooth rationale is expected to be started with request code 1002.
        assertEquals(1002, bluetooth.requestCode);
    }

    @Test
    public void aFailedConnectShowsItsErrorAndAStrangeProtocolOnASamsungOpensTheHelp() throws InterruptedException {
        DeviceDiscoveryActivity screen = open(true, true);
        // goAway() makes this connect fail; 20 seconds of looper time pass before the error dialog
        // is looked up.
        tapNearby(screen, BleSensor.tank("C0:FF:EE:00:00:12", "SSBT0012").goAway());
        ShadowLooper.idleMainLooper(20, TimeUnit.SECONDS);
        Dialog error = ShadowDialog.getLatestDialog();
        assertTrue(error.isShowing());
        assertEquals("Could not connect to SSBT0012.", ((TextView) error.findViewById(android.R.id.message)).getText().toString());

        // With the manufacturer set to samsung, a sensor that answers in another protocol sends
        // the screen to DeviceConnectivityIssueActivity.
        ShadowBuild.setManufacturer("samsung");
        tapNearby(screen, BleSensor.tank("C0:FF:EE:00:00:13", "SSBT0013").speakAnotherProtocol());
        assertEquals(DeviceConnectivityIssueActivity.class.getName(),
                shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void tenTapsOnTheHeaderSwitchDevelopmentModeOnAndTheSimulatorMakesTheSessions() {
        DeviceDiscoveryActivity screen = open(true, true);
        View header = null;
        // The header is the first child that holds a progress_circular view; the loop stops as
        // soon as one is found.
        for (int i = 0; i < screen.iDevicesListView.getChildCount() && header == null; i++) {
            header = screen.iDevicesListView.getChildAt(i).findViewById(R.id.progress_circular);
        }
        // Ten taps on that view are what switch development mode on, as the check below shows.
        for (int tap = 0; tap < 10; tap++) {
            header.performClick();
        }
        ShadowLooper.idleMainLooper();

        assertTrue(((SettingsStore) app.preferenceStore).isDevelopmentMode());
        DeviceInfo tank = new DeviceInfo("C0:FF:EE:00:00:14", "SSBT0014", "C0:FF:EE:00:00:14", SensorType.FluidTank, 0);
        // With development mode on, attaching a FluidTank device is expected to create a
        // FluidTankDevice session under its tank identifier.
        sensors.attachDevice(tank, false);
        assertTrue(sensors.sessions.get(tank.getTankIdentifier()) instanceof FluidTankDevice);
    }
}
