/*
 * Builds the TPMS settings screen from its preference XML and keeps it consistent with the vehicle
 * type, trailer type and general pressure toggle held in the App's tpmsController, which is cast
 * to SettingsStore for every read and write. Each preference change posts a small runnable to the
 * list view; these runnables reapply visibility, copy intervals between the current sliders and
 * the per-vehicle store, or scroll to affected rows. Every change also sets pendingUpdate, which
 * onDestroy turns into a single checkShareTokens call on the App's sensor source. updateVisibility
 * decides which axis sliders and headers appear, and applyAxisMode limits which axis intervals a
 * vehicle type may save.
 */
package app.settings.fragments;

import app.utils.AppUtils;

import android.content.res.Resources;
import android.os.Bundle;

import androidx.preference.Preference;

import de.galtario.supersense.App;
import de.galtario.supersense.util.preference.RangeSeekBarPreference;
import de.galtario.supersense.util.preference.SeekBarPreference2;
import de.galtario.supersense.util.preference.VehicleTypePreference;

import com.google.common.collect.Range;

import app.dialog.VehicleTypeDialogFragment;
import app.fluidtank.sync.SensorSource;
import app.fluidtank.sync.TpmsSyncService;
import app.sensor.state.WheelLabelFormatter;
import app.settings.base.SensorSettingsBaseFragment;
import app.tank.sensor.SettingsStore;
import app.tanks.core.calibration.Pressure;
import app.tanks.core.calibration.TireBase;
import app.tanks.core.calibration.TireEntity;

import java.util.Collections;
import java.util.HashSet;
import java.util.Locale;

/**
 * Settings menu for the TPMS sensors.
 *
 * <p>The preferences are filtered when the vehicle type changes.
 */
public class TpmsSettingsFragment extends SensorSettingsBaseFragment {
    public static final int DEFAULT_MODE = 0;

    /**
     * Formats range seek bar preferences into the summary texts by using {@link
     * WheelLabelFormatter}.
     */
    public static class RangeSummaryProvider
            implements Preference.SummaryProvider {
        /**
         * Cast to SettingsStore on each summary, so the unit shown follows the current pressure
         * unit setting.
         */
        public final TireBase controller;
        public final WheelLabelFormatter formatter;

        RangeSummaryProvider(TireBase controller, Resources resources) {
            this.controller = controller;
            this.formatter = new WheelLabelFormatter(resources);
        }

        @Override
        public CharSequence provideSummary(Preference preference) {
            // The slider holds integer endpoints; each one is widened to double to build a
            // Pressure.
            Range<Integer> values = ((RangeSeekBarPreference) preference).range;
            // Guava's Range.closed throws if the lower end exceeds the upper end, and
            // lowerEndpoint or upperEndpoint throw IllegalStateException for a slider range
            // missing a bound.
            @SuppressWarnings("DataFlowIssue")
            Range<Pressure> pressureRange =
                    Range.closed(
                                    new Pressure((double) values.lowerEndpoint().intValue()),
                                    new Pressure((double) values.upperEndpoint().intValue()));
            int unit = ((SettingsStore) controller).getPressureUnit();
            Pressure lower = pressureRange.lowerEndpoint();
            Pressure upper = pressureRange.upperEndpoint();
            int formatId;
            // Unit 0 selects the kPa format, 1 the bar format and 2 the psi format; any other
            // value throws IllegalStateException, so a new unit needs a case here.
            switch (unit) {
                case 0:
                    formatId = de.galtario.digicamper.R.string.wheels_pressure_unit_kpa_format;
                    break;
                case 1:
                    formatId = de.galtario.digicamper.R.string.wheels_pressure_unit_bar_format;
                    break;
                case 2:
                    formatId = de.galtario.digicamper.R.string.wheels_pressure_unit_psi_format;
                    break;
                default:
                    throw new IllegalStateException("Unexpected unit: " + unit);
            }
            // For example, with unit 1 both endpoints go through formatValue, are joined as "lower
            // - upper" in the default locale, and that text fills the bar format string.
            return formatter.resources.getString(
                    formatId,
                    String.format(
                            Locale.getDefault(),
                            "%s - %s",
                            formatter.formatValue(lower, unit),
                            formatter.formatValue(upper, unit)));
        }
    }

