/*
 * Runnable holding a MotionAlarmSettingsFragment; each run calls that fragment's
 * updateTimePrefsEnabled, so it can be queued to make the call later.
 */
package app.settings.fragments;

public final class SettingsRefreshTask implements Runnable {
    public final MotionAlarmSettingsFragment owner;

    public SettingsRefreshTask(MotionAlarmSettingsFragment motionAlarmSettingsFragment) {
        this.owner = motionAlarmSettingsFragment;
    }

    @Override
    public final void run() {
        MotionAlarmSettingsFragment owner = this.owner;
        int flags = MotionAlarmSettingsFragment.DEFAULT_FLAGS;
        owner.updateTimePrefsEnabled();
    }
}
