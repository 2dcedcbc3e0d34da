/*
 * Holds an int value edited in a dialog, along with a maximum, a step and a unit string read from
 * AttrIds.FOUR_ATTRS. onSetInitialValue loads the value, and formatValue turns it into the summary
 * text by combining it with the unit.
 */
package de.galtario.supersense.util.preference;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.preference.DialogPreference;

import app.main.AttrIds;

import de.galtario.digicamper.R;

public class NumberPickerPreference extends DialogPreference {

    public int value = 1;

    public int max = 40;

    public int step = 1;

    public String unit = "";

    public NumberPickerPreference(Context context, AttributeSet attrs) {
        super(context, attrs, 0, R.style.Preference_Material_Pref);

        setPositiveButtonText(getContext().getString(R.string.word_ok));
        setNegativeButtonText(getContext().getString(R.string.word_cancel));

        TypedArray a = context.obtainStyledAttributes(attrs, AttrIds.FOUR_ATTRS, 0, 0);
        {
            // Absent attributes give a maximum of 40 and a step of 1.
            max = a.getInt(1, 40);
            step = a.getInt(2, 1);
            a.getInt(3, 0); // read, but not used

            // Index 0 may be a string resource reference or a literal string. A resource id takes
            // precedence, the literal is used otherwise, and unit stays "" when neither is set.
            int unitKey = a.getResourceId(0, 0);
            String unitStr = a.getString(0);
            if (unitKey > 0) {
                unit = context.getString(unitKey);
            } else if (unitStr != null) {
                unit = unitStr;
            }
        }
        a.recycle();
    }

    @Nullable
    @Override public Object onGetDefaultValue(TypedArray a, int index) {
        return a.getInt(index, 1);
    }

    @Override public void onSetInitialValue(boolean restorePersistedValue,
            Object defaultValueObj)
    {
        // When restoring, a null default falls back to 1. Otherwise the default is unboxed
        // directly, so it must be a non-null Integer.
        value = restorePersistedValue ? getPersistedInt(defaultValueObj == null ? 1 : (int) defaultValueObj)
                : (int) defaultValueObj;
        setSummary(formatValue());
    }

    /**
     * A unit containing %d is used as the format pattern; otherwise the value is followed by the
     * unit. Value 5 with "%d min" gives "5 min", with "L" gives "5 L", and with an empty unit
     * gives "5 " with a trailing space.
     */
    public final String formatValue() {
        String value;
        if (unit.contains("%d")) {
            value = String.format(unit, this.value);
        } else {
            value = String.format("%d %s", this.value, unit);
        }
        return value;
    }

    // Public, so the picker dialog can store and announce a new value.
    @Override public boolean persistInt(int value) {
        return super.persistInt(value);
    }

    @Override public void notifyChanged() {
        super.notifyChanged();
    }

    /**
     * The summary is always built from the current value, so text passed to setSummary is not what
     * is shown.
     */
    @Override public CharSequence getSummary() {
        return formatValue();
    }
}
