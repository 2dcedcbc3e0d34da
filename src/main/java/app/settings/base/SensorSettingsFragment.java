package app.settings.base;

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

import e.g.b.c.z0;

import java.util.Collection;
import java.util.HashSet;
import java.util.List;

/**
 * Settings screen for one tank sensor. It also shows a live reading preview, fed by a poll
 * presenter that is attached and detached with the view.
 */
public final class SensorSettingsFragment extends SensorSettingsBaseFragment implements TankPollView {
    /**
     * Bounds for the range check on the two weight keys in onPreferenceChange.
     */
    public static final z0<Integer> WEIGHT_RANGE = z0.a(0, 999999);
    public CapacityUnitsBase tankDataSource;
    public DeviceTankSensor tankSensor;
    public TankSensorReading previewData;
    public boolean previewSelected;
    public TankPollContract previewPresenter;

    /**
     * Validates the value first, then schedules the refresh that the changed key needs. Returning
     * false rejects the value.
     */
    @Override
    public boolean onPreferenceChange(Preference preference, Object newValue) {
        TankInfo tankInfo = tankDataSource.getSettings();
        String key = preference.u_3;
        boolean validWeight = false;
        String value;
        int weight;
        switch (key) {
            case "pref_sensor_tara_weight_unbound":
            case "pref_sensor_calibrated_weight":
                value = e.k.a.e_2.u(newValue, String.class);
                if (TextUtils.isEmpty(value)) {
                    // An empty weight is accepted without refreshing anything
                    return true;
                } else {
                    // Integer.MAX_VALUE lies above 999999, so if it comes back the value fails the
                    // range check.
                    weight = e.k.a.e_2.s(value, Integer.MAX_VALUE);
                    if (WEIGHT_RANGE.b(weight)) {
                        validWeight = true;
                    }
                    // This break only leaves the first switch. The second switch still runs for
                    // the weight keys.
                    break;
                }
            // Keys other than the two weights skip the range check.
            default:
                validWeight = true;
                break;
        }

        if (!validWeight) {
            return false;
        }

        String changedKey = preference.u_3;

        ViewGroup view;
        Runnable runnable;

        // Refreshes are posted to the list view instead of being run here, so they run after this
        // call has returned.
        switch (changedKey) {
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
                view = j0;
                runnable = new RefreshPreviewRunnable(this);
                view.post(runnable);
                break;
            // Toggling the scale changes which preferences are enabled, so the full refresh runs
            // and not just the preview.
            case "pref_sensor_calibrated_scale_enabled":
                view = j0;
                runnable = new RefreshPreferencesRunnable(this);
                view.post(runnable);
                break;
            case "pref_sensor_tanktype":
                if (tankInfo.isActive()) {
                    // Changing the type of an active tank needs a confirmation first
                    b.b.c.j_2.a_2 builder = new b.b.c.j_2.a_2(c2());
                    builder.a.d = c2().getString(R.string.tank_type_dialog_change_tank_type_title);
                    builder.a.f = Html.fromHtml(c2().getString(R.string.tank_type_dialog_change_tank_type_description));
                    builder.e(R.string.word_no, NoopClickListener.INSTANCE);
                    builder.c(R.string.edit_tank_dialog_calibrated_tank_button_change, new TankTypeClickListener(this, newValue));
                    builder.a.k = false;
                    builder.i();
                    // The change is rejected for now. TankTypeClickListener applies it only if the
                    // user confirms.
                    return false;
                } else {
                    view = j0;
                    runnable = new RefreshPreferencesRunnable(this);
                    view.post(runnable);
                }
                break;
            case "pref_sensor_capacity":
                if (tankInfo.isActive()) {
                    // Unboxing requires an Integer here. Null throws NullPointerException and any
                    // other type throws ClassCastException.
                    int capacity = (int) newValue;
                    b.b.c.j_2.a_2 builder = new b.b.c.j_2.a_2(c2());
                    builder.a.d = c2().getString(R.string.tank_capacity_dialog_change_capacity_title);
                    builder.a.f = Html.fromHtml(c2().getString(R.string.tank_capacity_dialog_change_capacity_description));
                    builder.e(R.string.word_no, DismissClickListener.INSTANCE);
                    builder.c(R.string.edit_tank_dialog_calibrated_tank_button_change, new CapacityConfirmListener(this, capacity));
                    builder.a.k = false;
                    builder.i();
                    // Rejected for now. On confirmation, CapacityConfirmListener resets the data
                    // source and sets the number itself.
                    return false;
                } else {
                    view = j0;
                    runnable = new RefreshPreviewRunnable(this);
                    view.post(runnable);
                }
                break;
        }

        // Reached only for accepted changes. The summary is built from newValue.
        applyPreferenceSummary(preference, newValue);

        return true;
    }

