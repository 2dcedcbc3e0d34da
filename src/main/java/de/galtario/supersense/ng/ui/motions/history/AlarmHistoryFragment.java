/*
 * Shows a motion sensor alarm history as a line chart with one coloured series per sensor and a
 * legend of up to four entries. onCreate builds the presenter from the application's sensor and
 * event repositories. onViewCreated binds the views, sets up the chart axes and attaches the
 * fragment to the presenter, and onDestroyView detaches it again. render stores the latest view
 * state, rebuilds the legend and data sets, and scrolls the chart to the last event of the first
 * event list. X values are milliseconds measured from the state's timestampHistoryStartsFrom.
 */
package de.galtario.supersense.ng.ui.motions.history;

import android.app.DatePickerDialog;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Toast;

import butterknife.BindColor;
import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;

import com.github.mikephil.charting.charts.LineChart;

import de.galtario.digicamper.R;
import de.galtario.supersense.App;

import app.tanks.core.sensor.Direction;
import app.tanks.core.sensor.MotionGroupedEvent;
import app.motion.sensors.MotionSensorEntity;
import app.motion.history.MotionSensorHistoryPresenter;
import app.motion.history.MotionSensorHistoryPresenterImpl;
import app.motion.history.MotionSensorHistoryView;
import app.motion.history.MotionSensorHistoryViewState;
import app.tank.scheduling.RationaleCheckFragment;
import app.motions.triangles.history.HistoryDatePickerListener;
import app.motions.triangles.history.HistoryDateSetListener;
import app.motions.triangles.history.HistoryEntryMapper;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.google.common.collect.FluentIterable;
import com.google.common.collect.ImmutableList;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class AlarmHistoryFragment extends RationaleCheckFragment implements MotionSensorHistoryView {

    public final static int DEFAULT_INDEX = 0;

    /** Alias of DEFAULT_INDEX. */
    public final static int NONE = DEFAULT_INDEX;
    /**
     * Limits of the visible x range in milliseconds: 10 minutes is 600,000 and 6 days is
     * 518,400,000. The axis granularity below is half the minimum, 300,000 ms (5 minutes).
     */
    public final static long MIN_VISIBLE_RANGE = TimeUnit.MINUTES.toMillis(10L);
    public final static long MAX_VISIBLE_RANGE = TimeUnit.DAYS.toMillis(6L);
    public final static long AXIS_GRANULARITY = MIN_VISIBLE_RANGE / 2;

    @BindView(R.id.chart) public LineChart iLineChart;
    @BindViews({
            R.id.first_item,
            R.id.second_item,
            R.id.third_item,
            R.id.fourth_item,
    }) public List<LegendItemView> iLegendItemViews;
    @BindView(R.id.start_from_selector) public Button iStartFromButton;
    @BindColor(R.color.gray_secondary) public int iChartAxisColor;

    /**
     * Created once per fragment and handed this fragment, so the date picker result can reach it.
     */
    public final DatePickerDialog.OnDateSetListener dateSetListener = new HistoryDateSetListener(this);

    /**
     * Last state passed to render; it stays set after render returns.
     */
    public MotionSensorHistoryViewState state;

    public MotionSensorHistoryPresenter presenter;

    /**
     * Maps a sensor direction to a colour resource id, not a resolved colour; callers turn it into
     * a ColorStateList or a colour int. Any other value throws, and a null direction fails in the
     * switch with a NullPointerException.
     */
    public final int legendColor(Direction direction) {
        final int legendColor;

        switch (direction) {
            case Front:
                legendColor = R.color.history_chart_front_sensor;
                break;
            case Left:
                legendColor = R.color.history_chart_left_sensor;
                break;
            case Right:
                legendColor = R.color.history_chart_right_sensor;
                break;
            case Back:
                legendColor = R.color.history_chart_back_sensor;
                break;

            default:
                throw new IllegalStateException("Unexpected value: " + direction);
        }

        return legendColor;
    }

    /**
     * Same direction mapping as legendColor, but it returns the string resource used for the
     * legend item and the data set label.
     */
    public final int legendNameRes(Direction direction) {
        final int nameRes;

        switch (direction) {
            case Front:
                nameRes = R.string.alarm_history_legend_front_sensor_name;
                break;
            case Left:
                nameRes = R.string.alarm_history_legend_left_sensor_name;
                break;
            case Right:
                nameRes = R.string.alarm_history_legend_right_sensor_name;
                break;
            case Back:
                nameRes = R.string.alarm_history_legend_back_sensor_name;
                break;

            default:
                throw new IllegalStateException("Unexpected value: " + direction);
        }

        return nameRes;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        App application = (App) requireContext().getApplicationContext();
        // Built once per fragment instance, before any view exists. onViewCreated and
        // onDestroyView attach and detach this fragment through a cast to the concrete type.
        this.presenter = new MotionSensorHistoryPresenterImpl(application.motionSensorRepository, application.eventRepository);
    }

    @Override
    public void onDestroyView() {
        ((MotionSensorHistoryPresenterImpl) this.presenter).detachView(this);
        // marks the fragment lifecycle call as completed
        super.onDestroyView();
    }

    /**
     * No-argument callback from the view contract; it does nothing here.
     */
    @Override
    public void onAttach() {

    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_alarm_history, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Fields must be bound before the chart set-up below uses them.
        ButterKnife.bind(this, view);

        requireActivity().setTitle(R.string.alarm_history_title);

        // The chart's own legend is turned off because the bound LegendItemViews show the legend.
        // The right axis, Y zooming and highlights are disabled as well.
        iLineChart.getLegend().setEnabled(false);
        iLineChart.getDescription().setEnabled(false);
        iLineChart.getAxisRight().setEnabled(false);

        iLineChart.setScaleYEnabled(false);
        iLineChart.setHighlightPerTapEnabled(false);
        iLineChart.setHighlightPerDragEnabled(false);

        final XAxis xAxis = iLineChart.getXAxis();
        xAxis.setTextColor(this.iChartAxisColor);
        xAxis.setGranularity(AlarmHistoryFragment.AXIS_GRANULARITY);
        xAxis.setGranularityEnabled(true);
        // label position of the x axis
        xAxis.setPosition(XAxis.XAxisPosition.BOTH_SIDED);


        YAxis axis = iLineChart.getAxisLeft();
        axis.setTextColor(this.iChartAxisColor);
        // A granularity of 1 with a minimum of 0 keeps Y labels at whole, non-negative counts.
        axis.setGranularity(1f);
        axis.setGranularityEnabled(true);
        axis.setAxisMinimum(0f);

        // Click handling goes to HistoryDatePickerListener, which is given this fragment.
        this.iStartFromButton.setOnClickListener(new HistoryDatePickerListener(this));

        ((MotionSensorHistoryPresenterImpl) this.presenter).attachView(this);
    }

    @Override
    public void showMessage(String message) {
        Toast.makeText(requireContext(), message, Toast.LENGTH_LONG).show();
    }

    @Override
    public void render(MotionSensorHistoryViewState viewState) {
        this.state = viewState;

        // Sensors are copied to a list so they can be indexed in the map's value order, the same
        // order used for the data sets below.
        ImmutableList<MotionSensorEntity> sensors = ImmutableList.copyOf(viewState.availableSensors.values());
        // With four legend views and two sensors, items 0 and 1 are filled and the loop after
        // hides items 2 and 3.
        int sensorsShown = Math.min(iLegendItemViews.size(), sensors.size());

        for (int i = 0; i < sensorsShown; i++) {
            MotionSensorEntity sensor = sensors.get(i);
            LegendItemView view = iLegendItemViews.get(i);

            final int legendColor = this.legendColor(sensor.sensor.direction);
            // The shared legend shape is wrapped and tinted per sensor so each legend item shows
            // its own colour.
            final Drawable drawable = androidx.appcompat.content.res.AppCompatResources.getDrawable(requireContext(), R.drawable.legend_shape);
            final ColorStateList colorStateList = androidx.appcompat.content.res.AppCompatResources.getColorStateList(requireContext(), legendColor);
            final Drawable drawableToUse = androidx.core.graphics.drawable.DrawableCompat.wrap(drawable);

            drawableToUse.setTintList(colorStateList);

            final String name = getString(this.legendNameRes(sensor.sensor.direction));

            view.iSensorTextView.setText(name);
            view.iSensorImageView.setImageDrawable(drawableToUse);
            view.setVisibility(View.VISIBLE);
        }

        // Hides legend items left over from an earlier state that had more sensors.
        for (int i = sensorsShown; i < iLegendItemViews.size(); i++) {
            LegendItemView view = iLegendItemViews.get(i);
            view.setVisibility(View.GONE);
        }

        int sensorCount = this.state.availableSensors.size();
        ArrayList<com.github.mikephil.charting.interfaces.datasets.ILineDataSet> dataSets = new ArrayList<>(sensorCount);
        // Builds one data set per available sensor. A sensor with no events list gets an empty
        // data set, so it still has a series without entries.
        for (MotionSensorEntity sensor : this.state.availableSensors.values()) {
            List<MotionGroupedEvent> events = this.state.sensorEvents.get(sensor.sensor.direction);
            if (events == null) {
                events = Collections.emptyList();
            }

            // Each event becomes a chart entry through HistoryEntryMapper, which receives this
            // fragment.
            ImmutableList values = FluentIterable.from(events)
                    .transform(new HistoryEntryMapper(AlarmHistoryFragment.this))
                    .toList();

            com.github.mikephil.charting.data.LineDataSet set = new com.github.mikephil.charting.data.LineDataSet(values, getString(legendNameRes(sensor.sensor.direction)));
            set.setDrawValues(false);
            set.setHighlightEnabled(false);

            Resources resources = getResources();
            int colorRes = legendColor(sensor.sensor.direction);
            Resources.Theme theme = requireContext().getTheme();
            // API 23 and later resolve the colour against the theme; older versions use the
            // getColor call without a theme.
            int color = Build.VERSION.SDK_INT >= 23 ? resources.getColor(colorRes, theme) : resources.getColor(colorRes);
            set.setColor(color);
            set.setDrawCircles(false);
            set.setLineWidth(3.0F);
            set.setDrawFilled(false);
            set.setMode(com.github.mikephil.charting.data.LineDataSet.Mode.LINEAR);

            dataSets.add(set);
        }

        iLineChart.setData(new com.github.mikephil.charting.data.LineData(dataSets));
        // The visible range limits are set after setData, because the library scales them against
        // the data just loaded.
        iLineChart.setVisibleXRangeMaximum(AlarmHistoryFragment.MAX_VISIBLE_RANGE);
        iLineChart.setVisibleXRangeMinimum(AlarmHistoryFragment.MIN_VISIBLE_RANGE);

        XAxis iAxis = iLineChart.getXAxis();
        // The formatter is replaced on each render so labels follow the current start timestamp.
        iAxis.setValueFormatter(new TimeAxisFormatter(this.state.timestampHistoryStartsFrom));

        // move chart to the latest event of the first sensor
        if (!this.state.sensorEvents.isEmpty()) {
            // Takes the first list in the map's iteration order and uses its last element as the
            // target. With a start of 1,000,000 and a last timestamp of 1,600,000, x is 600,000,
            // which the formatter labels as the time of 1,600,000.
            Iterator<List<MotionGroupedEvent>> iterator = this.state.sensorEvents.values().iterator();
            List<MotionGroupedEvent> firstEvents = iterator.hasNext() ? iterator.next() : null;
            if (firstEvents != null && !firstEvents.isEmpty()) {
                MotionGroupedEvent latestEvent = firstEvents.get(firstEvents.size() - 1);
                long historyStart = this.state.timestampHistoryStartsFrom;
                float xValue = latestEvent.timestamp - historyStart;
                LineChart chart = this.iLineChart;
                chart.moveViewToX(xValue);
            }
        }

        // Forces a redraw with the new data, range and position.
        iLineChart.invalidate();
    }

    /**
     * Turns an x value back into a wall-clock time by adding it to the history start. The value is
     * truncated to whole milliseconds and formatted in the default locale's short time style.
     */
    public static class TimeAxisFormatter extends com.github.mikephil.charting.formatter.ValueFormatter {

        public final long baseMillis;
        public final DateFormat dateFormat;

        public TimeAxisFormatter(long baseMillis) {
            this.baseMillis = baseMillis;
            this.dateFormat = DateFormat.getTimeInstance(DateFormat.SHORT);
        }

        @Override
        public String getAxisLabel(float value, com.github.mikephil.charting.components.AxisBase axis) {
            long valueMillis = this.baseMillis + (long) value;
            return this.dateFormat.format(valueMillis);
        }

    }

    /**
     * Same offset scheme as TimeAxisFormatter, but the labels use the default locale's medium date
     * style.
     */
    public static class DateAxisFormatter extends com.github.mikephil.charting.formatter.ValueFormatter {

        public final long baseMillis;
        public final DateFormat dateFormat;

        public DateAxisFormatter(long baseMillis) {
            this.baseMillis = baseMillis;
            this.dateFormat = DateFormat.getDateInstance(DateFormat.MEDIUM);
        }

        @Override
        public String getAxisLabel(float value, com.github.mikephil.charting.components.AxisBase axis) {
            long valueMillis = this.baseMillis + (long) value;
            return this.dateFormat.format(valueMillis);
        }

    }

    /**
     * Holds a single time offset in milliseconds.
     */
    public static class AxisTimeOffset {

        public final long offsetMillis;

        public AxisTimeOffset(long offsetMillis) {
            this.offsetMillis = offsetMillis;
        }

    }

}
