/*
 * Shows a ListPreference's choices as a single-choice dialog list in which each tank-type value
 * gets its own icon. onCreate copies the preference's current index, entries and values into the
 * public fields. onPrepareDialogBuilder pairs each entry with a drawable by comparing its value
 * with string resources, and hands the list to a TankTypeAdapter. onDialogClosed writes the value
 * at selectedIndex back to the preference when the dialog is confirmed. The builder reads the
 * fields, so onCreate must have filled them first.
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
import de.galtario.supersense.util.preference.TankTypeAdapter;

import java.util.Objects;

/** Alternate ListPreference dialog which allows custom (icon) items. */
public class TankTypeDialogFragment extends PreferenceDialogFragmentCompat {

    /** The currently selected item position. */
    public int selectedIndex;

    /** Available choice items. */
    public CharSequence[] entries;

    /** Values for the available choice items. */
    public CharSequence[] entryValues;

    @Override
    public void onDialogClosed(final boolean positive) {
        // selectedIndex is -1 when the stored value matched no entry, so this check keeps the
        // array access below in range; a dismissed dialog changes nothing.
        if (positive && selectedIndex >= 0) {
            final ListPreference preference = this.getPreference();
            final String key = preference.getEntryValues()[selectedIndex].toString();
            // An unchanged value is not written again, so the change listener runs only on a real
            // change, and a listener that returns false vetoes the write; for example, with "gray"
            // stored and "gray" picked, neither call happens.
            if (!Objects.equals(key, preference.getValue()) && preference.callChangeListener(key)) {
                preference.setValue(key);
            }
        }
    }

    @Override
    public void onPrepareDialogBuilder(final AlertDialog.Builder builder) {
        super.onPrepareDialogBuilder(builder);

        // The row layout comes from the theme's alert dialog style; if it sets no single-choice
        // item layout, getResourceId falls back to 0.
        final TypedArray typedArray = requireContext().obtainStyledAttributes(null,
                androidx.appcompat.R.styleable.AlertDialog,
                R.attr.alertDialogStyle,
                0);
        // item layout from the AlertDialog style
        final int layoutId = typedArray.getResourceId(androidx.appcompat.R.styleable.AlertDialog_singleChoiceItemLayout, 0);
        // The TypedArray must be recycled after use and is not read again below.
        typedArray.recycle();

        final ImmutableList.Builder<TankTypeAdapter.TankTypeItem> items = ImmutableList.builder();
        final Resources resources = requireContext().getResources();
        // The loop runs over entryValues but also reads entries at the same index, so both arrays
        // need the same length.
        for (int i = 0; i < entryValues.length; i++) {
            final CharSequence item = entries[i];
            final String key = entryValues[i].toString();

            // Values are compared with string resources in this order, and the first match picks
            // the icon.
            if (resources.getString(R.string.tank_type_value_fresh).equals(key)) {
                items.add(new TankTypeAdapter.TankTypeItem(R.drawable.ic_tank_type_fresh_water, item));
            } else if (resources.getString(R.string.tank_type_value_gray).equals(key)) {
                items.add(new TankTypeAdapter.TankTypeItem(R.drawable.ic_tank_type_gray_water, item));
            } else if (resources.getString(R.string.tank_type_value_black).equals(key)) {
                items.add(new TankTypeAdapter.TankTypeItem(R.drawable.ic_tank_type_black_water, item));
            } else if (resources.getString(R.string.tank_type_value_diesel).equals(key)) {
                items.add(new TankTypeAdapter.TankTypeItem(R.drawable.ic_tank_type_diesel, item));
            } else if (resources.getString(R.string.tank_type_value_gas).equals(key)) {
                items.add(new TankTypeAdapter.TankTypeItem(R.drawable.ic_tank_type_gas_tank, item));
            } else if (resources.getString(R.string.tank_type_value_gasbottle).equals(key)) {
                items.add(new TankTypeAdapter.TankTypeItem(R.drawable.ic_tank_type_gas_bottle, item));
            } else if (resources.getString(R.string.tank_type_value_individual).equals(key)) {
                items.add(new TankTypeAdapter.TankTypeItem(R.drawable.ic_tank_type_individual, item));
            } else {
                // An unknown value still gets a row, with icon id 0 (never a valid resource id),
                // so row positions stay aligned with entryValues and selectedIndex.
                items.add(new TankTypeAdapter.TankTypeItem(0, item));
            }
        }

        final TankTypeAdapter adapter = new TankTypeAdapter(requireContext(), layoutId, items.build());
        final int checkedItem = selectedIndex;

        // A checked item of -1 leaves every row unchecked, and the click listener is given this
        // fragment.
        builder.setSingleChoiceItems(adapter, checkedItem, new ChoiceDialogClickListener(this));
    }

    @Override
    public void onCreate(@Nullable final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        final ListPreference preference = (ListPreference) this.getPreference();
        // findIndexOfValue gives -1 when the value is null or not among entryValues.
        selectedIndex = preference.findIndexOfValue(preference.getValue());
        entries = preference.getEntries();
        entryValues = preference.getEntryValues();
    }

    @Override
    public ListPreference getPreference() {
        // Narrows the base preference to ListPreference so callers can use its entry arrays
        // without casting.
        return (ListPreference) super.getPreference();
    }

}