    /**
     * Redraws the last cached reading. Before the first reading arrives this does nothing.
     */
    public final void refreshSensorPreview() {
        if (previewData != null) {
            showReading(previewData);
        }
    }

    /**
     * Applies the same check that o1 applies to pref_sensor_capacity. It does nothing if the key
     * is absent.
     */
    public final void updateCalibrationPreference() {
        CalibrateSpecificTankPreference preference = (CalibrateSpecificTankPreference) D("pref_calibrate_specific_tank");
        if (preference == null) return;
        if (preference.r() != null || preference.Z() && preference.s().contains(preference.u_3)) {
            preference.N(true, null);
        } else {
            preference.N(false, null);
        }
    }

    /**
     * Rebuilds the whole screen: picks the layout from the calibration type, rewires listeners,
     * then enables, fills and summarises preferences and redraws the preview.
     */
    public final void refreshPreferences() {
        TankType calibration = tankDataSource.getSettings().getCalibration();
        int xmlResId;
        // Only Individual tanks get their own layout. Every other type shares
        // preferences_sensor_x.
        if (calibration != TankType.Individual) {
            xmlResId = R.xml.preferences_sensor_x;
        } else {
            xmlResId = R.xml.preferences_sensor_individual;
        }
        final NoOpPreferenceListener listener = NoOpPreferenceListener.INSTANCE;
        // Every lookup below runs after this call, and each is null-checked because a key may be
        // absent from the chosen layout.
        y2(xmlResId, null);
        Preference preference = D("pref_sensor_tara_weight_unbound");
        if (preference != null) {
            ((EditTextInlinedPreference) preference).editorListener = listener;
        }
        preference = D("pref_sensor_calibrated_weight");
        if (preference != null) {
            ((EditTextInlinedPreference) preference).editorListener = listener;
        }

        Collection<Preference> allPreferences = getAllPreferences();
        bindPreferenceListeners(allPreferences);
        preference = D("pref_sensor_tara_weight");
        if (preference != null) {
            ((SeekBarPreference) preference).maximum = new SeekBarChangeListener(this);
        }
        preference = D("pref_sensor_calibrated_scale_reset_tara_weight");
        if (preference != null) {
            preference.o = new ShowDialogPreferenceListener(this);
        }
        // Summaries come after the unit entries are set, since setting the entries can change the
        // selected unit.
        setPreferencesEnabled(allPreferences);
        updateCapacityUnitVisibility();
        updateCapacityUnitEntries();
        applyPreferenceSummaries(allPreferences);
        refreshSensorPreview();

        // The sensor number is turned into text with String.valueOf before it goes into the title.
        String title = g1(R.string.settings_sensor_title,
                tankSensor.deviceName(), String.valueOf(tankSensor.tankSensor()));
        PreferenceGroup topParent = i0.i;
        Preference parent = topParent == null ? null : topParent.a0("pref_group_basic");
        // The title is only set when the chosen layout has the basic group.
        if (parent != null) {
            parent.W(title);
        }
    }

    /**
     * Fills the unit picker from the data source. Labels come from CapacityUnitLabelMapper and
     * values from each unit's code, both in list order, so index i matches.
     */
    public final void updateCapacityUnitEntries() {
        List<CapacityUnit> entries = tankDataSource.getUnits();
        ListPreference preference = (ListPreference) requirePreference("pref_sensor_capacity_unit");
        CharSequence[] labels = e.g.b.c.r_2.k(entries)
                .t(CapacityUnitLabelMapper.INSTANCE)
                .t(this::f1)
                .t(PassThroughFunction.INSTANCE).o(CharSequence.class);
        preference.c0(labels);
        // A unit with code 3, for example, is stored as the value "3".
        CharSequence[] values = e.g.b.c.r_2.k(entries).t(CapacityUnit::getCode).t(String::valueOf)
                .t(StringIdentityFunction.INSTANCE).o(CharSequence.class);
        preference.d0 = values;
        // If the saved unit is not offered, the first offered unit is selected. With an empty list
        // the selection stays unchanged.
        boolean valid = entries.contains(tankDataSource.getSettings().getUnit());
        boolean empty = entries.isEmpty();
        if (!valid && !empty)
            preference.d0(String.valueOf(entries.get(0).getCode()));
    }

