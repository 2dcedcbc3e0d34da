/*
 * Checks that shared sensors are synced to the sharing server registered on the test web server.
 * sharedTank and sharedTyre build a connected device and write a share token holding it; report
 * and read then push readings through the manager's own listeners, and the tests poll the server's
 * stored JSON records with await until the asynchronous sends land. network switches the server's
 * reachability and the reported connectivity together, so sends fail and the retry work waits for
 * a validated network. The last test runs the logout cleanup and checks that the links, the sync
 * state and the stored remote tank are gone.
 */
package app.fluidtank.sync;

import static de.galtario.supersense.WebApiSteps.await;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import app.alarm.tank.SensorManager;
import app.auth.login.session.CleanupRunnable;
import app.auth.login.session.SessionModule;
import app.tank.sensor.SensorAssignAction;
import app.tank.sensor.SensorConfigRepository;
import app.tank.sensor.SensorType;
import app.tank.sensor.ShareToken;
import app.tank.sensor.ShareTokenRepository;
import app.tank.sensor.TankSensorRepository;
import app.tanks.core.calibration.Pressure;
import app.tanks.core.calibration.Temperature;
import app.tanks.core.calibration.Tire;
import app.tanks.core.calibration.TirePosition;
import app.tanks.core.calibration.TireRepository;
import ble.motion.ProbeSession;
import ble.device.DeviceInfo;
import ble.motion.ConnectableSession;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import de.galtario.supersense.WebApiTest;
import de.galtario.supersense.ng.data.DeviceTankSensor;
import io.reactivex.observers.TestObserver;
import io.realm.RealmList;
import webapi.SharingEndpoints;

