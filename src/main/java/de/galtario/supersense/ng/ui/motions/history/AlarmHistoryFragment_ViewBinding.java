/*
 * Binds the chart, the start button and the four legend item views of an AlarmHistoryFragment from
 * its root view, and resolves the chart axis colour. Each view lookup is required and typed, so a
 * missing id or a wrong widget type stops binding with an exception that names the field. unbind
 * clears the view fields and may run only once.
 */
package de.galtario.supersense.ng.ui.motions.history;

import android.content.Context;
import android.view.View;
import android.widget.Button;

import androidx.core.content.ContextCompat;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.LineChart;

import de.galtario.digicamper.R;

public class AlarmHistoryFragment_ViewBinding implements Unbinder {

    public AlarmHistoryFragment target;

    public AlarmHistoryFragment_ViewBinding(AlarmHistoryFragment target, View source) {
        this.target = target;

        target.iStartFromButton = Utils.castView(
                Utils.findRequiredView(source, R.id.start_from_selector, "field 'iStartFromButton'"),
                R.id.start_from_selector, "field 'iStartFromButton'", Button.class
        );

        target.iLineChart = Utils.castView(
                Utils.findRequiredView(source, R.id.chart, "field 'iLineChart'"),
                R.id.chart, "field 'iLineChart'", LineChart.class
        );

        // The four legend views are gathered in id order, first to fourth, and render relies on
        // this order when it fills them by index.
        target.iLegendItemViews = Utils.listFilteringNull(
                Utils.castView(Utils.findRequiredView(source, R.id.first_item, "field 'iLegendItemViews'"),
                        R.id.first_item, "field 'iLegendItemViews'", LegendItemView.class),
                Utils.castView(Utils.findRequiredView(source, R.id.second_item, "field 'iLegendItemViews'"),
                        R.id.second_item, "field 'iLegendItemViews'", LegendItemView.class),
                Utils.castView(Utils.findRequiredView(source, R.id.third_item, "field 'iLegendItemViews'"),
                        R.id.third_item, "field 'iLegendItemViews'", LegendItemView.class),
                Utils.castView(Utils.findRequiredView(source, R.id.fourth_item, "field 'iLegendItemViews'"),
                        R.id.fourth_item, "field 'iLegendItemViews'", LegendItemView.class)
        );

        Context context = source.getContext();
        // This is a resolved colour int, not a view, so unbind leaves it in place.
        target.iChartAxisColor = ContextCompat.getColor(context, R.color.gray_secondary);
    }

    @Override
    public void unbind() {
        AlarmHistoryFragment target = this.target;
        // The first call nulls the target, so a second unbind throws here.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.iStartFromButton = null;
        target.iLineChart = null;
        target.iLegendItemViews = null;
    }

}