    /** Value formatter for the temperature alarm seek bar. */
    public static class RangeChangeListener
            implements SeekBarPreference2.ValueFormatter<SeekBarPreference2> {
        public final TireBase controller;
        public final WheelLabelFormatter formatter;

        RangeChangeListener(TireBase controller, Resources resources) {
            this.controller = controller;
            this.formatter = new WheelLabelFormatter(resources);
        }
    }

    /**
     * Both are taken from the App in onCreatePreferences; every other method reads them, so
     * nothing may run before that assignment.
     */
    public TireEntity tpmsController;
    public SensorSource settingsSaver;

    // Set when a preference changed; the changes are handed on in y1().
    public boolean pendingUpdate;

    public TpmsSettingsFragment() {
        super();
    }

    @Override
    public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        setPreferencesFromResource(de.galtario.digicamper.R.xml.preferences_tpms, null);

        // The controller must be assigned before the summary providers, the value formatter and
        // updateVisibility below, all of which use it.
        App app = (App) requireContext().getApplicationContext();
        tpmsController = app.tpmsController;
        settingsSaver = app.sensorSource;

        // Set up the range summary providers.
        final String[] rangeSeekBarKeys = {
                "pref_tpms_general_axis_pressure_interval",
                "pref_tpms_car_axis_1_pressure_interval",
                "pref_tpms_car_axis_2_pressure_interval",
                "pref_tpms_car_axis_3_pressure_interval",
                "pref_trailer_axis_1_pressure_interval",
                "pref_trailer_axis_2_pressure_interval",
        };
        // Each range slider present on the screen gets its own provider built on the current
        // resources.
        for (String key : rangeSeekBarKeys) {
            Preference preference = findPreference(key);
            // Not every key has to be present in the preference screen.
            if (preference != null) {
                preference.setSummaryProvider(
                        new RangeSummaryProvider(tpmsController, getResources()));
            }
        }
        // Only the temperature alarm seek bar gets the RangeChangeListener as value formatter, and
        // only when that key is present.
        @SuppressWarnings("DataFlowIssue")
        SeekBarPreference2 temperatureAlarmSeekBar1 = (SeekBarPreference2) findPreference("pref_tpms_temperature_alarm");
        if (temperatureAlarmSeekBar1 != null) {
            temperatureAlarmSeekBar1.setValueFormatter(
                    new RangeChangeListener(tpmsController, getResources()));
        }
        // Runs once at creation, so the first visible rows match the stored vehicle type before
        // any change.
        updateVisibility();

