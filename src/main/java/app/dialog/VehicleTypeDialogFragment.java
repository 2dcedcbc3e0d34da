/*
 * Shows a vehicle-type preference as a single-choice dialog list with one icon per vehicle value.
 * onCreate copies the preference's current index, entries and values into the public fields.
 * onPrepareDialogBuilder turns each entry into a VehicleTypeItem, choosing the drawable by
 * matching the value against string resources, and builds the list from those items.
 * onDialogClosed stores the value at selectedIndex once the dialog is confirmed. The builder
 * depends on the fields, so onCreate must have run first.
 */
package app.dialog;

import android.content.res.Resources;
import android.content.res.TypedArray;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.preference.ListPreference;
import androidx.preference.PreferenceDialogFragmentCompat;

import com.google.common.collect.ImmutableList;

import de.galtario.digicamper.R;
import de.galtario.supersense.util.preference.VehicleTypeAdapter;
import de.galtario.supersense.util.preference.VehicleTypePreference;

/** Alternate ListPreference dialog which allows custom (icon) items. */
public class VehicleTypeDialogFragment extends PreferenceDialogFragmentCompat {

    /** The currently selected item position. */
    public int selectedIndex;

    /** Available choice items. */
    public CharSequence[] entries;

    /** Values for the available choice items. */
    public CharSequence[] entryValues;

    @Override
    public void onDialogClosed(final boolean positive) {
        // A selectedIndex of -1 means no entry matched the stored value, and the guard avoids
        // indexing with it.
        if (positive && selectedIndex >= 0) {
            final String value = this.getPreference().getEntryValues()[selectedIndex].toString();

            final VehicleTypePreference preference = (VehicleTypePreference) this.getPreference();
            // Unlike a plain value comparison, the listener is asked even when the picked value
            // equals the stored one; a false return keeps the old value.
            if (preference.callChangeListener(value)) {
                preference.setValue(value);
            }
        }
    }

    @Override
    public void onPrepareDialogBuilder(final AlertDialog.Builder builder) {
        super.onPrepareDialogBuilder(builder);

        // Reads the single-choice row layout from the alert dialog style, with 0 if the style
        // defines none.
        final TypedArray typedArray = requireContext().obtainStyledAttributes(null,
                androidx.appcompat.R.styleable.AlertDialog,
                R.attr.alertDialogStyle,
                0);
        // item layout from the AlertDialog style
        final int layoutId = typedArray.getResourceId(androidx.appcompat.R.styleable.AlertDialog_singleChoiceItemLayout, 0);
        // Recycling releases the TypedArray, which must not be touched afterwards.
        typedArray.recycle();

        final ImmutableList.Builder<VehicleTypeAdapter.VehicleTypeItem> items = ImmutableList.builder();
        final Resources resources = requireContext().getResources();
        // entries is indexed with the same counter as entryValues, so the two arrays must be the
        // same length.
        for (int i = 0; i < entryValues.length; i++) {
            final CharSequence item = entries[i];
            final String key = entryValues[i].toString();

            // The first string resource equal to the value decides the icon, so the order of these
            // checks matters only if two resources hold the same text.
            if (resources.getString(R.string.settings_tpms_vehicle_type_value_bicycle).equals(key)) {
                items.add(new VehicleTypeAdapter.VehicleTypeItem(R.drawable.ic_vehicle_type_bicycle, item));
            } else if (resources.getString(R.string.settings_tpms_vehicle_type_value_bike).equals(key)) {
                items.add(new VehicleTypeAdapter.VehicleTypeItem(R.drawable.ic_vehicle_type_bike, item));
            } else if (resources.getString(R.string.settings_tpms_vehicle_type_value_car).equals(key)) {
                items.add(new VehicleTypeAdapter.VehicleTypeItem(R.drawable.ic_vehicle_type_car, item));
            } else if (resources.getString(R.string.settings_tpms_vehicle_type_value_4tires_truck).equals(key)) {
                items.add(new VehicleTypeAdapter.VehicleTypeItem(R.drawable.ic_vehicle_type_4tires_truck, item));
            } else if (resources.getString(R.string.settings_tpms_vehicle_type_value_6tires_truck).equals(key)) {
                items.add(new VehicleTypeAdapter.VehicleTypeItem(R.drawable.ic_vehicle_type_6tires_truck, item));
            } else if (resources.getString(R.string.settings_tpms_vehicle_type_value_trailer_only).equals(key)) {
                // The trailer-only value uses a trailer drawable, not one from the vehicle icon
                // set.
                items.add(new VehicleTypeAdapter.VehicleTypeItem(R.drawable.ic_trailer_2_wheels, item));
            } else {
                // An unmatched value gets icon id 0 but keeps its row, so each list position still
                // lines up with its entryValues index.
                items.add(new VehicleTypeAdapter.VehicleTypeItem(0, item));
            }
        }

        final VehicleTypeAdapter adapter = new VehicleTypeAdapter(requireContext(), layoutId, items.build());
        final int checkedItem = selectedIndex;

        // With checkedItem at -1 no row starts checked; this fragment is handed to the click
        // listener.
        builder.setSingleChoiceItems(adapter, checkedItem, new ListDialogClickListener(this));
    }

    @Override
    public void onCreate(@Nullable final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The index is -1 if the current value is null or absent from entryValues.
        final ListPreference preference = (ListPreference) this.getPreference();
        selectedIndex = preference.findIndexOfValue(preference.getValue());
        entries = preference.getEntries();
        entryValues = preference.getEntryValues();
    }

    @Override
    public VehicleTypePreference getPreference() {
        // Casts to VehicleTypePreference, so the fragment works only with preferences of that
        // type.
        return (VehicleTypePreference) super.getPreference();
    }

}
