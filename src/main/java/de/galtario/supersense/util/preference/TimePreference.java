/*
 * A dialog preference that keeps a time of day as a count of minutes since midnight in the field
 * hour, persists it as a long and shows it as the summary. setMinutes is the path that changes the
 * value: it consults the change listener, persists, notifies and refreshes the summary, while
 * onSetInitialValue feeds it the persisted or default value.
 */
package de.galtario.supersense.util.preference;

import app.utils.AppUtils;
import com.google.common.base.Preconditions;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.format.DateFormat;
import android.util.AttributeSet;

import androidx.preference.DialogPreference;

import de.galtario.digicamper.R;

import java.util.concurrent.TimeUnit;

import org.joda.time.LocalTime;

/**
 * A {@link DialogPreference} holding a time of day, stored as minutes since midnight.
 */
public class TimePreference extends DialogPreference {

    public long hour;

    public TimePreference(Context context) {
        this(context, null);
    }

    public TimePreference(Context context, AttributeSet attrs) {
        this(context, attrs, R.attr.preferenceStyle);
    }

    public TimePreference(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, R.style.Preference_DialogPreference);
    }

    public TimePreference(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public void setMinutes(long minutes) {
        // Negative minutes throw IllegalArgumentException before any state changes.
        Preconditions.checkArgument(minutes >= 0);

        // Nothing happens when the value is unchanged or the change listener rejects it.
        if (this.hour != minutes && callChangeListener(minutes)) {
            this.hour = minutes;

            // Reading with default ~minutes (for 450 that is -451) means the default can never
            // equal minutes, so an absent stored value counts as different and gets written.
            if (shouldPersist() && minutes != getPersistedLong(~minutes)) {
                if (getPreferenceDataStore() != null) {
                    throw new UnsupportedOperationException("Not implemented on this data store");
                }

                // Puts the value into the preference manager's editor and applies it unless commits are deferred
                persistLong(minutes);
            }

            notifyChanged();
            setSummary(formatTime());
        }
    }

    @Override
    public void onSetInitialValue(Object value) {
        final Number number = AppUtils.castOrNull(value, Number.class);
        this.setMinutes(getPersistedLong(number == null ? 0 : number.longValue()));
        // Needed because hour starts at 0, so setMinutes(0) on a fresh preference returns early
        // without setting a summary.
        setSummary(formatTime());
    }

    public final String formatTime() {
        // For 450 minutes: 27,000,000 ms of day, that is 07:30, printed as "07:30" on 24-hour
        // devices and with an am/pm marker otherwise.
        LocalTime time = LocalTime.fromMillisOfDay(TimeUnit.MINUTES.toMillis(hour));
        return org.joda.time.format.DateTimeFormat.forPattern(DateFormat.is24HourFormat(getContext())
                ? "HH:mm" : "hh:mm aaa")
                .print(time);
    }

    @Override
    public Object onGetDefaultValue(TypedArray a, int index) {
        return a.getInt(index, R.attr.preferenceStyle);
    }
}
