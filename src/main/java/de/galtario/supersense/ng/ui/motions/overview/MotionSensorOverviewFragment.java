/*
 * Shows the motion alarm system on screen: render takes each view state and updates two triangle
 * layers, four per-direction value bubbles and the power button icon. Every direction is drawn on
 * each render, so a direction whose sensor is gone is redrawn with no sensor rather than kept from
 * the last state. The last rendered state is kept in motionState and read by the animation
 * helpers. Those helpers run the background and bubble animations only while the system is active
 * and the fragment is resumed. The timer menu item works out how far away the stored deactivation
 * time is and opens a 24-hour time picker preset to that span.
 */
package de.galtario.supersense.ng.ui.motions.overview;

import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.content.res.AppCompatResources;

import butterknife.BindView;
import butterknife.ButterKnife;

import de.galtario.digicamper.R;
import de.galtario.supersense.App;
import de.galtario.supersense.ng.ui.motions.TrianglesView;

import com.google.common.base.Preconditions;
import com.google.common.collect.ImmutableBiMap;
import com.google.common.collect.Sets;
import app.utils.e_2;

import app.tank.sensor.SettingsStore;
import app.tanks.core.sensor.Direction;
import app.motion.sensors.MotionSensorEntity;
import app.motion.overview.MotionSensorOverviewView;
import app.motion.overview.MotionSensorOverviewPresenter;
import app.motion.overview.MotionSensorOverviewViewState;
import app.motion.overview.MotionSensorOverviewPresenterImpl;
import app.tank.scheduling.MainThreadExecutor;
import app.tank.scheduling.RationaleCheckFragment;
import app.motions.triangles.TriangleIconBinder;
import app.core.modules.sensors.ui.motions.TriangleMappings;
import app.motions.triangles.overview.OpenHistoryListener;
import app.motions.triangles.overview.MotionAlarmToggleListener;
import app.motions.triangles.overview.DeactivationTimeListener;

import java.util.Optional;

import java.util.HashSet;
import java.util.Map;

import org.joda.time.DurationFieldType;
import org.joda.time.LocalDateTime;
import org.joda.time.Period;
import org.joda.time.PeriodType;
import org.joda.time.chrono.ISOChronology;

public class MotionSensorOverviewFragment extends RationaleCheckFragment implements MotionSensorOverviewView {
    public static final int NONE = 0;

    @BindView(R.id.background_image)
    public ImageView iBackgroundImageView;
    @BindView(R.id.triangles_view)
    public TrianglesView iTrianglesView;
    @BindView(R.id.top_triangles_view)
    public TrianglesView iTopTrianglesView;

    @BindView(R.id.power_button)
    public android.view.View iPowerButton;

    /**
     * Value bubbles keyed by location index, filled in onViewCreated as 0 left, 1 top, 2 right and
     * 3 bottom; updateValueView looks them up with the location that
     * TriangleMappings.DIRECTION_LOCATIONS gives for a direction.
     */
    public final SparseArray<TextView> valueViews = new SparseArray<>(4);

    public MotionSensorOverviewPresenter presenter;
    /**
     * Most recent state passed to render; updateAnimations and updateBackgroundAnimation read
     * isSystemActive from it.
     */
    public MotionSensorOverviewViewState motionState;

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Without this the fragment's onCreateOptionsMenu and onOptionsItemSelected are not
        // consulted, and the timer item would not appear.
        setHasOptionsMenu(true);

        final App app = (App) requireContext().getApplicationContext();

