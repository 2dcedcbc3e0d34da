/*
 * Routes the motion alarm timer broadcasts to the app's shared MotionActivationScheduler. Each of
 * the three known actions is logged, updates activation state, and then notifies every registered
 * scheduler listener. Any other action falls through all branches and does nothing.
 */
package de.galtario.supersense.ng.services.motion;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import de.galtario.supersense.App;

import app.tank.sensor.SettingsStore;
import app.motion.MotionActivationScheduler;

import timber.log.Timber;

public class ActivationBroadcastReceiver extends BroadcastReceiver
{
    @Override
    public void onReceive(Context context, Intent intent)
    {
        int flags = App.flags;
        // The scheduler comes from the application object, so this receiver acts on the same
        // instance and listener list the rest of the app uses.
        MotionActivationScheduler scheduler = ((App) context.getApplicationContext()).motionActivationScheduler;
        if ("de.galtario.digicamper.motion.timer.ACTION_AUTO_ACTIVATE".equals(intent.getAction()))
        {
            Timber.tag("motion_activation").i("Automatic activation timer has triggered");
            scheduler.handleAutoActivation();
            // Listeners are called only after handleAutoActivation has returned, so they run after
            // the scheduler's own handling.
            for (MotionActivationScheduler.Listener listener : scheduler.listeners) listener.onActivated();
        }
        else if ("de.galtario.digicamper.motion.timer.ACTION_AUTO_DEACTIVATE".equals(intent.getAction()))
        {
            Timber.tag("motion_activation").i("Automatic deactivation timer has triggered");
            scheduler.handleAutoDeactivation();
            for (MotionActivationScheduler.Listener listener : scheduler.listeners) listener.onDeactivated();
        }
        else if ("de.galtario.digicamper.motion.timer.ACTION_TIMER_DEACTIVATE".equals(intent.getAction()))
        {
            // Unlike the two automatic branches, this one does not call into the scheduler. It
            // removes the stored deactivation timestamp directly from the scheduler's preferences
            // before notifying listeners.
            Timber.tag("motion_activation").i("Deactivation timer has triggered");
            ((SettingsStore) scheduler.settingsStore).preferences.edit().remove("pref_motion_alarms_deactivation_timestamp").apply();
            for (MotionActivationScheduler.Listener listener : scheduler.listeners) listener.onDeactivated();
        }
    }
}
