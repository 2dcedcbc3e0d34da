/*
 * Preference dialog that edits a TimePreference holding a minute count since midnight through a
 * TimePicker. onCreate caches the preference, onCreateDialogView inflates the picker layout, and
 * onBindDialogView binds the picker and loads the stored value. onDialogClosed writes the picked
 * time back only when the dialog is confirmed. onBindDialogView depends on onCreate having already
 * set timePreference.
 */
package de.galtario.supersense.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TimePicker;

import androidx.preference.PreferenceDialogFragmentCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import de.galtario.digicamper.R;
import de.galtario.supersense.util.preference.TimePreference;

public class TimePickerDialogFragment extends PreferenceDialogFragmentCompat {

    public TimePreference timePreference;

    @BindView(R.id.time_picker)
    public TimePicker iTimePicker;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The cast throws ClassCastException if this dialog is attached to a preference that is
        // not a TimePreference.
        timePreference = (TimePreference) getPreference();
    }

    @SuppressLint("InflateParams")
    @Override
    public View onCreateDialogView(Context context) {
        // No parent is passed because the dialog frame supplies the container for this view.
        return LayoutInflater.from(context).inflate(R.layout.preference_time_dialog, null);
    }

    @Override
    public void onBindDialogView(View view) {
        super.onBindDialogView(view);

        ButterKnife.bind(this, view);

        // The field named hour holds a total minute count; 450 splits into hours 7 and mins 30
        // below.
        long minutes = timePreference.hour;

        int hours = (int) (minutes / 60);
        int mins  = (int) (minutes % 60);

        final boolean is24hView = DateFormat.is24HourFormat(view.getContext());
        iTimePicker.setIs24HourView(is24hView);

        // setHour and setMinute exist from API 23; older devices need the deprecated
        // setCurrentHour and setCurrentMinute.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            iTimePicker.setHour(hours);
            iTimePicker.setMinute(mins);
        } else {
            iTimePicker.setCurrentHour(hours);
            iTimePicker.setCurrentMinute(mins);

        }
    }

    @Override
    public void onDialogClosed(boolean positiveResult) {
        if (positiveResult) {
            final int hour, minute;

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                hour = iTimePicker.getHour();
                minute = iTimePicker.getMinute();
            } else {
                hour = iTimePicker.getCurrentHour();
                minute = iTimePicker.getCurrentMinute();

            }

            // Converts back to minutes since midnight, e.g. 22:15 gives 1335; the 60L literal
            // keeps the arithmetic in long.
            final long minutes = hour * 60L + minute;

            timePreference.setMinutes(minutes);
        }
    }
}