    /**
     * The unit picker is shown only when there is a real choice, that is, more than one unit. It
     * is touched only when visibility actually changes.
     */
    public final void updateCapacityUnitVisibility() {
        boolean visible = tankDataSource.getUnits().size() > 1;
        Preference preference = requirePreference("pref_sensor_capacity_unit");
        if (preference.y != visible) {
            preference.y = visible;
            preference.y(preference.Y());
            preference.x();
        }
    }

    /**
     * Sets the summary for the name key and the two list keys and leaves every other key alone.
     * applyPreferenceSummaries passes null as the value.
     */
    public final void applyPreferenceSummary(Preference preference, Object object) {
        switch (preference.u_3) {
            default:
                return;
            case "pref_sensor_name":
                EditTextPreference editPreference = (EditTextPreference) preference;
                // The casts in this switch assume String values; any other type throws
                // ClassCastException.
                String name = (String) object;
                String summary = e.g.a.c.a_2.H(name, editPreference.a0());
                editPreference.U(summary);
                return;
            case "pref_sensor_capacity_unit":
            case "pref_sensor_tanktype":
                ListPreference listPreference = (ListPreference) preference;
                String value = (String) object;
                CharSequence displayed;
                if (e.g.a.c.a_2.Z(value)) {
                    displayed = listPreference.b0();
                } else {
                    int displayValueIndex = listPreference.a0(value);
                    displayed = listPreference.c0[displayValueIndex];
                }
                listPreference.U(displayed);
        }
    }

    /**
     * Opens custom dialogs for the tank type and the name. Any other key, or a preference of an
     * unexpected class, falls through to the default handling.
     */
    @Override
    public void P(Preference preference) {
        boolean displayed = true;
        switch (preference.u_3) {
            default:
                displayed = false;
                break;
            case "pref_sensor_tanktype":
                ListPreference listPreference = e.k.a.e_2.u(preference, ListPreference.class);
                if (listPreference != null) {
                    TankTypeDialogFragment fragment = new TankTypeDialogFragment();
                    Bundle bundle = new Bundle(1);
                    bundle.putString("key", preference.u_3);
                    fragment.i2(bundle);
                    showFragmentDialog(fragment);
                } else {
                    displayed = false;
                }
                break;
            case "pref_sensor_name":
                de.galtario.supersense.util.preference.EditTextPreference defaultBackground =
                        e.k.a.e_2.u(preference, de.galtario.supersense.util.preference.EditTextPreference.class);
                if (defaultBackground != null) {
                    TextLengthDialog listenerFragment = TextLengthDialog.newInstance(defaultBackground.u_3, defaultBackground.minimum,
                            defaultBackground.maximum, defaultBackground.flagEnabled);
                    showFragmentDialog(listenerFragment);
                    displayed = true;
                } else {
                    displayed = false;
                }
        }

        if (!displayed) {
            super.P(preference);
        }
    }

    /**
     * Enables every preference whose key is not in the disabled set. The set depends on the
     * calibration type and, for Individual tanks, on whether the tank is enabled.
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
        // Gas consumption stays enabled for both Gas and GasBottle. Inverted values stay enabled
        // only for Gas, and tara weight only for GasBottle.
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

        // Every key missing from the set is enabled, so a preference disabled earlier comes back
        // when the type changes.
        for (Preference preference : preferences) {
            preference.X(!disabled.contains(preference.u_3));
        }
    }

    @Override
    public void Q1() {
        P = true;
        i0.j = this;
        i0.k = this;
        applyPreferenceSummaries(getAllPreferences());
    }

    /**
     * While refreshing, the preview gets a listener bound to the presenter; otherwise the listener
     * is cleared.
     */
    @Override
    public void setRefreshing(boolean refreshing) {
        SensorSettingsPreviewPreference preference = (SensorSettingsPreviewPreference) D("pref_group_sensor_preview");
        if (preference == null) return;
        if (refreshing) {
            TankPollContract presenter = previewPresenter;
            preference.listener = new PresenterRefreshListener(presenter);
        } else {
            preference.listener = null;
        }
    }

