package de.galtario.supersense;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.alarm.tank.SensorManager;
import app.tank.sensor.SignalLevel;
import app.tanks.core.calibration.Pressure;
import app.tanks.core.calibration.Temperature;
import app.tanks.core.calibration.Tire;
import app.tanks.core.calibration.TirePosition;
import app.tanks.core.calibration.TireRepository;
import ble.motion.ProbeSession;
import de.galtario.supersense.activity.OverviewActivity;
import de.galtario.supersense.activity.SplashActivity;
import de.galtario.supersense.ng.ui.sharing.ShareSensorsActivity;
import de.galtario.digicamper.R;

import androidx.core.view.GravityCompat;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.concurrent.TimeUnit;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

/**
 * Starts the app (README: "Start the app"): the splash with the real App, then the home screen. Prints the
 * visible texts of each screen and writes a picture of it to target/screens/. Not part of the test run.
 * With the web API stand-in (stubs/webapi) started on this machine, it then signs in from the home
 * screen's drawer (the browser's part done here) and shows the drawer with the signed-in user.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    /** Before the app makes its HTTP clients: this machine trusts the stand-in and routes the app's hosts to it. */
    @BeforeClass
    public static void pointThisMachineAtTheStandIn() throws Exception {
        webapi.WebApiServer.prepareMachine();
    }

    @Test
    public void start() throws Exception {
        WebApiSteps web = WebApiSteps.start((App) RuntimeEnvironment.getApplication());
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        show("splash", splash);
        ShadowLooper.idleMainLooper(4, TimeUnit.SECONDS);
        Intent next = shadowOf(splash).getNextStartedActivity();
        Activity home = Robolectric.buildActivity(OverviewActivity.class, next).setup().get();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        show("home", home);
        manageDevices((OverviewActivity) home);
        wheels((OverviewActivity) home);

        // motion alarm: a motion detector (the simulator's session) reports movements; the overview
        // opens from the drawer, then its history
        app.alarm.tank.SensorManager sensors = (app.alarm.tank.SensorManager) ((App) home.getApplication()).sensorRepository;
        sensors.attachDevice(new ble.device.DeviceInfo("M1", "Motion detector", "AA:01", app.tank.sensor.SensorType.MotionDetector, 0), false);
        ((App) home.getApplication()).settings.saveActiveDirections(java.util.EnumSet.allOf(app.tanks.core.sensor.Direction.class));
        ((App) home.getApplication()).motionSensorService.setActive(true);
        int[] movements = {12, 6, 2, 0};
        for (app.tanks.core.sensor.Direction direction : app.tanks.core.sensor.Direction.values()) {
            for (int i = 0; i <= movements[direction.ordinal()]; i++) {
                sensors.sessionListener.onLevelsReported((ble.motion.MotionSession) sensors.sessions.get("M1"),
                        com.google.common.collect.ImmutableMap.of(direction, new app.tanks.core.sensor.EventCounter(i == 0 ? 0 : 500)));
            }
        }
        OverviewActivity overview = (OverviewActivity) home;
        overview.onNavigationItemSelected(overview.iNavigationView.getMenu().findItem(de.galtario.digicamper.R.id.nav_motion_alarm_system));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        show("motion-alarm", home);
        overview.getNavController().navigate(de.galtario.digicamper.R.id.action_nav_history);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        show("motion-history", home);
        // sign in from the drawer's header, as the user "camper" of the sign-in stand-in
        web.provider.signIn(web.server, "camper", "s3cret");
        home.findViewById(R.id.nav_header_login_action).performClick();
        Activity share = Robolectric.buildActivity(ShareSensorsActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        for (int rationale = 0; rationale < 2; rationale++) {
            shadowOf(share).receiveResult(shadowOf(share).getNextStartedActivityForResult().intent, Activity.RESULT_OK, null);
        }
        System.out.println("== sign-in: the browser opens " + web.browse(share, false));
        WebApiSteps.await(() -> ((App) RuntimeEnvironment.getApplication()).credentialsStore.getSensorName().isPresent());
        home = Robolectric.buildActivity(OverviewActivity.class).setup().get();
        ((OverviewActivity) home).iDrawerLayout.openDrawer(GravityCompat.START, false);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        show("signed-in", home);
        sharedLinks((OverviewActivity) home);
        web.shutdown();
    }

    /**
     * The radar (README: "Start the app", second command): on the web API stand-in with a few places,
     * opened from the home screen's radar button as the signed-in user "camper"; the map, then a
     * place's details after a tap on its marker.
     */
    @Test
    public void radar() throws Exception {
        de.galtario.supersense.radar.RadarSteps steps = new de.galtario.supersense.radar.RadarSteps();
        webapi.RadarPlaces.Place lake = steps.place("anna", "Lake camp", 38.1, 13.3, 3);
        steps.place("anna", "Harbour diner", 37.5, 15.1, 7);
        steps.web.comments.add(lake.id, null, "carl", "Nice and quiet");
        steps.signIn("camper");
        de.galtario.supersense.radar.ui.RadarActivity radar = steps.open();
        de.galtario.supersense.radar.ui.map.MapFragment map = de.galtario.supersense.radar.RadarSteps.map(radar);
        de.galtario.supersense.radar.RadarSteps.marker(map, lake);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        show("radar", radar);
        de.galtario.supersense.radar.RadarSteps.part(de.galtario.supersense.radar.RadarSteps.details(radar, lake),
                de.galtario.supersense.radar.ui.marker_details.CommentsFragment.class);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        show("radar-place", radar);
        steps.shutdown();
    }

    /**
     * Devices: from the getting-started page to the device list, where a tank and a tyre sensor (the
     * sensors' stand-in, stubs/robolectric/sensors) are heard nearby, and the tank is tapped and
     * connected.
     */
    private static void manageDevices(OverviewActivity home) throws Exception {
        android.app.Application app = home.getApplication();
        shadowOf(android.bluetooth.BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        shadowOf((android.location.LocationManager) app.getSystemService(android.content.Context.LOCATION_SERVICE))
                .setLocationEnabled(true);
        shadowOf(app).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION,
                android.Manifest.permission.ACCESS_COARSE_LOCATION);
        sensors.BleSensor tank = sensors.BleSensor.tank("C0:FF:EE:00:00:01", "SSBT0001").levels(1234).temperatures(18.5);
        sensors.BleSensor tyre = sensors.BleSensor.tyre("4D:5E:6F", 2).tyreReadings(230, 20, 2900);

        home.onNavigationItemSelected(home.iNavigationView.getMenu().findItem(de.galtario.digicamper.R.id.nav_getting_started));
        ShadowLooper.idleMainLooper();
        androidx.navigation.fragment.NavHostFragment host = (androidx.navigation.fragment.NavHostFragment)
                home.getSupportFragmentManager().findFragmentById(de.galtario.digicamper.R.id.nav_host_fragment);
        host.getChildFragmentManager().getPrimaryNavigationFragment().requireView()
                .findViewById(de.galtario.digicamper.R.id.manage_devices_button).performClick();
        Activity devices = Robolectric.buildActivity(de.galtario.supersense.ng.ui.discovery.DeviceDiscoveryActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().get();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        tank.advertise();
        tyre.advertise();
        View nearby = waitForText(devices, "SSBT0001");
        show("devices-nearby", devices);
        ((View) nearby.getParent().getParent()).performClick();
        waitForText(devices, "Connected sensors");
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        Thread.sleep(500);
        ShadowLooper.idleMainLooper();
        show("devices", devices);
    }

    /**
     * Shared links: the share sensors page from the drawer, with the tanks and tyres to choose; then
     * a stored link that holds the front left tyre, listed from the drawer.
     */
    private static void sharedLinks(OverviewActivity home) throws Exception {
        App application = (App) home.getApplication();
        OverviewActivity drawer = Robolectric.buildActivity(OverviewActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        drawer.onNavigationItemSelected(drawer.iNavigationView.getMenu().findItem(R.id.nav_share_sensors));
        Activity shareSensors = Robolectric.buildActivity(ShareSensorsActivity.class, shadowOf(drawer).getNextStartedActivity()).setup().get();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        show("share-sensors", shareSensors);
        Tire tire = ((TireRepository) application.vehicleStore).findTire(((TireRepository) application.vehicleStore).findAll().iterator().next());
        ((app.tank.sensor.ShareTokenRepository) application.realmHolder).realm.executeTransaction(new app.tank.sensor.SensorAssignAction(
                new app.tank.sensor.ShareToken("tok", "1", "Weekend trip", System.currentTimeMillis(), 0, "secret",
                        "https://example.org/shared/tok", new io.realm.RealmList<>(), new io.realm.RealmList<>()),
                java.util.Collections.emptyList(), java.util.Collections.singletonList(tire)));
        OverviewActivity overview = Robolectric.buildActivity(OverviewActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        overview.onNavigationItemSelected(overview.iNavigationView.getMenu().findItem(R.id.nav_shared_links));
        Activity links = Robolectric.buildActivity(ShareSensorsActivity.class, shadowOf(overview).getNextStartedActivity()).setup().get();
        waitForText(links, "Weekend trip");
        show("shared-links", links);
    }

    /** Waits for the list, which works out its changes on a thread of its own, to show a text. */
    private static View waitForText(Activity activity, String text) throws Exception {
        for (int attempt = 0; attempt < 250; attempt++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            View root = activity.getWindow().getDecorView();
            root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, 1080, 1920);
            java.util.ArrayList<View> found = new java.util.ArrayList<>();
            root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
            if (!found.isEmpty()) {
                return found.get(0);
            }
        }
        throw new AssertionError(text + " is not shown");
    }

    /**
     * Tyres: a sensor placed at the front left wheel and one not placed yet, read through the sensor
     * manager's session callbacks (the simulator's sessions connect them within 2 s), then the wheels
     * overview from the drawer.
     */
    private static void wheels(OverviewActivity home) throws Exception {
        App application = (App) home.getApplication();
        // from here on new sessions are the app's simulated ones (development mode)
        ((app.tank.sensor.SettingsStore) application.preferenceStore).runtimeFlags.put("pref_development_mode_enabled", Boolean.TRUE);
        Tire placed = tyre(application, "SSPS-FL-1a2b3c", TirePosition.FRONT_LEFT);
        Tire unplaced = tyre(application, "SSPS-PS-4d5e6f", null);
        Thread.sleep(2500);
        ShadowLooper.idleMainLooper();
        read(application, placed, 2.1, 24);
        read(application, unplaced, 2.7, 22);
        OverviewActivity overview = Robolectric.buildActivity(OverviewActivity.class).setup().get();
        overview.onNavigationItemSelected(overview.iNavigationView.getMenu().findItem(de.galtario.digicamper.R.id.nav_wheels_overview));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        show("wheels", overview);
    }

    private static Tire tyre(App application, String name, TirePosition position) {
        Tire tire = new Tire();
        tire.setIdentifier(name);
        tire.setName(name);
        tire.setDeviceAddress("AA:BB:CC:" + name.substring(8, 10) + ":" + name.substring(10, 12) + ":" + name.substring(12));
        TireRepository tires = (TireRepository) application.vehicleStore;
        tires.insertIfAbsent(tire);
        if (position != null) {
            tires.updatePosition(tire, position);
        }
        ((SensorManager) application.sensorRepository).attachDevice(tire, false);
        return tire;
    }

    private static void read(App application, Tire tire, double bar, double celsius) {
        SensorManager sensors = (SensorManager) application.sensorRepository;
        ProbeSession session = (ProbeSession) sensors.sessions.get(tire.getTankIdentifier());
        sensors.tireListener.onConnected(session);
        sensors.tireListener.onPressure(session, Pressure.fromBar(bar));
        sensors.tireListener.onTemperature(session, Temperature.fromCelsius(celsius));
        sensors.tireListener.onSignal(session, SignalLevel.HighSignal, android.os.SystemClock.elapsedRealtime());
    }

    private static void show(String name, Activity activity) throws Exception {
        View root = activity.getWindow().getDecorView();
        System.out.println("== " + name + " (" + activity.getClass().getSimpleName() + ")");
        printTexts(root);
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File file = new File("target/screens/" + name + ".png");
        file.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("   picture: " + file.getPath());
    }

    private static void printTexts(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("   " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                printTexts(group.getChildAt(i));
            }
        }
    }
}
