/*
 * Redraws only the sensor preview, posted after changes that alter how the reading is drawn but
 * not which preferences appear.
 */
package app.settings.base;

public final class RefreshPreviewRunnable implements Runnable {
    public final SensorSettingsFragment fragment;

    public RefreshPreviewRunnable(SensorSettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        this.fragment.refreshSensorPreview();
    }
}
