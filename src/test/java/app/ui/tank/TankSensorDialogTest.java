/*
 * Robolectric tests that open the settings dialog for sensor 1 of a simulated tank from the
 * fill-levels screen, work its preferences and check what lands in the stored sensor
 * configuration. open() builds the overview activity, reaches the fill-levels fragment through two
 * primary-navigation fragment managers, shows the dialog and keeps the settings fragment inside
 * it. config() re-reads the stored configuration on every call, so each assertion sees what was
 * persisted rather than a cached copy. Each test sets the tank's levels and any stored values
 * before calling open().
 */
package app.ui.tank;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.preference.ListPreference;
import androidx.preference.PreferenceGroup;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import app.alarm.tank.SimulatedTank;
import app.settings.base.SensorSettingsFragment;
import app.tank.sensor.SensorConfigRepository;
import app.tank.sensor.TankInfo;
import app.tank.sensor.TankType;
import de.galtario.digicamper.R;
import de.galtario.supersense.activity.OverviewActivity;
import de.galtario.supersense.fragment.FluidLevelFragment;
import de.galtario.supersense.util.preference.NumberPreference;

/** The settings dialog of one tank sensor, as the fill levels screen opens it. */
@RunWith(RobolectricTestRunner.class)
public class TankSensorDialogTest {

    /**
     * JUnit makes a new instance for each test, so every test starts with its own simulated tank.
     */
    private final SimulatedTank tank = new SimulatedTank("T1");
    private OverviewActivity home;
    private SensorSettingsFragment settings;

    private void open() {
        home = Robolectric.buildActivity(OverviewActivity.class).setup().get();
        // Lets navigation attach the fill-levels fragment before the fragment managers are
        // searched for it.
        ShadowLooper.idleMainLooper();
        FluidLevelFragment levels = (FluidLevelFragment) home.getSupportFragmentManager().getPrimaryNavigationFragment()
                .getChildFragmentManager().getPrimaryNavigationFragment();
        levels.showEditDialog(tank.sensor(1));
        // The dialog fragment is committed asynchronously, so it can only be found by its
        // "editDialog" tag after the looper has run.
        ShadowLooper.idleMainLooper();
        TankSensorDialog dialog = (TankSensorDialog) levels.getChildFragmentManager().findFragmentByTag("editDialog");
        settings = (SensorSettingsFragment) dialog.getChildFragmentManager().findFragmentById(R.id.fragment_container);
    }

    private TankInfo config() {
        return ((SensorConfigRepository) tank.app.sensorConfigRepository).obtainSensor(tank.sensor(1));
    }

    @Test
    public void aChangeIsSavedToTheSensorsConfigurationBesideALivePreview() {
        tank.levels(1000, 9999, 9999, 9999);
        tank.app.createDataSource(config()).putInt("pref_sensor_fresh_water_consumption", 100);
        open();
        settings.scrollToPreference("pref_sensor_fresh_water_consumption");
        // The list binds the scrolled-to row only after idling; without it,
        // findViewHolderForAdapterPosition would give null.
        ShadowLooper.idleMainLooper();
        // kept in tenths: 10.0 l shows as such
        int row = ((PreferenceGroup.PreferencePositionCallback) settings.getListView().getAdapter())
                .getPreferenceAdapterPosition("pref_sensor_fresh_water_consumption");
        TextView value = settings.getListView().findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.seekbar_value);
        assertEquals("10.0", value.getText().toString());
        // Records the flag as it stands, so the toggle check holds whichever value the stored
        // configuration starts with.
        boolean shown = config().isShowUnfilledAmount();

        settings.findPreference("pref_sensor_show_unfilledamount").performClick();
        assertEquals(!shown, config().isShowUnfilledAmount());

        tank.levels(1200, 9999, 9999, 9999);
        // Two seconds of looper time let the live preview take in the new reading of 1200; the
        // asserted 48 percent comes from that reading.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertEquals(48, settings.previewData.getPercent());

        settings.findPreference("pref_calibrate_specific_tank").performClick();
        Intent wizard = shadowOf(home).getNextStartedActivityForResult().intent;
        // The calibration wizard is started for a result and must carry the edited sensor as its
        // "sensor_id" extra.
        assertEquals(tank.sensor(1), wizard.getParcelableExtra("sensor_id"));

        TankSensorDialog dialog = (TankSensorDialog) settings.getParentFragment();
        dialog.requireView().findViewById(R.id.okButton).performClick();
        ShadowLooper.idleMainLooper();
        // The preference clicks have already stored their changes; the OK button only has to
        // remove the dialog fragment.
        assertFalse(dialog.isAdded());
    }

    @Test
    public void aGasBottleChosenFromTheTypeListTakesItsCurrentWeightAsTara() {
        tank.levels(1000, 9999, 9999, 9999);
        open();
        ListPreference type = settings.findPreference("pref_sensor_tanktype");
        type.performClick();
        ShadowLooper.idleMainLooper();
        int gasBottle = type.findIndexOfValue(tank.app.getString(R.string.tank_type_value_gasbottle));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, gasBottle, gasBottle);
        ShadowLooper.idleMainLooper();
        assertEquals(TankType.GasBottle, config().getCalibration());

        settings.scrollToPreference("pref_sensor_tara_weight");
        ShadowLooper.idleMainLooper();
        settings.getListView().findViewById(android.R.id.button1).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        // the current weight: the calibrated 30 kg at the reading's 40.4 %
        assertEquals(12.12f, config().getTaraWeight(), 0.01f);
        // opened again, the tara bar (in tenths, up to 50.0 kg) keeps it
        open();
        assertEquals(12.12f, config().getTaraWeight(), 0.01f);
    }

    @Test
    public void theCapacityOfACalibratedTankChangesOnlyWhenConfirmedAndThenDropsTheCalibration() {
        tank.levels(1000, 9999, 9999, 9999);
        // Four calibration points make the sensor count as calibrated, which the next assertion
        // checks.
        tank.app.createDataSource(config()).setIds(new int[] {0, 20, 100, 1500});
        assertTrue(config().isActive());
        open();
        NumberPreference capacity = settings.findPreference("pref_sensor_capacity");

        // A false result means the capacity listener holds the change back until the confirmation
        // dialog it opens is answered.
        assertFalse(capacity.callChangeListener(300));
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Answering with the positive button leaves the sensor calibrated.
        assertTrue(config().isActive());

        assertFalse(capacity.callChangeListener(300));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(300f, config().getPressure(), 0f);
        // The negative button applies the capacity of 300, which is read back through
        // getPressure(), and drops the calibration.
        assertFalse(config().isActive());
    }
}
