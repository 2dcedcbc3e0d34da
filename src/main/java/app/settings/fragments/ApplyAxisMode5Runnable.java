/*
 * Posted after the trailer axis 2 slider changes; calls applyAxisMode(5), which saves only for
 * vehicle types 2 to 5.
 */
package app.settings.fragments;

public final class ApplyAxisMode5Runnable implements Runnable {
    public final TpmsSettingsFragment fragment;

    public ApplyAxisMode5Runnable(TpmsSettingsFragment tpmsSettingsFragment) {
        this.fragment = tpmsSettingsFragment;
    }

    @Override
    public final void run() {
        this.fragment.applyAxisMode(5);
    }
}
