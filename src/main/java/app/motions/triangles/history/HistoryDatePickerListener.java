/*
 * Opens a date picker on click, preset to today and capped at the current moment, and hands the
 * chosen date to the fragment's dateSetListener.
 */
package app.motions.triangles.history;

import android.app.DatePickerDialog;
import android.view.View;

import de.galtario.supersense.ng.ui.motions.history.AlarmHistoryFragment;

import java.util.Objects;

import org.joda.time.LocalDate;

public final class HistoryDatePickerListener implements View.OnClickListener {
    public final AlarmHistoryFragment fragment;

    public HistoryDatePickerListener(AlarmHistoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        AlarmHistoryFragment fragment = this.fragment;
        int none = AlarmHistoryFragment.NONE;
        Objects.requireNonNull(fragment);
        LocalDate date = new LocalDate();
        // Joda months run from 1 to 12 while the dialog's run from 0 to 11, hence the minus one.
        DatePickerDialog datePickerDialog = new DatePickerDialog(fragment.requireContext(), fragment.dateSetListener, date.getYear(), date.getMonthOfYear() - 1, date.getDayOfMonth());
        datePickerDialog.getDatePicker().setMaxDate(date.toDateTimeAtCurrentTime().getMillis());
        datePickerDialog.show();
    }
}
