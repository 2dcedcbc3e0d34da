/*
 * Keeps three exact wake-up alarms in line with the motion settings, all sent to
 * ActivationBroadcastReceiver: a manual deactivation at a stored timestamp, and automatic
 * activation and deactivation at the configured times of day. start subscribes to settings changes
 * and schedules each alarm, and each settings listener cancels its alarm and schedules it again.
 * Whether an alarm is pending is read back from the system with FLAG_NO_CREATE rather than kept in
 * a field. The receiver component is enabled while some alarm is pending and disabled once none
 * is.
 */
package app.motion;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.PackageManager;

import app.component.Component;
import app.tank.sensor.SettingsObservables;
import app.tank.sensor.SettingsStore;
import app.tanks.core.sensor.MotionListener;

import androidx.core.app.AlarmManagerCompat;

import de.galtario.supersense.ng.services.motion.ActivationBroadcastReceiver;

import java.util.Arrays;

import java.util.Optional;

import java.util.Collection;
import java.util.concurrent.CopyOnWriteArrayList;

import io.reactivex.disposables.CompositeDisposable;
import androidx.arch.core.util.Function;

import org.joda.time.DateTime;
import org.joda.time.LocalTime;

public final class MotionActivationScheduler implements Component {

    /**
     * The actions keep the three intents apart: they share the receiver class and request code 0,
     * so PendingIntent matching separates them by action alone.
     */
    private static final String ACTION_AUTO_ACTIVATE = "de.galtario.digicamper.motion.timer.ACTION_AUTO_ACTIVATE";
    private static final String ACTION_AUTO_DEACTIVATE = "de.galtario.digicamper.motion.timer.ACTION_AUTO_DEACTIVATE";
    private static final String ACTION_TIMER_DEACTIVATE = "de.galtario.digicamper.motion.timer.ACTION_TIMER_DEACTIVATE";

    public final Context context;
    public final AlarmManager alarmManager;
    /**
     * Must also be a SettingsStore, because every scheduling method casts it; any other
     * MotionListener fails with ClassCastException on first use.
     */
    public final MotionListener activationState;
    /** The same object as activationState, under the name the activation receiver uses. */
    public final MotionListener settingsStore;
    public final CompositeDisposable disposables;
    public final Collection<ActivationCallbacks> listeners;

    public MotionActivationScheduler(Context context, AlarmManager alarmManager, MotionListener activationState) {
        this.context = new ContextWrapper(context);
        this.alarmManager = alarmManager;
        this.activationState = activationState;
        this.settingsStore = activationState;
        this.disposables = new CompositeDisposable();
        this.listeners = new CopyOnWriteArrayList<>();
    }

    /**
     * Subscriptions are set up before the alarms are scheduled. Each schedule call first checks
     * for an existing PendingIntent, so a repeated start adds no duplicate alarms.
     */
    @Override
    public void start() {
        observeState();
        scheduleManualDeactivation();
        scheduleAutoActivation();
        scheduleAutoDeactivation();
    }

    /**
     * clear disposes the settings subscriptions but keeps the container usable for a later start;
     * alarms already set and the receiver state are left as they are.
     */
    @Override
    public void stop() {
        disposables.clear();
    }

    /**
     * Three subscriptions share one settings flow. A new deactivation timestamp goes to
     * ManualDeactivateListener, a change of the enabled flag or start time goes to
     * AutoActivateListener, and a change of the enabled flag or end time goes to
     * AutoDeactivateListener.
     */
    public final void observeState() {
        final io.reactivex.Flowable<SettingsStore> settingsFlow = SettingsObservables.observeSettings((SettingsStore) activationState);
        disposables.add(settingsFlow
                .compose(SettingsObservables.observeValue((SettingsStore) activationState, SettingsStore::getDeactivationTimestamp))
                .subscribe(new ManualDeactivateListener(this)));
        final Function<SettingsStore, Object> motionTimeEnabled = SettingsStore::isMotionAlarmsTimeEnabled;
        disposables.add(settingsFlow
                .compose(SettingsObservables.observeAll((SettingsStore) activationState, Arrays.asList(motionTimeEnabled,
                        (Function<SettingsStore, Object>) SettingsStore::getMotionAlarmsStartTime)))
                .subscribe(new AutoActivateListener(this)));
        disposables.add(settingsFlow
                .compose(SettingsObservables.observeAll((SettingsStore) activationState, Arrays.asList(motionTimeEnabled,
                        (Function<SettingsStore, Object>) SettingsStore::getMotionAlarmsEndTime)))
                .subscribe(new AutoDeactivateListener(this)));
    }

