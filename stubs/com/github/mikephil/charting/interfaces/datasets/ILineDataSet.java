// Stand-in for MPAndroidChart (see components/ComponentBase).
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.data.Entry;

import java.util.List;

/** One line of a line chart: its points, colour and width. */
public interface ILineDataSet {

    List<Entry> getEntries();

    int getColor();

    float getLineWidth();

    String getLabel();

    boolean isVisible();
}
