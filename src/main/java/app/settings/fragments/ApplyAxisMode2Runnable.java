/*
 * Posted after the car axis 2 slider changes; calls applyAxisMode(2), which saves nothing when the
 * vehicle type is 5.
 */
package app.settings.fragments;

public final class ApplyAxisMode2Runnable implements Runnable {
    public final TpmsSettingsFragment fragment;

    public ApplyAxisMode2Runnable(TpmsSettingsFragment tpmsSettingsFragment) {
        this.fragment = tpmsSettingsFragment;
    }

    @Override
    public final void run() {
        this.fragment.applyAxisMode(2);
    }
}
