/*
 * Settings screen for one tank sensor. onCreatePreferences reads the sensor from the arguments,
 * builds a tank data source and makes it the preference data store, creates the polling presenter,
 * then refreshPreferences inflates the XML picked by tank type. onPreferenceChange checks weights,
 * asks for confirmation before changing the type or capacity of an active tank, and posts preview
 * or full refreshes to the list view. The presenter is attached from onViewCreated to
 * onDestroyView and pushes readings to showReading, which caches them in previewData so later
 * refreshes can redraw the preview.
 */
package app.settings.base;

import app.utils.AppUtils;
import com.google.common.base.MoreObjects;
import com.google.common.base.Strings;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.preference.EditTextPreference;
import androidx.preference.ListPreference;
import androidx.preference.Preference;
import androidx.preference.PreferenceGroup;

import app.tank.sensor.CapacityUnit;
import app.tank.sensor.CapacityUnitsBase;
import app.tank.sensor.SensorConfigRepository;
import app.tank.sensor.TankInfo;
import app.tank.sensor.TankSensorListeners;
import app.tank.sensor.TankType;
import app.tanks.model.TankSensorReading;
import app.tanks.poll.TankPollContract;
import app.tanks.poll.TankPollPresenter;
import app.tanks.poll.TankPollView;
import app.dialog.TankTypeDialogFragment;
import app.ui.tank.TextLengthDialog;

import de.galtario.digicamper.R;
import de.galtario.supersense.App;
import de.galtario.supersense.ng.data.DeviceTankSensor;
import de.galtario.supersense.ng.ui.calibrate_specific_tank.CalibrateWizardActivity;
import de.galtario.supersense.ng.ui.settings.SensorSettingsPreviewPreference;
import de.galtario.supersense.util.preference.CalibrateSpecificTankPreference;
import de.galtario.supersense.util.preference.EditTextInlinedPreference;
import de.galtario.supersense.util.preference.NumberPreference;
import de.galtario.supersense.util.preference.SeekBarPreference;

import com.google.common.collect.Range;

import java.util.Collection;
import java.util.HashSet;
import java.util.List;

public final class SensorSettingsFragment extends SensorSettingsBaseFragment implements TankPollView {
    /**
     * Inclusive range 0 to 999999 for typed weights; onPreferenceChange refuses values outside it.
     */
    public static final Range<Integer> PRESET_VALUES = Range.closed(0, 999999);
    /**
     * Backs every preference on this screen once onCreatePreferences sets it as the data store; it
     * is null before that, so nothing that reads settings may run earlier.
     */
    public CapacityUnitsBase tankDataSource;
    public DeviceTankSensor tankSensor;
    /**
     * Last reading from the presenter, kept so refreshes and selection changes can redraw the
     * preview without a new poll; it is null until the first reading.
     */
    public TankSensorReading previewData;
    /**
     * Selection state passed along with every reading to the preview preference.
     */
    public boolean previewSelected;
    public TankPollContract previewPresenter;

