/*
 * Robolectric tests of DeviceManualScanningActivity, where tyre sensors are added by a typed code
 * or by a scanned list of codes. add() types into the code field, presses the add button and
 * returns the latest toast, so each call yields the screen's answer to that one code. The tests
 * then look the sensor up in TireRepository by its address suffix and check its attachment in
 * SensorManager.
 */
package de.galtario.supersense.ng.ui.discovery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import app.alarm.tank.SensorManager;
import app.discovery.DiscoveryPresenter;
import app.tanks.core.calibration.Tire;
import app.tanks.core.calibration.TireRepository;
import de.galtario.supersense.App;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** Tyre sensors added by their printed or scanned code. */
@RunWith(RobolectricTestRunner.class)
public class DeviceManualScanningActivityTest {
    private final App app = (App) RuntimeEnvironment.getApplication();
    private final TireRepository tires = (TireRepository) app.codeParser;
    /**
     * JUnit makes a new test instance for each test, so each test gets a freshly set-up screen.
     */
    private final DeviceManualScanningActivity screen =
            Robolectric.buildActivity(DeviceManualScanningActivity.class).setup().get();

    private String add(String code) {
        screen.iEnterCodeView.setText(code);
        screen.iAddButton.performClick();
        ShadowLooper.idleMainLooper();
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void aTypedCodeAddsItsTyreSensor() {
        // The lower-case code is accepted, and the added sensor is named SSPS-FL-1A2B3C.
        assertEquals("Sensor added: SSPS-FL-1A2B3C", add("ssps1a2b3c"));

        Tire tire = (Tire) tires.findByAddressSuffix("1A:2B:3C").get();
        // The typed 1a2b3c is found again as the suffix 1A:2B:3C, stored with a "partial:"
        // identifier and one sensor.
        assertEquals("partial:1A:2B:3C", tire.getTankIdentifier());
        assertEquals(1, tire.getSensorCount());
        assertTrue(((SensorManager) app.deviceRepository).isAttached(tire));
    }

    @Test
    public void codesAreCheckedAndAScannedListAddsEachNewSensor() {
        assertEquals("This is not a valid sensor code.", add("SSPS1A2B"));
        add("SSPS1A2B3C");
        assertEquals("This sensor is already added.", add("SSPS1A2B3C"));

        ((DiscoveryPresenter) screen.presenterImpl).addressSubject.onNext("SSPS&1A2B3C&70A0B0C&4D5E6F");
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);

        assertEquals("Sensors added: SSPS-PS-00A0B0C, SSPS-RR-4D5E6F", ShadowToast.getTextOfLatestToast());
        // findAll() holds the earlier 1A2B3C tyre plus the two new ones, three in all, so the
        // 1A2B3C repeated in the list is not added again.
        assertEquals(2, tires.findAll().size() - 1);
        assertEquals(2, ((Tire) tires.findByAddressSuffix("0A:0B:0C").get()).getSensorCount());
    }
}
