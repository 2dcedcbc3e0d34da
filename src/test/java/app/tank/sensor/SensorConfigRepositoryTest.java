/*
 * Tests the repository that keeps each tank sensor's configuration as a Realm row. obtainSensor
 * stores the type defaults the first time and afterwards returns the same managed row, findSensor
 * only looks a row up, and getOrCreateSensor builds an unmanaged default without saving it. The
 * tests also cover observing a stored row through an unmanaged copy, the half-second throttle on
 * change listeners driven by RxJava's computation scheduler, and copying an imported configuration
 * onto a stored one inside a transaction.
 */
package app.tank.sensor;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import de.galtario.supersense.App;
import de.galtario.supersense.ng.data.DeviceTankSensor;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;
import io.realm.RealmObject;

@RunWith(RobolectricTestRunner.class)
public class SensorConfigRepositoryTest {

    private final SensorConfigRepository configs =
            (SensorConfigRepository) ((App) RuntimeEnvironment.getApplication()).sensorConfigRepository;

    private static DeviceTankSensor sensor(int index) {
        return DeviceTankSensor.of("Tank", "T1", index);
    }

    @After
    public void resetSchedulers() {
        // The throttle test swaps the computation scheduler; resetting after each test keeps that
        // swap from reaching other tests in the same run.
        RxJavaPlugins.reset();
    }

    @Test
    public void obtainStoresTheTypeDefaultsOnceAndFindReturnsThatRow() {
        assertNull(configs.findSensor(sensor(2)));

        // Index 2 gets the Gray tank type with pressure 280, warning level 75 and the unfilled
        // amount shown.
        TankInfo gray = configs.obtainSensor(sensor(2));

        assertTrue(RealmObject.isManaged((SensorConfigEntry) gray));
        assertEquals(TankType.Gray, gray.getTankType());
        assertEquals(280f, gray.getPressure(), 0f);
        assertEquals(75, gray.getWarningLevel());
        assertTrue(gray.isShowUnfilledAmount());
        // A second obtain returns the same managed instance and adds no row, so the table still
        // holds exactly one entry.
        assertSame(gray, configs.obtainSensor(sensor(2)));
        assertSame(gray, configs.findSensor(sensor(2)));
        assertEquals(1, configs.realm.where(SensorConfigEntry.class).count());
    }

    @Test
    public void getOrCreateBuildsUnsavedDefaultsAndRefusesUnknownSensorIndices() {
        // Index 4 gets the Black type, but the entry is unmanaged and findSensor still returns
        // null, so nothing was written; index 5 is past the known indices and throws
        // IndexOutOfBoundsException.
        SensorConfigEntry black = configs.getOrCreateSensor(sensor(4));

        assertFalse(RealmObject.isManaged(black));
        assertEquals(TankType.Black, black.getTankType());
        assertNull(configs.findSensor(sensor(4)));
        assertThrows(IndexOutOfBoundsException.class, () -> configs.getOrCreateSensor(sensor(5)));
    }

    @Test
    public void observingAnUnmanagedCopyFollowsItsStoredRow() {
        SensorConfigEntry stored = (SensorConfigEntry) configs.obtainSensor(sensor(1));

        // copyFromRealm gives a detached copy, and observe resolves it to the stored row and emits
        // that managed row; an entry that was never stored throws IllegalArgumentException.
        configs.observe(configs.realm.copyFromRealm(stored)).test().assertValue(stored);
        assertThrows(IllegalArgumentException.class, () -> configs.observe(configs.getOrCreateSensor(sensor(3))));
    }

    @Test
    public void listenersHearOfChangesAtMostOnceInHalfASecond() {
        TestScheduler clock = new TestScheduler();
        // All computation-scheduler work, including the listener throttle, now runs on the test
        // clock, which moves only when advanceTimeBy is called.
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> clock);
        int[] resets = {0};
        configs.addListener(new TankSensorListeners.Listener() {
            @Override public void onReset() { resets[0]++; }
            @Override public void onSensorConnected(DeviceTankSensor sensor) { }
        });

        configs.obtainSensor(sensor(1));
        shadowOf(Looper.getMainLooper()).idle();
        // The first change reaches the listener as soon as the main looper runs, so resets is 1.
        assertEquals(1, resets[0]);

        configs.obtainSensor(sensor(2));
        configs.obtainSensor(sensor(3));
        shadowOf(Looper.getMainLooper()).idle();
        // Two more changes inside the same window are held back; only after the clock moves 500 ms
        // do they arrive, together, as one more reset, making 2.
        assertEquals(1, resets[0]);

        clock.advanceTimeBy(500, TimeUnit.MILLISECONDS);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, resets[0]);
    }

    @Test
    public void importedConfigurationIsCopiedIntoTheStoredOne() {
        SensorConfigEntry stored = (SensorConfigEntry) configs.obtainSensor(sensor(1));
        SensorConfigEntry imported = configs.getOrCreateSensor(DeviceTankSensor.of("Other", "T2", 4));
        imported.setName("Diesel tank");
        imported.setDefaultCapacity(90f);
        imported.setTankType(TankType.Diesel);
        imported.setWeightScaled(true);
        imported.setLevels(new int[] {0, 120, 100, 2300});

        // Run as a transaction, SensorConfigWriter copies name, capacity, type, weight scaling and
        // levels from the imported entry onto the stored row; the capacity set as 90 is read back
        // through getPressure, and the stored row keeps its identity, so findSensor still returns
        // the same instance.
        configs.realm.executeTransaction(new SensorConfigWriter(configs, imported, stored));

        assertEquals("Diesel tank", stored.name());
        assertEquals(90f, stored.getPressure(), 0f);
        assertEquals(TankType.Diesel, stored.getTankType());
        assertTrue(stored.isWeightScaled());
        assertArrayEquals(new int[] {0, 120, 100, 2300}, stored.getLevels());
        assertSame(stored, configs.findSensor(sensor(1)));
    }
}