    @Override
    public boolean onPreferenceChange(Preference preference, Object newValue) {
        // Settings are read before anything else so the active check below sees the state before
        // this change.
        TankInfo tankInfo = tankDataSource.getSettings();
        String key = preference.getKey();
        boolean validWeight = false;
        String value;
        int weight;
        switch (key) {
            case "pref_sensor_tara_weight_unbound":
            case "pref_sensor_calibrated_weight":
                value = AppUtils.castOrNull(newValue, String.class);
                if (TextUtils.isEmpty(value)) {
                    // An empty weight is accepted without refreshing anything
                    return true;
                } else {
                    // A weight must fall inside PRESET_VALUES. For example "1200" gives 1200 and
                    // is accepted, "1000000" is outside and refused, and a result of
                    // Integer.MAX_VALUE is always outside.
                    weight = AppUtils.toInt(value, Integer.MAX_VALUE);
                    if (PRESET_VALUES.contains(weight)) {
                        validWeight = true;
                    }
                    break;
                }
            // Keys other than the two typed weights need no range check.
            default:
                validWeight = true;
                break;
        }

        if (!validWeight) {
            return false;
        }

        String changedKey = preference.getKey();

        ViewGroup view;
        Runnable runnable;

        // Work is posted to the list view rather than run here, because the framework stores the
        // value only after this method returns true and a direct refresh would still read the old
        // value. Keys not listed post nothing and only get their summary updated.
        switch (changedKey) {
            // These keys only change how the reading is drawn, so only the preview is redrawn.
            case "pref_sensor_fresh_water_consumption":
            case "pref_sensor_gas_consumption_heating":
            case "pref_sensor_gas_consumption_cooking":
            case "pref_inverted_values":
            case "pref_sensor_capacity_unit":
            case "pref_sensor_warninglevel":
            case "pref_sensor_fluidcolor":
            case "pref_sensor_diesel_consumption":
            case "pref_sensor_tara_weight_unbound":
            case "pref_sensor_black_water_consumption":
            case "pref_sensor_calibrated_weight":
            case "pref_sensor_tara_weight":
            case "pref_sensor_show_unfilledamount":
                view = getListView();
                runnable = new RefreshPreviewRunnable(this);
                view.post(runnable);
                break;
            // Turning the scale on or off changes which preferences are shown, so the full refresh
            // runs.
            case "pref_sensor_calibrated_scale_enabled":
                view = getListView();
                runnable = new RefreshPreferencesRunnable(this);
                view.post(runnable);
                break;
            case "pref_sensor_tanktype":
                if (tankInfo.isActive()) {
                    // Changing the type of an active tank needs a confirmation first
                    androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(requireContext());
                    builder.setTitle(requireContext().getString(R.string.tank_type_dialog_change_tank_type_title));
                    builder.setMessage(Html.fromHtml(requireContext().getString(R.string.tank_type_dialog_change_tank_type_description)));
                    builder.setPositiveButton(R.string.word_no, NoopClickListener.INSTANCE);
                    // Returning false keeps the old type. The button labelled "no" does nothing,
                    // while the change button hands newValue to TankTypeClickListener.
                    builder.setNegativeButton(R.string.edit_tank_dialog_calibrated_tank_button_change, new TankTypeClickListener(this, newValue));
                    // The dialog cannot be cancelled, so one of its two buttons must be chosen.
                    builder.setCancelable(false);
                    builder.show();
                    return false;
                } else {
                    view = getListView();
                    runnable = new RefreshPreferencesRunnable(this);
                    view.post(runnable);
                }
                break;
            case "pref_sensor_capacity":
                // Capacity gets the same confirmation. newValue is unboxed as an int, so this
                // preference must deliver an Integer, and confirming lets CapacityConfirmListener
                // reset the tank data and write the capacity itself.
                if (tankInfo.isActive()) {
                    int capacity = (int) newValue;
                    androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(requireContext());
                    builder.setTitle(requireContext().getString(R.string.tank_capacity_dialog_change_capacity_title));
                    builder.setMessage(Html.fromHtml(requireContext().getString(R.string.tank_capacity_dialog_change_capacity_description)));
                    builder.setPositiveButton(R.string.word_no, DismissClickListener.INSTANCE);
                    builder.setNegativeButton(R.string.edit_tank_dialog_calibrated_tank_button_change, new CapacityConfirmListener(this, capacity));
                    builder.setCancelable(false);
                    builder.show();
                    return false;
                } else {
                    view = getListView();
                    runnable = new RefreshPreviewRunnable(this);
                    view.post(runnable);
                }
                break;
        }

        // Reached for every accepted change that needed no confirmation, so the summary shows the
        // new value before it is stored.
        applyPreferenceSummary(preference, newValue);

        return true;
    }

    /**
     * Redraws from the cached reading and does nothing until the presenter has delivered one.
     */
    public final void refreshSensorPreview() {
        if (previewData != null) {
            showReading(previewData);
        }
    }

    public final void updateCalibrationPreference() {
        CalibrateSpecificTankPreference preference = (CalibrateSpecificTankPreference) findPreference("pref_calibrate_specific_tank");
        if (preference == null) return;
        // The manager's data store is set in onCreatePreferences, so an attached preference
        // normally takes the first branch and reloads its stored value.
        if (preference.getPreferenceDataStore() != null || preference.shouldPersist() && preference.getSharedPreferences().contains(preference.getKey())) {
            preference.onSetInitialValue(true, null);
        } else {
            preference.onSetInitialValue(false, null);
        }
    }

