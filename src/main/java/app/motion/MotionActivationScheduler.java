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

import b.i.b.f_2;

import de.galtario.supersense.ng.services.motion.ActivationBroadcastReceiver;

import e.g.b.c.i_2;

import j$.util.Optional;

import java.util.Collection;
import java.util.concurrent.CopyOnWriteArrayList;

import k.a.f0.b_2;
import k.a.j0.e.b.o_2;

import org.joda.time.DateTime;
import org.joda.time.LocalTime;

/**
 * Keeps three independent alarms (manual deactivation, automatic activation and automatic
 * deactivation) in step with the settings. It enables the broadcast receiver only while any of
 * them is pending.
 */
public final class MotionActivationScheduler implements Component {

    /**
     * The three actions share request code 0 and the same receiver class. The differing action
     * alone keeps their PendingIntents distinct, so each action string must stay unique.
     */
    private static final String ACTION_AUTO_ACTIVATE = "com.example.motion.timer.ACTION_AUTO_ACTIVATE";
    private static final String ACTION_AUTO_DEACTIVATE = "com.example.motion.timer.ACTION_AUTO_DEACTIVATE";
    private static final String ACTION_TIMER_DEACTIVATE = "com.example.motion.timer.ACTION_TIMER_DEACTIVATE";

    public final Context context;
    public final AlarmManager alarmManager;
    /**
     * Every schedule method casts this to SettingsStore, so a MotionListener that isn't a
     * SettingsStore fails with ClassCastException.
     */
    public final MotionListener activationState;
    /** The same object as activationState, under the name the activation receiver uses. */
    public final MotionListener settingsStore;
    public final b_2 disposables;
    public final Collection<ActivationCallbacks> listeners;

    public MotionActivationScheduler(Context context, AlarmManager alarmManager, MotionListener activationState) {
        this.context = new ContextWrapper(context);
        this.alarmManager = alarmManager;
        this.activationState = activationState;
        this.settingsStore = activationState;
        this.disposables = new b_2();
        // Copy-on-write lets callbacks be added or removed while the list is being iterated.
        this.listeners = new CopyOnWriteArrayList<>();
    }

    @Override
    public void start() {
        // Subscriptions are set up first, and then each timer is scheduled once from the current
        // settings, so timers exist even if no setting ever changes.
        observeState();
        scheduleManualDeactivation();
        scheduleAutoActivation();
        scheduleAutoDeactivation();
    }

    @Override
    public void stop() {
        // Only the subscriptions are released here. Alarms already handed to AlarmManager stay
        // set.
        disposables.d();
    }

    /**
     * Each subscription is built from the settings its timer depends on: the deactivation
     * timestamp, the enabled flag with the start time, or the enabled flag with the end time.
     */
    public final void observeState() {
        final k.a.h_2 settingsFlow = SettingsObservables.observeSettings(activationState);
        disposables.c(settingsFlow
                .b(SettingsObservables.observeValue(activationState, SettingsStore::getDeactivationTimestamp))
                .m(new ManualDeactivateListener(this), k.a.j0.b.a_2.e_4, k.a.j0.b.a_2.c, o_2.INSTANCE));
        final b.c.a.c.a_2<SettingsStore, Boolean> motionTimeEnabled = SettingsStore::isMotionAlarmsTimeEnabled;
        disposables.c(settingsFlow
                .b(SettingsObservables.observeAll(activationState, i_2.d(new b.c.a.c.a_2[]{motionTimeEnabled,
                        (b.c.a.c.a_2<SettingsStore, LocalTime>) SettingsStore::getMotionAlarmsStartTime})))
                .m(new AutoActivateListener(this), k.a.j0.b.a_2.e_4, k.a.j0.b.a_2.c, o_2.INSTANCE));
        disposables.c(settingsFlow
                .b(SettingsObservables.observeAll(activationState, i_2.d(new b.c.a.c.a_2[]{motionTimeEnabled,
                        (b.c.a.c.a_2<SettingsStore, LocalTime>) SettingsStore::getMotionAlarmsEndTime})))
                .m(new AutoDeactivateListener(this), k.a.j0.b.a_2.e_4, k.a.j0.b.a_2.c, o_2.INSTANCE));
    }

