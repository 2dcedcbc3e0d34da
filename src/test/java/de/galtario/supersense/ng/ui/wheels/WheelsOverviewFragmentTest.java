/*
 * Robolectric tests of the wheels overview screen. Each test stores tyre sensors in the app's tire
 * repository and attaches them to the sensor manager with simulated sessions. The first test then
 * feeds readings straight into the manager's tire listener, opens the screen through the home
 * activity's drawer, and reads the visible RecyclerView rows back as short strings. The steps run
 * in a fixed order: stored, then waitForTheSimulator, then read. That way the readings land after
 * the simulator's attach cycle has finished. The second test drains the rationale screens the home
 * activity started, on its first and second visit.
 */
package de.galtario.supersense.ng.ui.wheels;

import static de.galtario.supersense.ng.ui.rationale.RationaleActivity.RationaleIntention.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;

import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import app.alarm.tank.SensorManager;
import app.device.monitor.TirePressureDevice;
import app.tank.sensor.SignalLevel;
import app.tanks.core.calibration.Pressure;
import app.tanks.core.calibration.Temperature;
import app.tanks.core.calibration.Tire;
import app.tanks.core.calibration.TirePosition;
import app.tanks.core.calibration.TireRepository;
import app.tirepressure.wheel.WheelEntity;
import ble.motion.ProbeSession;
import de.galtario.digicamper.R;
import de.galtario.supersense.App;
import de.galtario.supersense.activity.OverviewActivity;

/** The wheels overview, opened from the drawer: the wheels of the vehicle with their sensors' readings. */
@RunWith(RobolectricTestRunner.class)
public class WheelsOverviewFragmentTest {

    /**
     * The repository fields are cast to their concrete classes so the tests can reach internals
     * such as sessions, tireListener and updatePosition.
     */
    private final App app = (App) RuntimeEnvironment.getApplication();
    private final SensorManager sensors = (SensorManager) app.sensorRepository;
    private final TireRepository tires = (TireRepository) app.vehicleStore;

    /** A stored tyre sensor, attached with the simulator's session. */
    private Tire stored(String identifier, TirePosition position) {
        Tire tire = new Tire();
        tire.setIdentifier(identifier);
        tire.setName("Wheel " + identifier);
        // The address ends in the identifier's length: "w1" has length 2, giving
        // AA:BB:CC:DD:EE:02.
        tire.setDeviceAddress("AA:BB:CC:DD:EE:0" + identifier.length());
        tires.insertIfAbsent(tire);
        // A null position leaves the sensor unplaced. The first test shows the screen then stores
        // it on the free front right wheel.
        if (position != null) {
            tires.updatePosition(tire, position);
        }
        // the made-up sensor gets the app's simulated session (development mode), not a Bluetooth LE one
        ((app.tank.sensor.SettingsStore) app.preferenceStore).runtimeFlags.put("pref_development_mode_enabled", Boolean.TRUE);
        // Runs after the flag is set, since the flag decides which kind of session the attach
        // creates.
        sensors.attachDevice(tire, false);
        return tire;
    }

    /**
     * The simulator's session reports a connection twice within 2 s of an attach (which clears the
     * signal); its cycle is over when it holds no pending task.
     */
    private void waitForTheSimulator(Tire... attached) {
        // Polls each tire's session for up to 500 × 20 ms = 10 s, stopping once pendingTask is
        // null. A timeout just ends the loop without failing.
        for (Tire tire : attached) {
            // The cast holds only for the simulated session that development mode gives.
            TirePressureDevice simulated = (TirePressureDevice) sensors.sessions.get(tire.getTankIdentifier());
            for (int i = 0; i < 500 && simulated.pendingTask != null; i++) {
                sleep(20);
            }
        }
        // Runs main-thread callbacks posted by the simulator before the test goes on.
        ShadowLooper.idleMainLooper();
    }

