/*
 * Reacts to a changed deactivation timestamp by cancelling any pending manual deactivation alarm
 * and then scheduling one for the current timestamp.
 */
package app.motion;

import android.app.PendingIntent;

import io.reactivex.functions.Consumer;

public final class ManualDeactivateListener implements Consumer<Object> {

    public final MotionActivationScheduler motionScheduler;

    public ManualDeactivateListener(MotionActivationScheduler scheduler) { this.motionScheduler = scheduler; }

    @Override
    public final void accept(Object t) {
        final PendingIntent pending = motionScheduler.timerDeactivationIntent(PendingIntent.FLAG_NO_CREATE);
        if (pending != null) {
            timber.log.Timber.tag("motion_activation").i("Cancelling manual deactivation timer");
            motionScheduler.alarmManager.cancel(pending);
            // Cancelling the PendingIntent, and not only the alarm, makes the next FLAG_NO_CREATE
            // lookup return null, so the scheduling call below sets a new alarm.
            pending.cancel();
        }
        motionScheduler.updateReceiverState(false);
        motionScheduler.scheduleManualDeactivation();
    }
}