    /**
     * Rebuilds the whole screen: Individual tanks get their own XML and every other type shares
     * one. setPreferencesFromResource replaces all preferences, so editor listeners, click
     * handlers, visibility, unit entries, summaries and the title are all set again after each
     * call, including the rebuild from showUnavailable.
     */
    public final void refreshPreferences() {
        TankType calibration = tankDataSource.getSettings().getCalibration();
        int xmlResId;
        if (calibration != TankType.Individual) {
            xmlResId = R.xml.preferences_sensor_x;
        } else {
            xmlResId = R.xml.preferences_sensor_individual;
        }
        final NoOpPreferenceListener listener = NoOpPreferenceListener.INSTANCE;
        setPreferencesFromResource(xmlResId, null);
        Preference preference = findPreference("pref_sensor_tara_weight_unbound");
        if (preference != null) {
            ((EditTextInlinedPreference) preference).editorListener = listener;
        }
        preference = findPreference("pref_sensor_calibrated_weight");
        if (preference != null) {
            ((EditTextInlinedPreference) preference).editorListener = listener;
        }

        Collection<Preference> allPreferences = getAllPreferences();
        bindPreferenceListeners(allPreferences);
        preference = findPreference("pref_sensor_tara_weight");
        if (preference != null) {
            ((SeekBarPreference) preference).maximum = new SeekBarChangeListener(this);
        }
        preference = findPreference("pref_sensor_calibrated_scale_reset_tara_weight");
        if (preference != null) {
            // Clicking the tara reset entry opens its dialog through ShowDialogPreferenceListener.
            preference.setOnPreferenceClickListener(new ShowDialogPreferenceListener(this));
        }
        // Same order as RefreshPreferencesRunnable: visibility, unit entries, summaries, then
        // preview.
        setPreferencesEnabled(allPreferences);
        updateCapacityUnitVisibility();
        updateCapacityUnitEntries();
        applyPreferenceSummaries(allPreferences);
        refreshSensorPreview();

        // The title combines the device name and sensor number and goes on the basic group only if
        // the inflated XML contains one.
        String title = getString(R.string.settings_sensor_title,
                tankSensor.deviceName(), String.valueOf(tankSensor.tankSensor()));
        PreferenceGroup topParent = getPreferenceScreen();
        Preference parent = topParent == null ? null : topParent.findPreference("pref_group_basic");
        if (parent != null) {
            parent.setTitle(title);
        }
    }

    public final void updateCapacityUnitEntries() {
        List<CapacityUnit> entries = tankDataSource.getUnits();
        ListPreference preference = (ListPreference) requirePreference("pref_sensor_capacity_unit");
        // Labels come from CapacityUnitLabelMapper ids resolved with getString, and values from
        // each unit's index as a decimal string, so position i of labels and values describes the
        // same unit.
        CharSequence[] labels = (CharSequence[]) com.google.common.collect.FluentIterable.from(entries)
                .transform(CapacityUnitLabelMapper.INSTANCE)
                .transform(this::getString)
                .transform(PassThroughFunction.INSTANCE).toArray(CharSequence.class);
        preference.setEntries(labels);
        CharSequence[] values = com.google.common.collect.FluentIterable.from(entries).transform(CapacityUnit::getIndex).transform(String::valueOf)
                .transform(StringIdentityFunction.INSTANCE).toArray(CharSequence.class);
        preference.setEntryValues(values);
        // If the stored unit is not offered, the first offered unit's index becomes the value; for
        // example, offered units [liters, kilograms] with a stored tons select liters. With no
        // units offered, the stored value is left as it is.
        boolean valid = entries.contains(tankDataSource.getSettings().getUnit());
        boolean empty = entries.isEmpty();
        if (!valid && !empty)
            preference.setValue(String.valueOf(entries.get(0).getIndex()));
    }

    public final void updateCapacityUnitVisibility() {
        // The unit can only be changed when more than one unit is offered; with zero or one the
        // entry stays listed but disabled.
        boolean visible = tankDataSource.getUnits().size() > 1;
        Preference preference = requirePreference("pref_sensor_capacity_unit");
        preference.setEnabled(visible);
    }

    /**
     * Called with null from applyPreferenceSummaries to show stored values, and with the pending
     * value from onPreferenceChange. For the name, a null value falls back to the current text,
     * and Guava's firstNonNull throws if both are null. For the two lists, a non-empty value must
     * be one of the entry values so that its index finds a label.
     */
    public final void applyPreferenceSummary(Preference preference, Object object) {
        switch (preference.getKey()) {
            default:
                return;
            case "pref_sensor_name":
                EditTextPreference editPreference = (EditTextPreference) preference;
                String name = (String) object;
                String summary = MoreObjects.firstNonNull(name, editPreference.getText());
                editPreference.setSummary(summary);
                return;
            case "pref_sensor_capacity_unit":
            case "pref_sensor_tanktype":
                ListPreference listPreference = (ListPreference) preference;
                String value = (String) object;
                CharSequence displayed;
                if (Strings.isNullOrEmpty(value)) {
                    displayed = listPreference.getEntry();
                } else {
                    int displayValueIndex = listPreference.findIndexOfValue(value);
                    displayed = listPreference.getEntries()[displayValueIndex];
                }
                listPreference.setSummary(displayed);
        }
    }

