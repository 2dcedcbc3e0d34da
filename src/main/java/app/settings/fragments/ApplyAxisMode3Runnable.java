/*
 * Posted after the car axis 3 slider changes; calls applyAxisMode(3), which only saves when the
 * vehicle type is 4.
 */
package app.settings.fragments;

public final class ApplyAxisMode3Runnable implements Runnable {
    public final TpmsSettingsFragment fragment;

    public ApplyAxisMode3Runnable(TpmsSettingsFragment tpmsSettingsFragment) {
        this.fragment = tpmsSettingsFragment;
    }

    @Override
    public final void run() {
        this.fragment.applyAxisMode(3);
    }
}
