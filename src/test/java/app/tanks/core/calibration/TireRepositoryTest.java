/*
 * Tests the tyre repository held by the application's sensor manager. Tyres are inserted once per
 * identifier, found by identifier or by the end of their device address, and given a wheel
 * position that notifies listeners on change. Pressure, temperature and voltage arriving through
 * the manager's tyre listener are written onto the stored tyre.
 */
package app.tanks.core.calibration;

import static org.junit.Assert.*;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.alarm.tank.SensorManager;
import ble.motion.TestSession;
import de.galtario.supersense.App;

@RunWith(RobolectricTestRunner.class)
public class TireRepositoryTest {

    private final SensorManager sensors = (SensorManager) ((App) RuntimeEnvironment.getApplication()).sensorRepository;
    private final TireRepository tires = (TireRepository) sensors.tireDevices;

    /**
     * Builds an unstored tyre with the given identifier, a name derived from it and a device
     * address.
     */
    private static Tire tire(String identifier, String address) {
        Tire tire = new Tire();
        tire.setIdentifier(identifier);
        tire.setName("Wheel " + identifier);
        tire.setDeviceAddress(address);
        return tire;
    }

    @Test
    public void tiresAreFoundByIdentifierAndAddressSuffixAndKeepTheirPosition() {
        Tire front = tire("t1", "AA:BB:CC:00:11:22");
        tires.insertIfAbsent(front);
        tires.insertIfAbsent(tire("t2", "AA:BB:CC:DD:EE:FF"));
        List<String> moved = new ArrayList<>();
        // Each listener receives the identifier of a tyre whose position changed.
        tires.listeners.add(moved::add);

        tires.updatePosition(front, TirePosition.FRONT_LEFT);
        // Setting the same position twice notifies only once, so moved ends with a single entry.
        tires.updatePosition(front, TirePosition.FRONT_LEFT);

        assertEquals(2, tires.findAll().size());
        assertEquals("Wheel t1", tires.findDeviceByIdentifier("t1").get().getDisplayName());
        assertFalse(tires.findDeviceByIdentifier("t3").isPresent());
        // The lowercase suffix "ee:ff" finds the tyre with address "AA:BB:CC:DD:EE:FF", so this
        // lookup ignores case.
        assertEquals("t2", tires.findByAddressSuffix("ee:ff").get().getTankIdentifier());
        assertEquals(TirePosition.FRONT_LEFT, tires.getPosition(front).get());
        assertEquals(Collections.singletonList("t1"), moved);
    }

    @Test
    public void sensorReadingsAreWrittenToTheStoredTire() {
        Tire front = tire("t1", "AA:BB:CC:00:11:22");
        tires.insertIfAbsent(front);
        TestSession session = new TestSession(front);

        // The session carries the stored tyre, so the readings land on its row: 2.4 bar is read
        // back as 240, 21 degrees as 21 and 2900 millivolts as 2900.
        sensors.tireListener.onPressure(session, Pressure.fromBar(2.4));
        sensors.tireListener.onTemperature(session, Temperature.fromCelsius(21));
        sensors.tireListener.onVoltage(session, 2900);

        Tire stored = tires.findTireById("t1");
        assertEquals(240, stored.getPressure(), 1e-6);
        assertEquals(21, stored.getTemperature(), 1e-6);
        assertEquals(2900, stored.getVoltage());
    }

    @Test
    public void aTireIsStoredOncePerIdentifierUntilDeleted() {
        tires.insertIfAbsent(tire("t1", "AA:BB:CC:00:11:22"));
        Tire again = tire("t1", "AA:BB:CC:00:11:33");
        // A second insert with the same identifier leaves one row, and the primary key then reads
        // the second address.
        tires.insertIfAbsent(again);

        assertEquals(1, tires.findAll().size());
        assertEquals("AA:BB:CC:00:11:33", tires.findTireById("t1").getPrimaryKey());

        tires.deleteDevice(again);

        assertFalse(tires.findDeviceByIdentifier("t1").isPresent());
        // Once the tyre is deleted its identifier is no longer found, and asking for the position
        // of the deleted tyre throws IllegalStateException.
        assertThrows(IllegalStateException.class, () -> tires.getPosition(again));
    }
}