/**
 * Cloud sync of shared sensors: while a link holds a tank, its changed levels and its configuration
 * go to the sharing server, and so do a shared tyre's readings and position; a send that fails for
 * want of network is sent again by the retry worker.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = FreshWorkManagerApp.class)
public class CloudSyncTest extends WebApiTest {

    private final SensorManager sensors = (SensorManager) app.sensorRepository;
    private final SharingEndpoints sharing = new SharingEndpoints();

    /**
     * The development-mode flag is set and the sharing endpoints are added to the server before
     * signing in, so every request made from then on can be answered by them.
     */
    @Before
    public void signIn() throws Exception {
        ((app.tank.sensor.SettingsStore) app.preferenceStore).runtimeFlags.put("pref_development_mode_enabled", Boolean.TRUE);
        web.server.endpoints.add(sharing);
        web.signIn(app, "camper", "pw");
    }

    /** A tank found and connected (the simulator's session), its remote tank made and held by a link. */
    private DeviceTankSensor sharedTank() throws Exception {
        // Identifier T1 keys the session map, as report relies on; attaching with true starts the
        // connection through the app's simulator.
        DeviceInfo device = new DeviceInfo("T1", "Tank T1", "AA:T1", SensorType.FluidTank, 0);
        sensors.attachDevice(device, true);
        // The tank repository fills in asynchronously, so the code waits until T1 can be found.
        await(() -> ((TankSensorRepository) sensors.fluidDevices).findTank("T1") != null);
        DeviceTankSensor water = DeviceTankSensor.of(device, 1);
        ((SensorConfigRepository) app.sensorConfigRepository).obtainSensor(water);
        // Subscribing with test() and waiting until it terminates proves a remote tank was
        // created: the id must be that of the first fluid-tanks record on the server.
        TestObserver<String> remote = ((TpmsRepository) app.fluidTankSyncService.host).remoteTankId(water).test();
        await(remote::isTerminated);
        remote.assertValue(sharing.records("fluid-tanks").get(0).getString("id"));
        // The token holds the water sensor as its only tank and no tyres, and it is written in a
        // realm transaction so the sync sees the sensor as shared.
        ShareTokenRepository tokens = (ShareTokenRepository) app.realmHolder;
        tokens.realm.executeTransaction(new SensorAssignAction(new ShareToken("tok", "7", "Link", System.currentTimeMillis(), 0,
                "secret", "https://example.org/tok", new RealmList<>(), new RealmList<>()), Collections.singletonList(water), Collections.emptyList()));
        return water;
    }

    /**
     * Only sensor 1 gets a level; the other three are 9999, meaning no reading.
     */
    private void report(int level) {
        sensors.fluidListener.onLevelsReported((ConnectableSession) sensors.sessions.get("T1"), level, 9999, 9999, 9999);
    }

    /** The network goes, or comes back (validated, as WorkManager's network constraint asks). */
    private void network(boolean on) {
        web.server.setReachable(on);
        ConnectivityManager connectivity = app.getSystemService(ConnectivityManager.class);
        NetworkCapabilities capabilities = ShadowNetworkCapabilities.newInstance();
        if (on) {
            shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
            shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        }
        shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), capabilities);
        for (ConnectivityManager.NetworkCallback callback : shadowOf(connectivity).getNetworkCallbacks()) {
            callback.onCapabilitiesChanged(connectivity.getActiveNetwork(), capabilities);
        }
    }

    /** A tyre sensor for the front left wheel, connected (the simulator's session) and held by a link. */
    private Tire sharedTyre() {
        // Identifier w1 keys the session map that read uses; onConnected is called directly on
        // that session, so the tyre counts as connected without a real connection.
        Tire tire = new Tire();
        tire.setIdentifier("w1");
        tire.setName("SSPS-FL-123456");
        tire.setDeviceAddress("AA:BB:CC:12:34:56");
        sensors.attachDevice(tire, true);
        sensors.tireListener.onConnected((ProbeSession) sensors.sessions.get("w1"));
        ((ShareTokenRepository) app.realmHolder).realm.executeTransaction(new SensorAssignAction(new ShareToken("tok", "7", "Link",
                System.currentTimeMillis(), 0, "secret", "https://example.org/tok", new RealmList<>(), new RealmList<>()),
                Collections.emptyList(), Collections.singletonList(tire)));
        return tire;
    }

    /**
     * Sends pressure, temperature and a voltage of 3000 in that order, all through the tyre
     * listener on the w1 session.
     */
    private void read(double bar, double celsius) {
        ProbeSession session = (ProbeSession) sensors.sessions.get("w1");
        sensors.tireListener.onPressure(session, Pressure.fromBar(bar));
        sensors.tireListener.onTemperature(session, Temperature.fromCelsius(celsius));
        sensors.tireListener.onVoltage(session, 3000);
    }

        /**
         * The requests the sharing endpoints received, matched below by their method prefix and
         * body text.
         */
        private List<String> changes() {
        return sharing.changes;
    }

    @Test
    public void changedLevelsAndTheConfigurationOfASharedTankAreSent() throws Exception {
        DeviceTankSensor water = sharedTank();
        JSONObject device = sharing.records("devices").get(0);
        JSONObject tank = sharing.records("fluid-tanks").get(0);
        assertEquals("Tank T1", device.getString("name"));
        assertEquals(device.getString("id"), tank.getString("device_id"));
        assertEquals("1", tank.getString("sensor_id"));

        // the first reading is sent, one that moved by less than 20 is not, one by 20 or more is
        report(1200);
        // await polls the server's record, since the level is sent asynchronously.
        await(() -> tank.optInt("sensor_level_value") == 1200);
        // 1215 is 15 away from the last sent 1200, so it is not sent; 1220 is 20 away from 1200,
        // so it is, even though it is only 5 away from 1215. The threshold is therefore measured
        // from the last value sent.
        report(1215);
        report(1220);
        await(() -> tank.optInt("sensor_level_value") == 1220);
        // Exactly two PATCH requests carry a level: one for 1200 and one for 1220.
        assertEquals(2, changes().stream().filter(change -> change.startsWith("PATCH") && change.contains("sensor_level_value")).count());

        // a changed configuration, as the tank's settings dialog queues it
        ((SensorConfigRepository) app.sensorConfigRepository).realm.executeTransaction(
                realm -> ((SensorConfigRepository) app.sensorConfigRepository).obtainSensor(water).setName("Fresh water"));
        // The rename alone sends nothing; queueing the sensor is what puts the new name on the
        // server.
        app.fluidTankSyncService.queueSensor(water);
        await(() -> "Fresh water".equals(tank.optString("name")));
    }

    @Test
    public void aLevelThatCouldNotBeSentIsSentAgainByTheRetryWorkerOnceTheNetworkIsBack() throws Exception {
        sharedTank();
        JSONObject tank = sharing.records("fluid-tanks").get(0);
        network(false);
        report(1500);
        // While offline the send fails and the sensor stays in pendingSensors, which is what the
        // retry worker later sends from.
        await(() -> !app.fluidTankSyncService.pendingSensors.isEmpty());

        network(true);
        // the worker (WorkManager's) starts 5 seconds later, when the network is there
        long start = System.currentTimeMillis();
        // Each poll idles one second of looper time so the delayed worker can start; the elapsed
        // time measured around the loop must then reach 5000 ms.
        await(() -> {
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
            return tank.optInt("sensor_level_value") == 1500;
        });
        assertTrue(System.currentTimeMillis() - start >= 5000);
        // After the retry succeeds, the pending set must be empty again.
        await(() -> app.fluidTankSyncService.pendingSensors.isEmpty());
    }

    @Test
    public void theReadingsAndThePositionOfASharedTyreAreSent() throws Exception {
        Tire tire = sharedTyre();
        read(2.5, 21);
        // Several tpms-sensors records may exist, so the code waits for the one with a pressure
        // field, meaning one that carries readings.
        JSONObject sensor = await(() -> sharing.records("tpms-sensors").stream().filter(s -> s.has("pressure")).findFirst().orElse(null));
        assertEquals(21.0, sensor.getDouble("temperature"), 0.01);
        assertEquals(sharing.records("tpms-profiles").get(0).getString("id"), sensor.getString("profile_id"));
        assertEquals(sharing.records("devices").get(0).getString("id"), sensor.getString("device_id"));

        // the user moves the tyre to the front right wheel
        ((TireRepository) app.vehicleStore).updatePosition(tire, TirePosition.FRONT_RIGHT);
        // The move must update the same record's wheel_side_position to the position's column; a
        // count of one record shows that no second sensor record was created.
        await(() -> sensor.optInt("wheel_side_position", -1) == TirePosition.FRONT_RIGHT.column);
        assertEquals(1, sharing.records("tpms-sensors").size());
    }

    @Test
    public void tyreDataThatCouldNotBeSentIsSentAgainByTheRetryWorker() throws Exception {
        sharedTyre();
        network(false);
        read(2.2, 18);
        await(() -> !app.tpmsSyncService.pendingDeviceIds.isEmpty());
        // The retry is unique work named tpms-retry and stays ENQUEUED while the network is off.
        assertEquals(WorkInfo.State.ENQUEUED, WorkManager.getInstance(app).getWorkInfosForUniqueWork("tpms-retry").get().get(0).getState());

        network(true);
        // Idling the looper on each poll lets the retry work run once the network is back, until a
        // record shows the 18 degree reading.
        await(() -> {
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
            return sharing.records("tpms-sensors").stream().anyMatch(s -> s.optDouble("temperature") == 18.0);
        });
        await(() -> app.tpmsSyncService.pendingDeviceIds.isEmpty());
    }

        @Test
    public void signingOutForgetsTheLinksTheRemoteIdsAndTheSyncState() throws Exception {
        DeviceTankSensor water = sharedTank();
        // A reading fills lastReadings, so the cleanup's clearing of it can be seen.
        report(1300);
        assertFalse(app.fluidTankSyncService.lastReadings.isEmpty());

        // what the logout runs once the session has ended (LogoutOperation's cleanup)
        new CleanupRunnable(new SessionModule(null, null, app).createModule()).run();

        // The links, the last readings and the stored note for the tank must all be gone; findNote
        // completing with no value means nothing is left stored for the tank.
        assertTrue(app.realmHolder.findAll().isEmpty());
        assertTrue(app.fluidTankSyncService.lastReadings.isEmpty());
        TestObserver<String> storedTank = ((TpmsRepository) app.fluidTankSyncService.host).profileSource.findNote(water).test();
        storedTank.assertNoValues().assertComplete();
    }
}
