// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart, served only outside Maven Central):
// the members that the app calls, drawn plainly by LineChart.
package com.github.mikephil.charting.components;

import android.graphics.Color;

/** What every part of a chart has: whether it shows, and its text colour. */
public abstract class ComponentBase {
    protected boolean mEnabled = true;
    protected int mTextColor = Color.BLACK;

    public void setEnabled(boolean enabled) {
        mEnabled = enabled;
    }

    public boolean isEnabled() {
        return mEnabled;
    }

    public void setTextColor(int color) {
        mTextColor = color;
    }

    public int getTextColor() {
        return mTextColor;
    }
}
