/*
 * Applies a picked date as the new start of the motion history. The date is clamped to today and
 * turned into a start-of-day timestamp, which is written into a rebuilt presenter view state
 * before the history is reloaded.
 */
package app.motions.triangles.history;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import de.galtario.supersense.ng.ui.motions.history.AlarmHistoryFragment;

import app.motion.history.MotionSensorHistoryPresenterImpl;
import app.motion.history.MotionSensorHistoryViewState;

import java.util.Objects;

import org.joda.time.LocalDate;

public final class HistoryDateSetListener implements DatePickerDialog.OnDateSetListener {
    public final AlarmHistoryFragment fragment;

    public HistoryDateSetListener(AlarmHistoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onDateSet(DatePicker datePicker, int year, int monthOfYear, int dayOfMonth) {
        AlarmHistoryFragment fragment = this.fragment;
        int none = AlarmHistoryFragment.NONE;
        Objects.requireNonNull(fragment);
        // The dialog's month is zero-based and Joda's is one-based.
        LocalDate enteredDate = new LocalDate(year, monthOfYear + 1, dayOfMonth);
        LocalDate currentDate = new LocalDate();
        // Today or any later date becomes today.
        if (!currentDate.isAfter(enteredDate)) {
            enteredDate = currentDate;
        }

        // Midnight at the start of that day in the default time zone, in milliseconds.
        long timestampMs = enteredDate.toDateTimeAtStartOfDay().getMillis();

        MotionSensorHistoryPresenterImpl motionSensorHistoryPresenterImpl = (MotionSensorHistoryPresenterImpl) fragment.presenter;
        MotionSensorHistoryViewState viewState = motionSensorHistoryPresenterImpl.viewState;
        MotionSensorHistoryViewState.ViewStateBuilder builder = viewState.toBuilder();
        builder.timestampHistoryStartsFrom = timestampMs;
        // The view state is rebuilt rather than changed in place, and the new state is swapped in
        // before loadEventHistory runs.
        motionSensorHistoryPresenterImpl.viewState = builder.build();
        motionSensorHistoryPresenterImpl.loadEventHistory();
    }
}