        final String[] unitKeys = {
                "pref_temperature_unit",
                "pref_pressure_unit",
        };
        // The two unit keys are collected into a set sized for them and handed to
        // filterPreferences in one call.
        HashSet<String> filter = com.google.common.collect.Sets.newHashSetWithExpectedSize(
                unitKeys.length);
        Collections.addAll(filter, unitKeys);
        filterPreferences(filter);
    }

    @Override
    public boolean onPreferenceChange(Preference preference, Object newValue) {
        // The dependent updates run after the new value has been stored.
        switch (preference.getKey()) {
            // For example, moving the car axis 2 slider posts ApplyAxisMode2Runnable, which calls
            // applyAxisMode(2); trailer axes 1 and 2 map to modes 4 and 5.
            case "pref_tpms_general_axis_pressure_interval":
                getListView().post(new ApplyUnboundedRangeRunnable(this));
                break;
            case "pref_activate_trailer":
            case "pref_trailer_type":
            case "pref_tpms_enable_general_axis_pressure":
                getListView().post(new RefreshStatesRunnable(this));
                break;
            case "pref_vehicle_type":
                getListView().post(new RefreshPreferencesRunnable(this));
                break;
            case "pref_temperature_unit":
                getListView().post(new ClearTemperatureAlarmRunnable(this));
                break;
            case "pref_pressure_unit":
                getListView().post(new ApplyPressureIntervalsRunnable(this));
                break;
            case "pref_tpms_car_axis_1_pressure_interval":
                getListView().post(new ApplyAxisMode1Runnable(this));
                break;
            case "pref_tpms_car_axis_2_pressure_interval":
                getListView().post(new ApplyAxisMode2Runnable(this));
                break;
            case "pref_tpms_car_axis_3_pressure_interval":
                getListView().post(new ApplyAxisMode3Runnable(this));
                break;
            case "pref_trailer_axis_1_pressure_interval":
                getListView().post(new ApplyAxisMode4Runnable(this));
                break;
            case "pref_trailer_axis_2_pressure_interval":
                getListView().post(new ApplyAxisMode5Runnable(this));
                break;
        }
        // Set for every key, including keys without a case above, so onDestroy hands on any
        // change.
        pendingUpdate = true;
        // Returning true accepts the new value, so the preference stores it.
        return true;
    }

    @Override
    public void onDisplayPreferenceDialog(Preference preference) {
        final boolean showedDialog;
        // Only the vehicle type key with a VehicleTypePreference gets the custom dialog; any other
        // preference, or a vehicle type row of another class, uses the default dialog.
        switch (preference.getKey()) {
            case "pref_vehicle_type":
                VehicleTypePreference extendedPreference =
                        (VehicleTypePreference) AppUtils.castOrNull(preference, VehicleTypePreference.class);
                if (extendedPreference != null) {
                    VehicleTypeDialogFragment fragment = new VehicleTypeDialogFragment();
                    Bundle args = new Bundle(1);
                    args.putString("key", preference.getKey());
                    fragment.setArguments(args);
                    showFragmentDialog(fragment);
                    showedDialog = true;
                } else {
                    showedDialog = false;
                }
                break;
            default:
                showedDialog = false;
        }
        // Exactly one dialog is shown: super runs only when no custom dialog was opened.
        if (!showedDialog) {
            super.onDisplayPreferenceDialog(preference);
        }
    }

    @Override
    public void onDestroy() {
        // Changes are handed on once, when the fragment is destroyed, not once per change;
        // clearing the flag means a later call finds nothing pending.
        if (pendingUpdate) {
            ((TpmsSyncService) settingsSaver).checkShareTokens();
            pendingUpdate = false;
        }
        super.onDestroy();
    }

    /**
     * Copies the current interval of one axis into the per-vehicle store for the current vehicle
     * type, but only for axes that exist on that type. Modes 1 and 2 are car axes 1 and 2, mode 3
     * is car axis 3, and modes 4 and 5 are trailer axes 1 and 2, as mapped in onPreferenceChange.
     */
    public final void applyAxisMode(int mode) {
        int configuration = ((SettingsStore) tpmsController).getVehicleType();

        // Only some axis modes apply to the current vehicle type.
        switch (mode) {
            case 1:
            case 2:
                // Type 5 has no car axes 1 and 2, so their intervals are not saved for it; every
                // other type saves them.
                if (configuration == 5) {
                    return;
                }
                break;
            case 3:
                // Only type 4 has a third car axis.
                if (configuration != 4) {
                    return;
                }
                break;
            case 4:
            case 5:
                // Trailer axes are saved for types 2 to 5; types 0, 1 and any other value return
                // here. For example, mode 4 with type 3 saves, while mode 4 with type 1 does
                // nothing.
                if (configuration != 2
                        && configuration != 3
                        && configuration != 4
                        && configuration != 5) {
                    return;
                }
                break;
            // Any mode outside 1 to 5 saves nothing.
            default:
                return;
        }

        // Reads this axis's current interval and saves it under the pair of vehicle type and mode.
        @SuppressWarnings("DataFlowIssue") Range<Pressure> range =
                ((SettingsStore) tpmsController).getAxisPressureInterval(mode);
        ((SettingsStore) tpmsController).saveVehicleAxisPressureInterval(configuration, mode, range);
    }

    /**
     * Recomputes the visible trailer, axis and general rows and the title of the car axis category
     * from the vehicle type, trailer type and general toggle in the store. It only reads the store
     * and sets visibility and titles, so it can run repeatedly, as the posted runnables do.
     */
    public final void updateVisibility() {
        final int axisType = ((SettingsStore) tpmsController).getVehicleType();
        @SuppressWarnings("DataFlowIssue")
        int trailerMode = ((SettingsStore) tpmsController).getTrailerType();
        // The trailer switch is hidden for types 0, 1 and 5, the types whose switch value
        // RefreshPreferencesRunnable fixes.
        boolean showTrailer =
                axisType != 1
                        && axisType != 5
                        && axisType != 0;
        // The trailer type row depends only on the stored trailer type, not on showTrailer.
        boolean showTrailerMode = trailerMode != 0;
        boolean showGeneral = ((SettingsStore) tpmsController).isGeneralAxisPressureEnabled();

        // With the general interval enabled, every per-axis slider is hidden and only the general
        // slider shows. Otherwise type 5 hides car axes 1 and 2, and only type 4 shows axis 3.
        boolean showAxis1 = !showGeneral && axisType != 5;
        boolean showAxis2 = !showGeneral && axisType != 5;
        boolean showAxis3 = axisType == 4 && !showGeneral;
        // Trailer type 0 hides both trailer sliders, 1 shows only the first, and 2 shows both.
        boolean showTrailerAxis1 = !showGeneral && trailerMode != 0;
        boolean showTrailerAxis2 = !showGeneral && trailerMode == 2;

        // A category header shows only if at least one of its sliders does, so enabling the
        // general interval hides both headers. Example: type 4, trailer type 2 and general off
        // show all five axis sliders and both headers.
        boolean showCarAxes = showAxis1 || showAxis2 || showAxis3;
        boolean showTrailerAxes = showTrailerAxis1 || showTrailerAxis2;

        requirePreference("pref_activate_trailer").setVisible(showTrailer);
        requirePreference("pref_trailer_type").setVisible(showTrailerMode);
        requirePreference("pref_car_axis").setVisible(showCarAxes);
        requirePreference("pref_trailer_axis").setVisible(showTrailerAxes);
        requirePreference("pref_tpms_general_axis_pressure_interval").setVisible(showGeneral);
        requirePreference("pref_tpms_car_axis_1_pressure_interval").setVisible(showAxis1);
        requirePreference("pref_tpms_car_axis_2_pressure_interval").setVisible(showAxis2);
        requirePreference("pref_tpms_car_axis_3_pressure_interval").setVisible(showAxis3);
        requirePreference("pref_trailer_axis_1_pressure_interval").setVisible(showTrailerAxis1);
        requirePreference("pref_trailer_axis_2_pressure_interval").setVisible(showTrailerAxis2);

        final Preference axisCategory;
        // Type 1 and type 0 each get their own title, types 3 and 4 get the truck title, and every
        // other type, 2 and 5 included, falls to the last branch.
        if (axisType == 1) {
            axisCategory = requirePreference("pref_car_axis");
            axisCategory.setTitle(de.galtario.digicamper.R.string.wheels_bike_axes_title);
        } else if (axisType == 0) {
            axisCategory = requirePreference("pref_car_axis");
            axisCategory.setTitle(de.galtario.digicamper.R.string.wheels_bicycle_axes_title);
        } else if (axisType == 3
                || axisType == 4) {
            axisCategory = requirePreference("pref_car_axis");
            axisCategory.setTitle(de.galtario.digicamper.R.string.wheels_truck_axes_title);
        } else {
            // Set the title back to default (=car).
            axisCategory = requirePreference("pref_car_axis");
            axisCategory.setTitle(de.galtario.digicamper.R.string.wheels_car_axes_title);
        }
    }
}
