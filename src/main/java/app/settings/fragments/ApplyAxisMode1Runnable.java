/*
 * Posted after the car axis 1 slider changes; calls applyAxisMode(1) to save that interval for the
 * current vehicle type.
 */
package app.settings.fragments;

public final class ApplyAxisMode1Runnable implements Runnable {
    public final TpmsSettingsFragment fragment;

    public ApplyAxisMode1Runnable(TpmsSettingsFragment tpmsSettingsFragment) {
        this.fragment = tpmsSettingsFragment;
    }

    @Override
    public final void run() {
        this.fragment.applyAxisMode(1);
    }
}