    private static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            // Turns an interruption into a test failure instead of a silently shortened wait, so
            // callers need no throws clause.
            throw new AssertionError(e);
        }
    }

    /** The sensor connects and reports (SensorManager's session callbacks). */
    private void read(Tire tire, double bar) {
        // Looks up the session that stored attached, by the tire's tank identifier.
        ProbeSession session = (ProbeSession) sensors.sessions.get(tire.getTankIdentifier());
        // The calls go straight to the listener on the test thread, connect first, then pressure,
        // temperature and signal.
        sensors.tireListener.onConnected(session);
        sensors.tireListener.onPressure(session, Pressure.fromBar(bar));
        sensors.tireListener.onTemperature(session, Temperature.fromCelsius(21));
        sensors.tireListener.onSignal(session, SignalLevel.HighSignal, 1000L);
    }

    private static WheelsOverviewFragment open(OverviewActivity home) {
        // Opens the screen the way a drawer tap would. Idling lets the navigation finish before
        // the fragment is looked up.
        home.onNavigationItemSelected(home.iNavigationView.getMenu().findItem(R.id.nav_wheels_overview));
        ShadowLooper.idleMainLooper();
        NavHostFragment host = (NavHostFragment) home.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
        // The primary navigation fragment is the current destination. The cast fails if another
        // screen is shown.
        return (WheelsOverviewFragment) host.getChildFragmentManager().getPrimaryNavigationFragment();
    }

    private List<String> shown(WheelsOverviewFragment wheels) {
        List<String> texts = new ArrayList<>();
        RecyclerView list = wheels.iListView;
        // Only children that are laid out are read, not every item the adapter holds.
        for (int i = 0; i < list.getChildCount(); i++) {
            RecyclerView.ViewHolder holder = list.getChildViewHolder(list.getChildAt(i));
            if (holder instanceof WheelsAdapter.WheelViewHolder) {
                WheelsAdapter.WheelViewHolder wheel = (WheelsAdapter.WheelViewHolder) holder;
                // An alarming reading is recognised by the pressure text colour and marked with "
                // !", as in "Front left 1.5 bar !".
                boolean alarm = wheel.iPressureValueView.getCurrentTextColor() == app.getColor(R.color.tire_state_alarming);
                texts.add(wheel.iNameView.getText() + " " + wheel.iPressureValueView.getText() + (alarm ? " !" : ""));
            } else {
                // Every other row is taken to be a row without a sensor, such as "No sensor".
                texts.add(((WheelsAdapter.MissingViewHolder) holder).iTextView.getText().toString());
            }
        }
        return texts;
    }

    @Test
    public void wheelsShowPlacedAndUnplacedSensorsAndDraggingMovesASensor() {
        // The placed sensor reads 1.5 bar, which the screen colours as alarming. The unplaced one
        // reads 2.7 bar, which it does not.
        Tire placed = stored("w1", TirePosition.FRONT_LEFT);
        Tire unplaced = stored("w2", null);
        waitForTheSimulator(placed, unplaced);
        read(placed, 1.5);
        read(unplaced, 2.7);

        WheelsOverviewFragment wheels = open(Robolectric.buildActivity(OverviewActivity.class).setup().get());

        assertEquals(4, wheels.adapter.getItemCount());
        assertEquals(List.of("Front left 1.5 bar !", "Front right 2.7 bar", "No sensor", "No sensor"), shown(wheels));
        // Opening the screen has stored the unplaced sensor on the front right wheel.
        assertEquals(TirePosition.FRONT_RIGHT, tires.getPosition(unplaced).get());

        // the front left sensor is dragged onto the rear left wheel, which has none
        WheelEntity rearLeft = wheels.adapter.getItem(2);
        assertFalse(rearLeft.hasSensor());
        RecyclerView list = wheels.iListView;
        List<WheelEntity> before = wheels.adapter.getCurrentList();
        // Calls the drag callback directly, from adapter position 0 to 2, instead of simulating a
        // touch drag.
        wheels.new WheelSwapCallback().onMove(list, list.findViewHolderForAdapterPosition(0), list.findViewHolderForAdapterPosition(2));
        // the adapter works out the changes of the new list on a background thread
        for (int i = 0; i < 200 && wheels.adapter.getCurrentList() == before; i++) {
            // Waits up to 200 × 10 ms = 2 s for a new list instance, idling so the differ's result
            // is delivered.
            sleep(10);
            ShadowLooper.idleMainLooper();
        }

        // Both the repository and the rows show the move: front left is now empty and rear left
        // carries 1.5 bar.
        assertEquals(TirePosition.REAR_LEFT, tires.getPosition(placed).get());
        assertEquals(List.of("No sensor", "Front right 2.7 bar", "Rear left 1.5 bar !", "No sensor"), shown(wheels));
    }

    @Test
    public void firstVisitAsksForTheLocationPermissionAndTheNextForTheBatteryExemption() {
        stored("w1", TirePosition.FRONT_LEFT);
        // Set before the activity is built, so its first start already sees Bluetooth LE.
        shadowOf(app.getPackageManager()).setSystemFeature("android.hardware.bluetooth_le", true);

        // the home screen opens on the wheels overview, as only tyre sensors are known
        OverviewActivity home = Robolectric.buildActivity(OverviewActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        // The list is latest first, so the location permission rationale was started before the
        // Bluetooth one.
        assertEquals(List.of(Bluetooth, LocationPermission), rationales(home));

        open(home);
        // Only screens started since the previous drain are listed, so this second visit shows the
        // battery optimisation request instead of the location one.
        assertEquals(List.of(Bluetooth, BatteryOptimization), rationales(home));
    }

    /** The rationale screens started since the last call, the latest first. */
    private static List<Object> rationales(OverviewActivity home) {
        List<Object> intentions = new ArrayList<>();
        // Each call removes one entry, so the loop empties the queue and returns null at the end.
        for (org.robolectric.shadows.ShadowActivity.IntentForResult started;
                (started = shadowOf(home).getNextStartedActivityForResult()) != null; ) {
            // The "intention" extra holds the RationaleIntention constant that the tests compare
            // against.
            intentions.add(started.intent.getSerializableExtra("intention"));
        }
        return intentions;
    }
}