    /**
     * Calibration opens the wizard with request code 1001, and o1 handles the result.
     */
    @Override
    public boolean c0(Preference preference) {
        switch (preference.u_3) {
            case "pref_calibrate_specific_tank":
                startActivityForResult(CalibrateWizardActivity.createIntent(c2(),
                        tankSensor), 1001);
                return true;
            default:
                return super.c0(preference);
        }
    }

    @Override
    public void o1(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            // After the wizard, whatever the result code, the screen scrolls to the preview and
            // the capacity and calibration entries are checked again.
            case 1001:
                scrollToPreferences("pref_group_sensor_preview");
                NumberPreference preference = (NumberPreference) D("pref_sensor_capacity");
                if (preference != null) {
                    if (preference.r() != null || preference.Z() && preference.s().contains(preference.u_3)) {
                        preference.N(true, null);
                    } else {
                        preference.N(false, null);
                    }
                }
                updateCalibrationPreference();
                break;
            default:
                super.o1(requestCode, resultCode, data);
        }
    }

    @Override
    public void v2(Bundle savedInstanceState, String rootKey) {
        // The sensor from q under "key_sensor" must be read first, since the data source and
        // presenter are built from it.
        tankSensor = q.getParcelable("key_sensor");
        Context context = c2();
        App app = (App) context.getApplicationContext();
        TankSensorListeners listeners = app.tankSensorListeners;
        // The cast requires that the application's listeners object also implements
        // SensorConfigRepository.
        SensorConfigRepository repository = (SensorConfigRepository) listeners;
        tankDataSource = app.createDataSource(repository.obtainSensor(tankSensor));
        previewPresenter = new TankPollPresenter(app.deviceService, tankSensor, repository, app.sensorStore,
                app.pollScheduler, tankDataSource);
        i0.d = tankDataSource;
        // Must run after the data source is created, because refreshPreferences reads it.
        refreshPreferences();
    }

    @Override
    public void onAttach() {
    }

    @Override
    public void onDetach() {
    }

    /**
     * The flag is stored even when there is no reading yet, so the next showReading uses it.
     */
    @Override
    public void setEnabled(boolean enabled) {
        previewSelected = enabled;
        SensorSettingsPreviewPreference preference = (SensorSettingsPreviewPreference) D("pref_group_sensor_preview");
        if (preference != null) {
            TankSensorReading reading = previewData;
            if (reading != null) {
                preference.updatePreview(reading, previewSelected);
            }
        }
    }

    @Override
    public void S1(View view, Bundle savedInstanceState) {
        // The presenter is attached once the view exists. A1 detaches it before the super call.
        super.S1(view, savedInstanceState);
        ((TankPollPresenter) previewPresenter).attachView(this);
    }

    @Override
    public void A1() {
        ((TankPollPresenter) previewPresenter).detachView(this);
        super.A1();
    }

    /**
     * The reading is cached so that refreshes and selection changes can redraw without a new poll.
     */
    @Override
    public void showReading(TankSensorReading reading) {
        previewData = reading;
        SensorSettingsPreviewPreference preference = (SensorSettingsPreviewPreference) D("pref_group_sensor_preview");
        if (preference != null) {
            preference.updatePreview(previewData, previewSelected);
        }
    }

    @Override
    public void showUnavailable() {
        refreshPreferences();
    }

    @Override
    public void showMessage(String s) {
    }

    /**
     * calibrated decides which weight preference the confirmation updates; see
     * TaraResetConfirmListener.
     */
    public final void showTaraResetDialog(boolean calibrated) {
        b.b.c.j_2.a_2 builder = new b.b.c.j_2.a_2(c2());
        builder.h(R.string.settings_tara_weight_title);
        builder.b(R.string.settings_tara_weight_reset_current_weight);
        builder.e(R.string.settings_tara_weight_reset_action_confirm, new TaraResetConfirmListener(this, calibrated));
        builder.c(R.string.word_cancel, null);
        builder.i();
    }

    /**
     * Passes null in place of a new value for every preference.
     */
    public final void applyPreferenceSummaries(Collection<Preference> preferences) {
        for (Preference preference : preferences) {
            applyPreferenceSummary(preference, null);
        }
    }
}