    /**
     * With FLAG_NO_CREATE this returns null when no matching PendingIntent exists, which is how
     * callers ask whether the timer is pending; FLAG_UPDATE_CURRENT creates the intent or updates
     * it.
     */
    public final PendingIntent timerDeactivationIntent(int flag) {
        final Intent manualIntent = new Intent(context, ActivationBroadcastReceiver.class);
        manualIntent.setAction(ACTION_TIMER_DEACTIVATE);
        return PendingIntent.getBroadcast(context, 0, manualIntent, flag);
    }

    public final PendingIntent autoActivationIntent(int flag) {
        final Intent activationIntent = new Intent(context, ActivationBroadcastReceiver.class);
        activationIntent.setAction(ACTION_AUTO_ACTIVATE);
        return PendingIntent.getBroadcast(context, 0, activationIntent, flag);
    }

    public final PendingIntent autoDeactivationIntent(int flag) {
        final Intent deactivationIntent = new Intent(context, ActivationBroadcastReceiver.class);
        deactivationIntent.setAction(ACTION_AUTO_DEACTIVATE);
        return PendingIntent.getBroadcast(context, 0, deactivationIntent, flag);
    }

    /**
     * Does nothing when no timestamp is stored, so an earlier alarm goes away only if it is
     * cancelled first, as ManualDeactivateListener does.
     */
    public final void scheduleManualDeactivation() {
        final Optional<Long> deactivationTime = ((SettingsStore) activationState).getDeactivationTimestamp();
        if (deactivationTime.isPresent()) {
            final long timestamp = deactivationTime.get();
            // An existing intent means the alarm is already set and is left alone, though the
            // receiver state is still refreshed below.
            if (timerDeactivationIntent(PendingIntent.FLAG_NO_CREATE) == null) {
                final String message = "Scheduling manual deactivation timer in %.1f s";
                // Logs the delay in seconds: a timestamp 90,000 ms ahead prints 90.0 s, and a past
                // timestamp prints a negative delay.
                timber.log.Timber.tag("motion_activation").i(message, (float) (timestamp - System.currentTimeMillis()) / 1000f);
                // RTC_WAKEUP takes wall-clock milliseconds and wakes the device;
                // setExactAndAllowWhileIdle lets the alarm fire in idle (Doze) mode as well.
                AlarmManagerCompat.setExactAndAllowWhileIdle(alarmManager, AlarmManager.RTC_WAKEUP, timestamp, timerDeactivationIntent(
                        PendingIntent.FLAG_UPDATE_CURRENT));
            }
            updateReceiverState(true);
        }
    }

    /**
     * Cancels both the alarm and its PendingIntent, so later FLAG_NO_CREATE lookups return null,
     * then lets scheduleAutoActivation set the next alarm; when timed alarms are off, the alarm
     * stays cancelled.
     */
    public final void cancelAutoActivation() {
        final PendingIntent activationIntent = autoActivationIntent(PendingIntent.FLAG_NO_CREATE);
        if (activationIntent != null) {
            timber.log.Timber.tag("motion_activation").i("Cancelling automatic activation timer");
            alarmManager.cancel(activationIntent);
            activationIntent.cancel();
        }
        updateReceiverState(false);
        scheduleAutoActivation();
    }

    /** Same as cancelAutoActivation, under the name the activation receiver calls. */
    public final void handleAutoActivation() {
        cancelAutoActivation();
    }

    public final void scheduleAutoActivation() {
        // With timed alarms off, returns before touching any alarm or the receiver.
        if (!((SettingsStore) activationState).isMotionAlarmsTimeEnabled()) {
            return;
        }
        // toDateTimeToday places the start time on today's date in the default time zone, and a
        // time not after now moves to tomorrow. For a 07:00 start: at 08:30 this gives tomorrow
        // 07:00, at 06:00 today 07:00.
        DateTime date = ((SettingsStore) activationState).getMotionAlarmsStartTime().toDateTimeToday();
        if (!date.isAfterNow()) {
            date = date.plusDays(1);
        }
        if (autoActivationIntent(PendingIntent.FLAG_NO_CREATE) == null) {
            timber.log.Timber.tag("motion_activation").i("Scheduling automatic activation timer at %s", date);
            AlarmManagerCompat.setExactAndAllowWhileIdle(alarmManager, AlarmManager.RTC_WAKEUP, date.getMillis(),
                    autoActivationIntent(PendingIntent.FLAG_UPDATE_CURRENT));
        }
        // Runs whether or not a new alarm was set; it enables the receiver only if some timer is
        // pending.
        updateReceiverState(true);
    }