    @Override
    public void onDisplayPreferenceDialog(Preference preference) {
        boolean displayed = true;
        switch (preference.getKey()) {
            default:
                displayed = false;
                break;
            case "pref_sensor_tanktype":
                ListPreference listPreference = AppUtils.castOrNull(preference, ListPreference.class);
                if (listPreference != null) {
                    TankTypeDialogFragment fragment = new TankTypeDialogFragment();
                    Bundle bundle = new Bundle(1);
                    bundle.putString("key", preference.getKey());
                    fragment.setArguments(bundle);
                    showFragmentDialog(fragment);
                } else {
                    displayed = false;
                }
                break;
            case "pref_sensor_name":
                de.galtario.supersense.util.preference.EditTextPreference defaultBackground =
                        AppUtils.castOrNull(preference, de.galtario.supersense.util.preference.EditTextPreference.class);
                if (defaultBackground != null) {
                    TextLengthDialog listenerFragment = TextLengthDialog.newInstance(defaultBackground.getKey(), defaultBackground.minimum,
                            defaultBackground.maximum, defaultBackground.flagEnabled);
                    showFragmentDialog(listenerFragment);
                    displayed = true;
                } else {
                    displayed = false;
                }
        }

        if (!displayed) {
            super.onDisplayPreferenceDialog(preference);
        }
    }

