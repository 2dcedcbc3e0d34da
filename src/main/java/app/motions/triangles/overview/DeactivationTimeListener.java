/*
 * Sets a motion-alarm deactivation time from a time picker. The picked hours and minutes are read
 * as a span added to now, not as a clock time. The resulting millis are saved in preferences, and
 * the motion service is then switched on.
 */
package app.motions.triangles.overview;

import android.app.TimePickerDialog;
import android.widget.TimePicker;

import de.galtario.supersense.ng.ui.motions.overview.MotionSensorOverviewFragment;

import app.alarm.tank.MotionService;
import app.motion.overview.MotionSensorOverviewPresenter;
import app.motion.overview.MotionSensorOverviewPresenterImpl;
import app.tank.sensor.SettingsStore;
import app.tanks.core.sensor.SettingsRepository;

import java.util.Objects;

import org.joda.time.DateTime;
import org.joda.time.Period;
import org.joda.time.PeriodType;
import org.joda.time.base.BaseDateTime;

public final class DeactivationTimeListener implements TimePickerDialog.OnTimeSetListener {
    public final MotionSensorOverviewFragment fragment;

    public DeactivationTimeListener(MotionSensorOverviewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onTimeSet(TimePicker timePicker, int hourOfDay, int minute) {
        MotionSensorOverviewPresenter presenter = this.fragment.presenter;
        // E.g. 2 and 30 give a period of 2 h 30 min, and 0 and 0 give the current moment itself;
        // skipping withMinutes for 0 leaves the result unchanged.
        Period period = Period.hours(hourOfDay);
        if (minute != 0) {
            period = period.withMinutes(minute);
        }
        MotionSensorOverviewPresenterImpl presenterImpl = (MotionSensorOverviewPresenterImpl) presenter;
        Objects.requireNonNull(presenterImpl);
        DateTime now = new DateTime();
        BaseDateTime dateTime = now.plus(period);
        SettingsRepository sensorRepository = presenterImpl.sensorRepository;
        // The preference is written with apply, so the write is asynchronous, and setActive(true)
        // runs after it is queued.
        long timestamp = dateTime.getMillis();
        ((SettingsStore) sensorRepository).prefs.edit().putLong("pref_motion_alarms_deactivation_timestamp", timestamp).apply();
        ((MotionService) presenterImpl.sensorsStore).setActive(true);
    }
}