        presenter = new MotionSensorOverviewPresenterImpl(
                app.motionSensorRepository,
                app.alarmSystemRepository,
                app.settingsStore,
                MainThreadExecutor.create()
        );
    }

    @Override
    public void onViewCreated(final android.view.View view, final Bundle savedInstanceState) {
        // Binding must come first because the listener setup and presenter attach below
        // dereference the bound fields.
        ButterKnife.bind(this, view);

        valueViews.put(1, view.findViewById(R.id.top_value));
        valueViews.put(0, view.findViewById(R.id.left_value));
        valueViews.put(2, view.findViewById(R.id.right_value));
        valueViews.put(3, view.findViewById(R.id.bottom_value));

        requireActivity().setTitle(R.string.alarm_system_title);

        // Each triangle layer gets its own OpenHistoryListener tied to this fragment, so taps on
        // either layer are handled alike.
        iTrianglesView.setOnTriangleClickListener(new OpenHistoryListener(this));
        iTopTrianglesView.setOnTriangleClickListener(new OpenHistoryListener(this));

        iPowerButton.setOnClickListener(new MotionAlarmToggleListener(this));

        ((MotionSensorOverviewPresenterImpl) presenter).attachView(this);
    }

    @Override
    public void onDestroyView() {
        ((MotionSensorOverviewPresenterImpl) presenter).detachView(this);

        // valueViews holds references into the view hierarchy being destroyed; clearing it lets a
        // recreated view start from an empty map that onViewCreated refills.
        valueViews.clear();

        super.onDestroyView();
    }

    @Override
    public android.view.View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_alarm_system, container, false);
    }

    @Override
    public void onCreateOptionsMenu(final Menu menu, final MenuInflater inflater) {
        inflater.inflate(R.menu.fragment_motion_overview_primary, menu);
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_set_timer: {
                final MotionSensorOverviewPresenterImpl presenterImpl = (MotionSensorOverviewPresenterImpl) presenter;
                // The stored deactivation time is an optional millisecond instant, read straight
                // from the presenter's settings store and turned into a local date-time below.
                final Optional<Long> deactivationTime = ((SettingsStore) presenterImpl.settingsStore).getDeactivationTime();
                if (deactivationTime.isPresent()) {
                    final LocalDateTime end = new LocalDateTime(deactivationTime.get());
                    final LocalDateTime now = new LocalDateTime();
                    // A deadline still ahead, or exactly now, presets the picker to the remaining
                    // time; a past or missing deadline falls through to DEFAULT_TIMER_PERIOD. For
                    // example, now 10:50 and end 12:10 give a field difference of 2 hours and -40
                    // minutes, which normalizes to 1 hour 20 minutes, so the picker opens at
                    // 01:20.
                    if (!now.isAfter(end)) {
                        // Period between now and the stored deactivation time, field by field
                        final Period period = Period.fieldDifference(now, end);

                        // Normalize the period into the standard fields
                        final Period normalized = period.normalizedStandard();
                        ((MotionSensorOverviewView) presenterImpl.view).showPeriod(normalized);
                        return true;
                    }
                }
                ((MotionSensorOverviewView) presenterImpl.view).showPeriod(MotionSensorOverviewPresenterImpl.DEFAULT_TIMER_PERIOD);
                // Both branches consume the menu item by returning true.
                return true;
            }

            default:
                // Other items return false so the activity or other fragments can handle them.
                return false;
        }
    }


    @Override
    public void onPause() {
        super.onPause();

        // Both animation helpers include isResumed() in their decision, and the pause and resume
        // callbacks are where that value changes, so the check is repeated here.
        updateBackgroundAnimation();
        updateAnimations();
    }

    @Override
    public void onResume() {
        super.onResume();

        updateBackgroundAnimation();
        updateAnimations();
    }

    @Override
    public void render(final MotionSensorOverviewViewState state) {
        motionState = state;

        // Starts with every Direction; each rendered sensor removes its own, leaving only the
        // directions that no sensor covers.
        final HashSet remainingDirections = Sets.newHashSet(Direction.values());

        // If two sensors report the same direction, the one iterated last decides that triangle
        // and value bubble.
        for (final MotionSensorEntity sensor : motionState.availableSensors.values()) {
            TriangleIconBinder.applyIconState(iTrianglesView, sensor, sensor.sensor.direction, false);
            TriangleIconBinder.applyIconState(iTopTrianglesView, sensor, sensor.sensor.direction, true);
            updateValueView(sensor, sensor.sensor.direction);

            remainingDirections.remove(sensor.sensor.direction);
        }

        // Uncovered directions are drawn with a null entity; updateValueView hides their bubble,
        // so a sensor missing from the new state leaves no old count behind.
        for (final Direction direction : (HashSet<Direction>) remainingDirections) {
            TriangleIconBinder.applyIconState(iTrianglesView, null, direction, false);
            TriangleIconBinder.applyIconState(iTopTrianglesView, null, direction, true);
            updateValueView(null, direction);
        }

        // Animations are re-checked after the new state is stored, since isSystemActive may have
        // changed.
        updateBackgroundAnimation();
        updateAnimations();

        // An active system shows the turn-off icon and an inactive one the turn-on icon.
        final int iconRes = motionState.isSystemActive ? R.drawable.ic_turn_off : R.drawable.ic_turn_on;
        iPowerButton.setBackground(AppCompatResources.getDrawable(requireContext(), iconRes));
    }

    @Override
    public void showMessage(final String message) {
        Toast.makeText(requireContext(), message, Toast.LENGTH_LONG).show();
    }

    @Override
    public void showPeriod(final Period period) {
        final TimePickerDialog.OnTimeSetListener onTimeSetListener = new DeactivationTimeListener(this);

        // Only the hours and minutes of the period preset the picker, in 24-hour mode; larger
        // fields such as days are not read.
        final TimePickerDialog timePickerDialog = new TimePickerDialog(requireContext(), onTimeSetListener, period.getHours(), period.getMinutes(), true);

        timePickerDialog.setMessage(getString(R.string.alarm_system_dialog_set_timer_title));

        // The dialog is its own click listener: TimePickerDialog handles the positive button by
        // reporting the picked time to DeactivationTimeListener and the negative button by
        // cancelling, so only the button labels change here.
        final DialogInterface.OnClickListener dismissOnClickListener = timePickerDialog;
        timePickerDialog.setButton(DialogInterface.BUTTON_NEGATIVE, getString(R.string.alarm_system_dialog_set_timer_cancel), dismissOnClickListener);
        timePickerDialog.setButton(DialogInterface.BUTTON_POSITIVE, getString(R.string.alarm_system_dialog_set_timer_activate), dismissOnClickListener);

        timePickerDialog.show();
    }

    public final void updateValueView(final MotionSensorEntity sensorEntity, final Direction direction) {
        // A non-null sensor must belong to the direction being drawn; otherwise
        // IllegalArgumentException is thrown.
        Preconditions.checkArgument(sensorEntity == null || sensorEntity.sensor.direction == direction);

        final ImmutableBiMap<Direction, Integer> locations = TriangleMappings.DIRECTION_LOCATIONS;
        // The Integer is unboxed, so a direction with no mapped location throws
        // NullPointerException. The location must also be one of the keys 0 to 3 filled in
        // onViewCreated.
        final int location = locations.get(direction);

        final TextView valueView = valueViews.get(location);

        // A severity of 0 hides the value
        if (sensorEntity == null || !sensorEntity.isActive || sensorEntity.alarmSeverity == 0) {
            // INVISIBLE keeps the bubble's space in the layout while hiding it.
            valueView.setVisibility(android.view.View.INVISIBLE);
            return;
        }

        final int backgroundRes;
        // Severity picks the bubble background: 2 gives orange, 3 the animated drawable, and any
        // other non-zero value, for example 1 or 4, gives yellow.
        switch (sensorEntity.alarmSeverity) {
            case 2:
                backgroundRes = R.drawable.circle_for_alarms_orange;
                break;
            case 3:
                backgroundRes = R.drawable.animation_for_sensor_value;
                break;
            default:
                backgroundRes = R.drawable.circle_for_alarms_yellow;
                break;
        }

        valueView.setVisibility(android.view.View.VISIBLE);
        valueView.setBackgroundResource(backgroundRes);
        // The bubble shows the alarm count, not the severity.
        valueView.setText(String.valueOf(sensorEntity.alarmsCount));
    }

    public final void updateAnimations() {
        for (int i = 0; i < valueViews.size(); i++) {
            // Views for which the helper returns null are left untouched.
            final AnimationDrawable background = e_2.u(valueViews.valueAt(i).getBackground(), AnimationDrawable.class);
            if (background != null) {
                // Animations run only while the alarm system is active and the fragment is
                // resumed; if either condition is false they are stopped.
                final boolean animationActive = motionState.isSystemActive && isResumed();

                setAnimationRunning(background, animationActive);
            }
        }
    }

    public final void updateBackgroundAnimation() {
        final AnimationDrawable background = e_2.u(iBackgroundImageView.getDrawable(), AnimationDrawable.class);
        if (background != null) {
            final boolean animationActive = motionState.isSystemActive && isResumed();

            setAnimationRunning(background, animationActive);
        }
    }

    /**
     * Checking isRunning first makes repeated calls from render and the lifecycle callbacks
     * harmless, since start and stop run only on a change of state.
     */
    public final void setAnimationRunning(final AnimationDrawable animationDrawable, final boolean running) {
        if (running && !animationDrawable.isRunning()) {
            animationDrawable.start();
        } else if (!running && animationDrawable.isRunning()) {
            animationDrawable.stop();
            // Resetting to frame 0 leaves a stopped animation on its first frame instead of
            // wherever it halted.
            animationDrawable.selectDrawable(0);
        }
    }

    @Override
    public void onAttach() {

    }

    @Override
    public void onDetach() {
        super.onDetach();
    }
}
