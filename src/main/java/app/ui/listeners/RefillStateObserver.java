/*
 * Updates the fill screen from a RefillEvent. Events for other sensors are ignored; for the
 * screen's own sensor it sets the state, fills the progress or time views according to the state's
 * ordinal, and then moves the wave view to the event's level.
 */
package app.ui.listeners;

import de.galtario.digicamper.R;
import de.galtario.supersense.activity.FillTankActivity;

import app.refill.RefillEvent;
import app.util.ArgumentConsumer;

import java.text.DateFormat;

import org.joda.time.Duration;
import org.joda.time.Instant;
import org.joda.time.Minutes;
import org.joda.time.base.BaseSingleFieldPeriod;

public final class RefillStateObserver implements ArgumentConsumer {
    public final FillTankActivity activity;
    @Override
    public final void accept(Object object) {
        final FillTankActivity fillTankActivity = this.activity;
        final RefillEvent refillEvent = (RefillEvent)object;
        if (fillTankActivity.tankSensor.equals(refillEvent.sensor)) {
            fillTankActivity.setState(refillEvent.state);
            // Switches on the state just set; ordinals other than 1 and 2 change only the wave
            // level below.
            switch (fillTankActivity.state.ordinal()) {
                case 1: {
                    // Ordinal 1 shows fillLevel as progress and puts "--:--" into the absolute
                    // time format, since no end time is shown yet.
                    fillTankActivity.mStartStopProgress.setProgress(refillEvent.fillLevel);
                    // Each optional view is checked for null and skipped when absent.
                    if (fillTankActivity.absoluteTimeView != null) {
                        fillTankActivity.absoluteTimeView.setText((CharSequence)String.format(fillTankActivity.getString(R.string.absolute_time_format), "--:--"));
                        break;
                    }
                    break;
                }
                case 2: {
                    final long timeMillis = refillEvent.timeMillis;
                    if (fillTankActivity.remainingMinutesView != null) {
                        final Instant start = new Instant(timeMillis);
                        final Instant now = new Instant();
                        // Minutes run from now to timeMillis and are truncated: 5 minutes 40
                        // seconds ahead shows 5, while anything under one minute, including a time
                        // already past, shows the less-than-a-minute text.
                        final Minutes minutes = new Duration(now, start).toStandardMinutes();
                        if (minutes.getMinutes() < 1) {
                            fillTankActivity.remainingMinutesView.setText(R.string.refill_estimated_less_minute);
                        }
                        else {
                            final String string = fillTankActivity.getString(R.string.refill_estimated_minutes, minutes.getMinutes());

                            fillTankActivity.remainingMinutesView.setText((CharSequence)string);
                        }
                    }
                    if (fillTankActivity.absoluteTimeView != null) {
                        final String format = DateFormat.getTimeInstance(3).format(timeMillis);
                        fillTankActivity.absoluteTimeView.setText((CharSequence)format);
                        break;
                    }
                    break;
                }
            }
            final double level = refillEvent.level;
            if (fillTankActivity.waveView != null) {
                // The level is truncated toward zero before it is set, e.g. 42.9 becomes 42.
                fillTankActivity.waveView.setTargetLevel((int)level);
            }
        }
    }
    public RefillStateObserver(FillTankActivity activity) {
        this.activity = activity;
    }
}