    public final void cancelAutoDeactivation() {
        final PendingIntent deactivationIntent = autoDeactivationIntent(PendingIntent.FLAG_NO_CREATE);
        if (deactivationIntent != null) {
            timber.log.Timber.tag("motion_activation").i("Cancelling automatic deactivation timer");
            alarmManager.cancel(deactivationIntent);
            deactivationIntent.cancel();
        }
        updateReceiverState(false);
        scheduleAutoDeactivation();
    }

    /** Same as cancelAutoDeactivation, under the name the activation receiver calls. */
    public final void handleAutoDeactivation() {
        cancelAutoDeactivation();
    }

    public final void scheduleAutoDeactivation() {
        if (!((SettingsStore) activationState).isMotionAlarmsTimeEnabled()) {
            return;
        }
        // Same roll-over as for activation: an end time of 22:00 read at 23:10 gives tomorrow
        // 22:00.
        DateTime date = ((SettingsStore) activationState).getMotionAlarmsEndTime().toDateTimeToday();
        if (!date.isAfterNow()) {
            date = date.plusDays(1);
        }
        if (autoDeactivationIntent(PendingIntent.FLAG_NO_CREATE) == null) {
            timber.log.Timber.tag("motion_activation").i("Scheduling automatic deactivation timer at %s", date);
            AlarmManagerCompat.setExactAndAllowWhileIdle(alarmManager, AlarmManager.RTC_WAKEUP, date.getMillis(),
                    autoDeactivationIntent(PendingIntent.FLAG_UPDATE_CURRENT));
        }
        updateReceiverState(true);
    }

    /**
     * The cancel paths also call PendingIntent.cancel, and that is what lets a cancelled timer
     * read as not pending here.
     */
    public final boolean hasPendingTimers() {
        return (timerDeactivationIntent(PendingIntent.FLAG_NO_CREATE) != null) ||
                autoDeactivationIntent(PendingIntent.FLAG_NO_CREATE) != null ||
                autoActivationIntent(PendingIntent.FLAG_NO_CREATE) != null;
    }

    // The receiver is only toggled when the requested state agrees with whether any timer is pending.
    public final void updateReceiverState(boolean enabled) {
        final boolean receiverEnabled;
        // Outcomes: (false, none pending) disables and (true, some pending) enables. (false, some
        // pending) and (true, none pending) return without change, so cancelling one timer keeps
        // the receiver while others remain.
        if (!enabled && !hasPendingTimers()) {
            receiverEnabled = false;
        } else {
            if (!enabled || !hasPendingTimers()) {
                return;
            }
            receiverEnabled = true;
        }
        setReceiverEnabled(receiverEnabled);
    }

    /**
     * Writes only when the setting really changes. The default state counts as neither enabled nor
     * disabled, so the first call always writes. DONT_KILL_APP keeps the app process alive across
     * the change.
     */
    public final void setReceiverEnabled(boolean enabled) {
        final ComponentName receiver = new ComponentName(context, ActivationBroadcastReceiver.class);
        final PackageManager pm = context.getPackageManager();
        final int state = pm.getComponentEnabledSetting(receiver);
        if (enabled && (state != PackageManager.COMPONENT_ENABLED_STATE_ENABLED)) {
            pm.setComponentEnabledSetting(receiver,
                    PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP);
            timber.log.Timber.tag("motion_activation").i("Subscribed to activation receiver");
        } else if (!enabled && (state != PackageManager.COMPONENT_ENABLED_STATE_DISABLED)) {
            pm.setComponentEnabledSetting(receiver,
                    PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP);
            timber.log.Timber.tag("motion_activation").i("Unsubscribed from activation receiver");
        }
    }

    /**
     * Lets implementers write onActivate and onDeactivate; the default methods route the Listener
     * calls to them.
     */
    public interface ActivationCallbacks extends Listener {

        void onActivate();

        void onDeactivate();

        @Override
        default void onActivated() {
            onActivate();
        }

        @Override
        default void onDeactivated() {
            onDeactivate();
        }
    }

    /**
     * What the activation receiver tells when a timer has fired; an ActivationCallbacks hears it
     * as onActivate and onDeactivate.
     */
    public interface Listener {

        void onActivated();

        void onDeactivated();
    }
}
