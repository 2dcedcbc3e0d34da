// Stand-in for MPAndroidChart (see ComponentBase).
package com.github.mikephil.charting.components;

/** The chart's description text (the app switches it off). */
public class Description extends ComponentBase {
}
