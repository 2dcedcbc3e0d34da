/*
 * Robolectric tests showing that once a tyre sensor's device is attached, its advert updates the
 * tyre state that SensorManager keeps for it. Before each test, Bluetooth and location are
 * switched on and the location permissions are granted. hear() stores a Tire the way a manual add
 * does, attaches it, waits for its session and then lets a BleSensor advertise. Both tests read
 * pressure, temperature and voltage back from findTireState.
 */
package de.galtario.supersense.ng.services;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.location.LocationManager;

import app.alarm.tank.SensorManager;
import app.tanks.core.calibration.Tire;
import app.tanks.core.calibration.TireSensorInfo;
import de.galtario.supersense.App;

import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import sensors.BleSensor;

/** Tyre sensors are only heard: the background scan hands their adverts to the app. */
@RunWith(RobolectricTestRunner.class)
public class BackgroundDiscoveryBroadcastReceiverTest {
    private final App app = (App) RuntimeEnvironment.getApplication();
    private final SensorManager sensors = (SensorManager) app.sensorRepository;

    @Before
    public void bluetoothAndLocationOn() {
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setLocationEnabled(true);
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    /** A tyre as the manual add stores it, heard once its session is on. */
    private TireSensorInfo hear(String code, int kind, BleSensor sensor) {
        // The identifier is the "partial:" prefix plus the address code, the same form in which
        // the manual add stores a tyre.
        Tire tire = new Tire();
        tire.setIdentifier("partial:" + code);
        tire.setName("SSPS " + code);
        tire.setDeviceAddress(code);
        tire.setKind(kind);
        sensors.attachDevice(tire, true);
        // Five seconds of looper time let the attached session start before the advert is sent;
        // the next second delivers the advert.
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        sensor.advertise();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        return sensors.findTireState(tire).get();
    }

    @Test
    public void theAdvertOfATrackedTyreSensorReachesItsSession() {
        // Kind 1 on both the stored tyre and the sensor, with readings of 230.5 pressure, 21.5 °C
        // and 2900 voltage.
        TireSensorInfo tyre = hear("1A:2B:3C", 1, BleSensor.tyre("1A:2B:3C", 1).tyreReadings(230.5, 21.5, 2900));

        assertEquals(230.5, tyre.pressure.convert(0), 0.01);
        assertEquals(21.5, tyre.temperature.toCelsius(), 0.01);
        // Voltage may be off by up to 20 from 2900 here, while the other test expects 3000
        // exactly.
        assertEquals(2900, tyre.voltage, 20);
    }

    @Test
    public void theServiceDataFormOfATyreSensorIsReadToo() {
        // The same path as above, with kind 2 on both sides and different readings.
        TireSensorInfo tyre = hear("4D:5E:6F", 2, BleSensor.tyre("4D:5E:6F", 2).tyreReadings(240, 18, 3000));

        assertEquals(240, tyre.pressure.convert(0), 0.01);
        assertEquals(18, tyre.temperature.toCelsius(), 0.01);
        assertEquals(3000, tyre.voltage);
    }
}
