package de.galtario.supersense.ng.ui.motions.history;

import android.content.Context;
import android.view.View;
import android.widget.Button;

import b.i.c.a_2;

import butterknife.Unbinder;

import c.b.d_2;

import com.github.mikephil.charting.charts.LineChart;

import de.galtario.digicamper.R;

/**
 * Assigns the fragment's button, its chart, the four legend item views and the axis colour. unbind
 * clears only the views.
 */
public class AlarmHistoryFragment_ViewBinding implements Unbinder {

    public AlarmHistoryFragment target;

    public AlarmHistoryFragment_ViewBinding(AlarmHistoryFragment target, View source) {
        this.target = target;

        target.iStartFromButton = d_2.a(
                d_2.b(source, R.id.start_from_selector, "field 'iStartFromButton'"),
                R.id.start_from_selector, "field 'iStartFromButton'", Button.class
        );

        target.iLineChart = d_2.a(
                d_2.b(source, R.id.chart, "field 'iLineChart'"),
                R.id.chart, "field 'iLineChart'", LineChart.class
        );

        // The list order follows the first through fourth ids. render fills slot i with sensor i,
        // so this order is the legend order.
        target.iLegendItemViews = d_2.d(
                d_2.a(d_2.b(source, R.id.first_item, "field 'iLegendItemViews'"),
                        R.id.first_item, "field 'iLegendItemViews'", LegendItemView.class),
                d_2.a(d_2.b(source, R.id.second_item, "field 'iLegendItemViews'"),
                        R.id.second_item, "field 'iLegendItemViews'", LegendItemView.class),
                d_2.a(d_2.b(source, R.id.third_item, "field 'iLegendItemViews'"),
                        R.id.third_item, "field 'iLegendItemViews'", LegendItemView.class),
                d_2.a(d_2.b(source, R.id.fourth_item, "field 'iLegendItemViews'"),
                        R.id.fourth_item, "field 'iLegendItemViews'", LegendItemView.class)
        );

        Context context = source.getContext();
        // The colour is resolved from the source view's context at bind time. unbind leaves it as
        // it is.
        target.iChartAxisColor = a_2.b(context, R.color.gray_secondary);
    }

    @Override
    public void unbind() {
        AlarmHistoryFragment target = this.target;
        // unbind may run only once; a second call throws because the target has already been
        // cleared.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.iStartFromButton = null;
        target.iLineChart = null;
        target.iLegendItemViews = null;
    }

}