    /**
     * FLAG_NO_CREATE returns null when no matching intent exists, which is how every method here
     * tests whether a timer is pending.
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

    public final void scheduleManualDeactivation() {
        // If no timestamp is stored, nothing is scheduled and the receiver state is left
        // untouched.
        final Optional<Long> deactivationTime = ((SettingsStore) activationState).getDeactivationTimestamp();
        if (deactivationTime.isPresent()) {
            final long timestamp = deactivationTime.get();
            // An alarm that is already pending is kept as is. Callers that need a new time cancel
            // it first.
            if (timerDeactivationIntent(PendingIntent.FLAG_NO_CREATE) == null) {
                final String message = "Scheduling manual deactivation timer in %.1f s";
                // The log shows the delay in seconds. For example, a timestamp 90000 ms ahead logs
                // "90.0 s", and a past timestamp gives a negative value.
                w.a.a_2.a("motion_activation").f(message, (float) (timestamp - System.currentTimeMillis()) / 1000f);
                f_2.R(alarmManager, AlarmManager.RTC_WAKEUP, timestamp, timerDeactivationIntent(
                        PendingIntent.FLAG_UPDATE_CURRENT));
            }
            // The receiver is enabled whenever a timestamp exists, because a pending alarm needs
            // it to deliver.
            updateReceiverState(true);
        }
    }

    public final void cancelAutoActivation() {
        final PendingIntent activationIntent = autoActivationIntent(PendingIntent.FLAG_NO_CREATE);
        if (activationIntent != null) {
            w.a.a_2.a("motion_activation").f("Cancelling automatic activation timer");
            alarmManager.cancel(activationIntent);
            activationIntent.cancel();
        }
        // The cancel comes first so that rescheduling below creates a fresh alarm from the current
        // start time.
        updateReceiverState(false);
        scheduleAutoActivation();
    }

    /** Same as cancelAutoActivation, under the name the activation receiver calls. */
    public final void handleAutoActivation() {
        cancelAutoActivation();
    }

    public final void scheduleAutoActivation() {
        // When the time window is disabled, no activation alarm is set, and the one cancelled
        // above stays cancelled.
        if (!((SettingsStore) activationState).isMotionAlarmsTimeEnabled()) {
            return;
        }
        DateTime date = ((SettingsStore) activationState).getMotionAlarmsStartTime().m();
        if (!date.j()) {
            date = date.p(1);
        }
        // An already pending activation alarm is never moved here. Only cancelAutoActivation
        // forces a new time.
        if (autoActivationIntent(PendingIntent.FLAG_NO_CREATE) == null) {
            w.a.a_2.a("motion_activation").f("Scheduling automatic activation timer at %s", date);
            f_2.R(alarmManager, AlarmManager.RTC_WAKEUP, date.e(),
                    autoActivationIntent(PendingIntent.FLAG_UPDATE_CURRENT));
        }
        updateReceiverState(true);
    }

    public final void cancelAutoDeactivation() {
        final PendingIntent deactivationIntent = autoDeactivationIntent(PendingIntent.FLAG_NO_CREATE);
        if (deactivationIntent != null) {
            w.a.a_2.a("motion_activation").f("Cancelling automatic deactivation timer");
            alarmManager.cancel(deactivationIntent);
            deactivationIntent.cancel();
        }
        // The cancel comes first so that rescheduling below creates a fresh alarm from the current
        // end time.
        updateReceiverState(false);
        scheduleAutoDeactivation();
    }

    /** Same as cancelAutoDeactivation, under the name the activation receiver calls. */
    public final void handleAutoDeactivation() {
        cancelAutoDeactivation();
    }

    public final void scheduleAutoDeactivation() {
        // When the time window is disabled, no deactivation alarm is set.
        if (!((SettingsStore) activationState).isMotionAlarmsTimeEnabled()) {
            return;
        }
        DateTime date = ((SettingsStore) activationState).getMotionAlarmsEndTime().m();
        if (!date.j()) {
            date = date.p(1);
        }
        if (autoDeactivationIntent(PendingIntent.FLAG_NO_CREATE) == null) {
            w.a.a_2.a("motion_activation").f("Scheduling automatic deactivation timer at %s", date);
            f_2.R(alarmManager, AlarmManager.RTC_WAKEUP, date.e(),
                    autoDeactivationIntent(PendingIntent.FLAG_UPDATE_CURRENT));
        }
        updateReceiverState(true);
    }

    /**
     * True if any one of the three timer intents still exists.
     */
    public final boolean hasPendingTimers() {
        return (timerDeactivationIntent(PendingIntent.FLAG_NO_CREATE) != null) ||
                autoDeactivationIntent(PendingIntent.FLAG_NO_CREATE) != null ||
                autoActivationIntent(PendingIntent.FLAG_NO_CREATE) != null;
    }

    // The receiver is only toggled when the requested state agrees with whether any timer is pending.
    public final void updateReceiverState(boolean enabled) {
        final boolean receiverEnabled;
        // Example: false with no timers disables the receiver, and true with a timer enables it. A
        // mismatch such as false with a timer still pending leaves the receiver as it is.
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

    public final void setReceiverEnabled(boolean enabled) {
        final ComponentName receiver = new ComponentName(context, ActivationBroadcastReceiver.class);
        final PackageManager pm = context.getPackageManager();
        final int state = pm.getComponentEnabledSetting(receiver);
        // Only writes when the stored state differs. A receiver in the default state gets written
        // either way. DONT_KILL_APP keeps the app process alive during the change.
        if (enabled && (state != PackageManager.COMPONENT_ENABLED_STATE_ENABLED)) {
            pm.setComponentEnabledSetting(receiver,
                    PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP);
            w.a.a_2.a("motion_activation").f("Subscribed to activation receiver");
        } else if (!enabled && (state != PackageManager.COMPONENT_ENABLED_STATE_DISABLED)) {
            pm.setComponentEnabledSetting(receiver,
                    PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP);
            w.a.a_2.a("motion_activation").f("Unsubscribed from activation receiver");
        }
    }

    public interface ActivationCallbacks {

        void onActivate();

        void onDeactivate();
    }
}
