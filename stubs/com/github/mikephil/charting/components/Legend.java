// Stand-in for MPAndroidChart (see ComponentBase).
package com.github.mikephil.charting.components;

/** The chart's legend (the app shows its own, so this one is only switched off). */
public class Legend extends ComponentBase {
}