    /**
     * Builds the set of keys to hide from the tank type and shows every other preference in the
     * collection. For example, a GasBottle hides fresh water, calibration, black water, diesel,
     * inverted values and all scale keys, but keeps both gas consumptions and the tara weight.
     */
    public final void setPreferencesEnabled(Collection<Preference> preferences) {
        TankType gasBottle = TankType.GasBottle;
        TankInfo tankInfo = tankDataSource.getSettings();
        TankType calibration = tankInfo.getCalibration();
        Collection<String> disabled = new HashSet<>();
        if (calibration != TankType.Water) {
            disabled.add("pref_sensor_fresh_water_consumption");
            disabled.add("pref_calibrate_specific_tank");
        }

        if (calibration != TankType.Black) {
            disabled.add("pref_sensor_black_water_consumption");
        }
        if (calibration != TankType.Diesel) {
            disabled.add("pref_sensor_diesel_consumption");
        }
        if (calibration != TankType.Gas && calibration != gasBottle) {
            disabled.add("pref_sensor_gas_consumption_cooking");
            disabled.add("pref_sensor_gas_consumption_heating");
        }
        if (calibration != TankType.Gas) {
            disabled.add("pref_inverted_values");
        }
        if (calibration != gasBottle) {
            disabled.add("pref_sensor_tara_weight");
        }
        if (calibration != TankType.Individual) {
            disabled.add("pref_group_scale");
            disabled.add("pref_sensor_tara_weight_unbound");
            disabled.add("pref_sensor_calibrated_scale_reset_tara_weight");
            disabled.add("pref_sensor_calibrated_weight");
            disabled.add("pref_sensor_calibrated_scale_enabled");
        } else if (!tankInfo.isEnabled()) {
            disabled.add("pref_sensor_calibrated_scale_reset_tara_weight");
            disabled.add("pref_sensor_tara_weight_unbound");
            disabled.add("pref_sensor_calibrated_weight");
        }

        // Keys outside the set are made visible again, so a preference hidden for the old type
        // reappears after the type changes.
        for (Preference preference : preferences) {
            preference.setVisible(!disabled.contains(preference.getKey()));
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Summaries are re-applied on every start so they show the data store's current values
        // when the screen returns.
        applyPreferenceSummaries(getAllPreferences());
    }

    @Override
    public void setRefreshing(boolean refreshing) {
        // While refreshing, the preview preference gets a binding to the presenter, and otherwise
        // its listener is cleared. Nothing happens when the current XML has no preview.
        SensorSettingsPreviewPreference preference = (SensorSettingsPreviewPreference) findPreference("pref_group_sensor_preview");
        if (preference == null) return;
        if (refreshing) {
            TankPollContract presenter = previewPresenter;
            preference.listener = new PreviewPresenterBinding(presenter);
        } else {
            preference.listener = null;
        }
    }

    @Override
    public boolean onPreferenceTreeClick(Preference preference) {
        switch (preference.getKey()) {
            case "pref_calibrate_specific_tank":
                // Launches the calibration wizard for this sensor with request code 1001, the same
                // code onActivityResult matches.
                startActivityForResult(CalibrateWizardActivity.createIntent(requireContext(),
                        tankSensor), 1001);
                return true;
            default:
                return super.onPreferenceTreeClick(preference);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            // Whatever the result code, the screen scrolls to the preview and the capacity and
            // calibration entries are re-read from the data store so they show what is stored now.
            case 1001:
                scrollToPreferences("pref_group_sensor_preview");
                NumberPreference preference = (NumberPreference) findPreference("pref_sensor_capacity");
                if (preference != null) {
                    if (preference.getPreferenceDataStore() != null || preference.shouldPersist() && preference.getSharedPreferences().contains(preference.getKey())) {
                        preference.loadInitialValue(true, null);
                    } else {
                        preference.loadInitialValue(false, null);
                    }
                }
                updateCalibrationPreference();
                break;
            default:
                super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        // Order matters here. The sensor from the "key_sensor" argument feeds the data source and
        // presenter, and the data store must be set before refreshPreferences inflates, so every
        // preference reads and writes through tankDataSource.
        tankSensor = getArguments().getParcelable("key_sensor");
        Context context = requireContext();
        App app = (App) context.getApplicationContext();
        TankSensorListeners listeners = app.tankSensorListeners;
        SensorConfigRepository repository = (SensorConfigRepository) listeners;
        tankDataSource = app.createDataSource(repository.obtainSensor(tankSensor));
        previewPresenter = new TankPollPresenter(app.deviceService, tankSensor, repository, app.sensorStore,
                app.pollScheduler, tankDataSource);
        getPreferenceManager().setPreferenceDataStore(tankDataSource);
        refreshPreferences();
    }

    @Override
    public void onAttach() {
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void setEnabled(boolean enabled) {
        // The selection is stored and the cached reading is redrawn with it; before any reading
        // arrives, the flag simply waits for the next showReading.
        previewSelected = enabled;
        SensorSettingsPreviewPreference preference = (SensorSettingsPreviewPreference) findPreference("pref_group_sensor_preview");
        if (preference != null) {
            TankSensorReading reading = previewData;
            if (reading != null) {
                preference.updatePreview(reading, previewSelected);
            }
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Attaching here pairs with detachView in onDestroyView, so the presenter holds this view
        // only while the list view exists.
        super.onViewCreated(view, savedInstanceState);
        ((TankPollPresenter) previewPresenter).attachView(this);
    }

    @Override
    public void onDestroyView() {
        ((TankPollPresenter) previewPresenter).detachView(this);
        super.onDestroyView();
    }

    @Override
    public void showReading(TankSensorReading reading) {
        // The reading is cached even when the preview is absent, so a later refresh can still draw
        // it.
        previewData = reading;
        SensorSettingsPreviewPreference preference = (SensorSettingsPreviewPreference) findPreference("pref_group_sensor_preview");
        if (preference != null) {
            preference.updatePreview(previewData, previewSelected);
        }
    }

    @Override
    public void showUnavailable() {
        // With no reading available the whole screen is rebuilt, which also redraws any reading
        // cached before.
        refreshPreferences();
    }

    @Override
    public void showMessage(String s) {
    }

    public final void showTaraResetDialog(boolean calibrated) {
        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(requireContext());
        builder.setTitle(R.string.settings_tara_weight_title);
        builder.setMessage(R.string.settings_tara_weight_reset_current_weight);
        // The calibrated flag goes to TaraResetConfirmListener to choose which tara entry to
        // reload. Cancel has no listener, so it only closes the dialog.
        builder.setPositiveButton(R.string.settings_tara_weight_reset_action_confirm, new TaraResetConfirmListener(this, calibrated));
        builder.setNegativeButton(R.string.word_cancel, null);
        builder.show();
    }

    /** Alias of showTaraResetDialog. */
    public final void onSeekBarAction(boolean calibrated) {
        showTaraResetDialog(calibrated);
    }

    public final void applyPreferenceSummaries(Collection<Preference> preferences) {
        for (Preference preference : preferences) {
            // Passing null makes each summary come from the stored value rather than from a
            // pending change.
            applyPreferenceSummary(preference, null);
        }
    }
}
