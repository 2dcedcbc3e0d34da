/*
 * Posted after the trailer switch, the trailer type or the general pressure toggle changes; reruns
 * updateVisibility so the shown rows follow the stored values.
 */
package app.settings.fragments;

public final class RefreshStatesRunnable implements Runnable {
    public final TpmsSettingsFragment fragment;

    public RefreshStatesRunnable(TpmsSettingsFragment tpmsSettingsFragment) {
        this.fragment = tpmsSettingsFragment;
    }

    @Override
    public final void run() {
        TpmsSettingsFragment fragment = this.fragment;
        int i = TpmsSettingsFragment.DEFAULT_MODE;
        fragment.updateVisibility();
    }
}
