package de.galtario.supersense.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TimePicker;

import b.u.f_2;

import butterknife.BindView;
import butterknife.ButterKnife;

import de.galtario.digicamper.R;
import de.galtario.supersense.util.preference.TimePreference;

public class TimePickerDialogFragment extends f_2 {

    public TimePreference timePreference;

    @BindView
    public TimePicker iTimePicker;

    @Override
    public void t1(Bundle savedInstanceState) {
        super.t1(savedInstanceState);
        timePreference = (TimePreference) A2();
    }

    @SuppressLint("InflateParams")
    @Override
    public View D2(Context context) {
        return LayoutInflater.from(context).inflate(R.layout.preference_time_dialog, null);
    }

    @Override
    public void C2(View view) {
        super.C2(view);

        ButterKnife.a(this, view);

        long minutes = timePreference.minutes;

        int hours = (int) (minutes / 60);
        int mins  = (int) (minutes % 60);

        final boolean is24hView = DateFormat.is24HourFormat(view.getContext());
        iTimePicker.setIs24HourView(is24hView);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            iTimePicker.setHour(hours);
            iTimePicker.setMinute(mins);
        } else {
            iTimePicker.setCurrentHour(hours);
            iTimePicker.setCurrentMinute(mins);

        }
    }

    @Override
    public void E2(boolean positiveResult) {
        if (positiveResult) {
            final int hour, minute;

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                hour = iTimePicker.getHour();
                minute = iTimePicker.getMinute();
            } else {
                hour = iTimePicker.getCurrentHour();
                minute = iTimePicker.getCurrentMinute();

            }

            final long minutes = hour * 60L + minute;

            timePreference.setMinutes(minutes);
        }
    }
}
