/*
 * Tests the application's settings store, which reads typed values from shared preferences whose
 * string values are resource strings. It checks the integer codes returned for vehicle, trailer
 * and units, and the ids of the main screen items. It also checks the default pressure intervals
 * that start() seeds for the chosen vehicle, reading an interval stored as one entry, the debug
 * flag being turned off on a new version code, and the preferred language taken from the locale
 * provider.
 */
package app.tank.sensor;

import static org.junit.Assert.*;

import com.google.common.collect.ImmutableSet;
import com.google.common.collect.Range;

import java.util.Collections;
import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.tanks.core.calibration.Pressure;
import de.galtario.digicamper.R;
import de.galtario.supersense.App;

@RunWith(RobolectricTestRunner.class)
public class SettingsStoreTest {

    private final App app = (App) RuntimeEnvironment.getApplication();
    private final SettingsStore settings = app.settings;

    private static Range<Pressure> range(int from, int to) {
        // A closed range of Pressure values built from the raw integers an interval is stored as.
        return Range.closed(new Pressure(from), new Pressure(to));
    }

    @Test
    public void readsVehicleUnitsRefillAndMainScreenSettings() {
        // Values are written under the same keys and resource strings the settings screen uses, so
        // the getters below decode them as the app would.
        settings.prefs.edit()
                .putString("pref_vehicle_type", app.getString(R.string.settings_tpms_vehicle_type_value_bike))
                .putBoolean("pref_activate_trailer", true)
                .putString("pref_trailer_type", app.getString(R.string.settings_tpms_trailer_type_value_4_tires_trailer))
                .putString("pref_pressure_unit", app.getString(R.string.settings_tpms_pressure_unit_value_psi))
                .putString("pref_temperature_unit", app.getString(R.string.settings_tpms_temperature_unit_value_fahrenheit))
                .putInt("pref_refill_notification_level", 80)
                .putStringSet("pref_mainscreenitems", ImmutableSet.of("time", "battery", "weather"))
                .apply();

        // Bike gives code 1, the four-tyre trailer 2, psi 2 and Fahrenheit 1; the refill type was
        // never set and reads 0, and the three item names give the two ids 2 and 3.
        assertEquals(1, settings.getVehicleType());
        assertEquals(2, settings.getTrailerType());
        assertEquals(2, settings.getPressureUnit());
        assertEquals(1, settings.getTemperatureUnit());
        assertEquals(80, settings.getRefillNotificationLevel());
        assertEquals(0, settings.getRefillNotificationType());
        assertEquals(ImmutableSet.of(2, 3), settings.getMainScreenItemIds());
    }

    @Test
    public void startSeedsOnlyMissingIntervalsOfTheChosenVehicle() {
        // the app's start seeded the intervals of the default vehicle, a car, which has no axis 3
        assertEquals(range(250, 290), settings.readRange("pref_tpms_car_axis_1_pressure_interval"));
        // The trailer's axis 1 was seeded as 250..350, and the car's axis 3 was left unset.
        assertEquals(range(250, 350), settings.readRange("pref_trailer_axis_1_pressure_interval"));
        assertFalse(settings.prefs.contains("pref_tpms_car_axis_3_pressure_interval"));

        settings.prefs.edit().putString("pref_vehicle_type", app.getString(R.string.settings_tpms_vehicle_type_value_6tires_truck)).apply();
        // With a six-tyre truck chosen, start() adds the missing axis 3 interval 500..550 and
        // leaves the existing axis 1 interval as it was.
        settings.start();

        assertEquals(range(500, 550), settings.readRange("pref_tpms_car_axis_3_pressure_interval"));
        assertEquals(range(250, 290), settings.readRange("pref_tpms_car_axis_1_pressure_interval"));
    }

    @Test
    public void aPressureIntervalWithEqualEndsIsReadBackAsStored() {
        // the interval bar stores 2.6..2.6 bar as one set entry
        settings.prefs.edit().putStringSet("pref_tpms_car_axis_1_pressure_interval", ImmutableSet.of("260")).apply();

        // A set with a single entry is read back as a range whose two ends are both that value.
        assertEquals(range(260, 260), settings.readRange("pref_tpms_car_axis_1_pressure_interval"));
    }

    @Test
    public void startTurnsDebugModeOffOnlyOnANewVersionCode() {
        settings.setDebugMode(true);
        // start() with an unchanged version code keeps debug mode on; storing 29 as the last seen
        // code makes the next start() see a change, turn debug mode off and store the current code
        // 30.
        settings.start();
        assertTrue(settings.isDebugMode());

        settings.prefs.edit().putInt("pref_application_version_code", 29).apply();
        settings.start();

        assertFalse(settings.isDebugMode());
        assertEquals(30, settings.prefs.getInt("pref_application_version_code", 0));
    }

    @Test
    public void inactiveTrailerUnknownVehicleAndNoMainScreenItems() {
        settings.prefs.edit()
                .putBoolean("pref_activate_trailer", false)
                .putString("pref_trailer_type", app.getString(R.string.settings_tpms_trailer_type_value_4_tires_trailer))
                .putString("pref_vehicle_type", "boat")
                .putStringSet("pref_mainscreenitems", Collections.emptySet())
                .apply();

        // With the trailer inactive, the trailer type reads 0 even though a type is stored; a
        // vehicle value that matches no resource string throws IllegalStateException, and an empty
        // item set gives no ids.
        assertEquals(0, settings.getTrailerType());
        assertThrows(IllegalStateException.class, settings::getVehicleType);
        assertTrue(settings.getMainScreenItemIds().isEmpty());
    }

    @Test
    public void preferredLanguageIsTheStoredOneWhenSupported() {
        // With no locale set the result is null; German gives "de", and French, which this method
        // does not return, gives null again.
        assertNull(settings.getPreferredLanguage());

        settings.localeProvider.setLocale(Locale.GERMAN);
        assertEquals("de", settings.getPreferredLanguage());

        settings.localeProvider.setLocale(Locale.FRENCH);
        assertNull(settings.getPreferredLanguage());
    }
}
