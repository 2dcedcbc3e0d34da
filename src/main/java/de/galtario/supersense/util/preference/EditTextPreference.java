/*
 * Extends the androidx EditTextPreference with a minimum, a maximum and a flag, which every
 * constructor reads from AttrIds.INTEGER_ATTRS right after super. getSummary is routed through the
 * overridable getSummaryText hook, so a subclass can replace the summary without touching
 * getSummary.
 */
package de.galtario.supersense.util.preference;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import app.main.AttrIds;

public class EditTextPreference extends androidx.preference.EditTextPreference {

    public int minimum;

    public int maximum;

    public boolean flagEnabled;

    public EditTextPreference(Context context) {
        super(context);
        readAttributes(context, null);
    }

    public EditTextPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(context, attrs);
    }

    public EditTextPreference(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(context, attrs);
    }

    public EditTextPreference(Context context, AttributeSet attributeSet,
            int defStyleAttr, int defStyleRes)
    {
        super(context, attributeSet, defStyleAttr, defStyleRes);
        readAttributes(context, attributeSet);
    }

    /**
     * Indexes 0, 1 and 2 are positions in AttrIds.INTEGER_ATTRS. Missing attributes give 0, 0 and
     * false. Negative bounds are clamped, so a minimum of -5 becomes 0. The TypedArray is recycled
     * once all three values are read.
     */
    public final void readAttributes(Context context, AttributeSet set) {
        TypedArray a = context.obtainStyledAttributes(set, AttrIds.INTEGER_ATTRS, 0, 0);
        minimum = Math.max(0, a.getInt(0, 0));
        maximum = Math.max(0, a.getInt(1, 0));
        flagEnabled = a.getBoolean(2, false);
        a.recycle();
    }

    /** The summary, built by getSummaryText, so subclasses override that. */
    @Override
    public CharSequence getSummary() {
        return getSummaryText();
    }

    /** The summary as androidx builds it; SensorNameTextPreference overrides this. */
    public CharSequence getSummaryText() {
        return super.getSummary();
    }
}
