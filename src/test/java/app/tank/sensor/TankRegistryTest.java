/*
 * Tests how tank readings become the registry's levels, temperatures and fill curves. The first
 * test sends readings through the sensor manager's listener, the second builds a registry from
 * fixed snapshots, and the third checks curves built from a stored level table and from no table.
 */
package app.tank.sensor;

import static org.junit.Assert.*;

import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.alarm.tank.SensorManager;
import ble.motion.TestSession;
import de.galtario.supersense.App;
import de.galtario.supersense.ng.data.DeviceTankSensor;
import g.a.a.o0.a.curves.Curve;
import g.a.a.o0.a.curves.CurveFactory;

@RunWith(RobolectricTestRunner.class)
public class TankRegistryTest {

    @Test
    public void readingsOfATankBecomeLevelTemperatureAndFillPercentage() {
        App app = (App) RuntimeEnvironment.getApplication();
        SensorManager sensors = (SensorManager) app.sensorRepository;
        TestSession session = TestSession.fluidTank("T1");
        DeviceTankSensor water = DeviceTankSensor.of(session.info, 1);
        sensors.sessions.put(session.info.getTankIdentifier(), session);

        // After the reported level 1237 and the changed report with 205, the registry gives 1237
        // for sensor 1 and its observable reads 50.2 degrees Celsius within 0.05.
        sensors.fluidListener.onLevelsReported(session, 1237, 9999, 9999, 9999);
        sensors.fluidListener.onLevelsChanged(session, 205, 9999, 9999, 9999);

        TankRegistry registry = app.sensorStore.getSensor();
        assertEquals(1237, registry.getLevel(water));
        assertEquals(50.2, registry.getLevelObservable(water).get().toCelsius(), 0.05);
        TankInfo config = ((SensorConfigRepository) app.sensorConfigRepository).obtainSensor(water);
        // The configuration has no calibration table here, so the curve gives the raw level
        // divided by 24.75: 1237 / 24.75 is about 49.98.
        assertEquals(1237 / 24.75, CurveFactory.create(config, false).valueAt(registry.getLevel(water)), 1e-9);
    }

    @Test
    public void onlySensorsWithAReadingAreListedAnd9999HasNoTemperature() {
        TankRecord tank = TestSession.fluidTank("T1").info;
        // The registry takes tank records, level snapshots and snapshot copies, each keyed by tank
        // identifier.
        TankRegistry registry = new TankRegistry(ImmutableMap.of("T1", tank),
                ImmutableMap.of("T1", new LevelSnapshot(500, 9999, 9999, 700, 0L)),
                ImmutableMap.of("T1", new LevelSnapshotCopy(300, 9999, 9999, 300, 0L)));

        // Sensors 1 and 4 hold 500 and 700 while 2 and 3 hold 9999, so only 1 and 4 are listed and
        // sensor 2 has no observable; T2 is in none of the maps.
        assertEquals(ImmutableList.of(DeviceTankSensor.of(tank, 1), DeviceTankSensor.of(tank, 4)),
                ImmutableList.copyOf(registry.getAllSensors()));
        assertFalse(registry.getLevelObservable(DeviceTankSensor.of(tank, 2)).isPresent());
        assertFalse(registry.getLevelObservable(DeviceTankSensor.of("Tank", "T2", 1)).isPresent());
    }

    @Test
    public void calibratedLevelsAreInterpolatedAndUncalibratedOnesStepped() {
        SensorConfigEntry config = new SensorConfigEntry();
        // Pairs of percentage and raw value: 10 at 100, 50 at 1100, 100 at 2100. Raw 600 lies
        // halfway between 100 and 1100, giving 30; 40 is below the first point and gives 10, 3000
        // is above the last and gives 100, and 9999 gives 0.
        config.setLevels(new int[] {10, 100, 50, 1100, 100, 2100});
        Curve curve = CurveFactory.create(config, true);

        assertEquals(30, curve.valueAt(600), 1e-4);
        assertEquals(10, curve.valueAt(40), 0);
        assertEquals(100, curve.valueAt(3000), 0);
        assertEquals(0, curve.valueAt(9999), 0);

        Curve stepped = CurveFactory.create(new SensorConfigEntry(), true);
        // With no table, raw 380 gives 375 / 24.75, about 15.15, so the value is stepped down to
        // 375 before dividing; 3000 is capped at 100.
        assertEquals(375 / 24.75, stepped.valueAt(380), 1e-9);
        assertEquals(100, stepped.valueAt(3000), 0);
    }
}
