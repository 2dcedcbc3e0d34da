// Stand-in for MPAndroidChart (see components/ComponentBase).
package com.github.mikephil.charting.formatter;

import com.github.mikephil.charting.components.AxisBase;

/** Writes an axis value as a label; this one writes the plain number. */
public class ValueFormatter {

    public String getAxisLabel(float value, AxisBase axis) {
        return value == Math.rint(value) ? String.valueOf((long) value) : String.valueOf(value);
    }
}
