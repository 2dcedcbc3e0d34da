/*
 * Flips the motion service's active flag on click, and when the flag ends up off, removes the
 * stored deactivation timestamp from preferences.
 */
package app.motions.triangles.overview;

import android.view.View;

import de.galtario.supersense.ng.ui.motions.overview.MotionSensorOverviewFragment;

import app.alarm.tank.MotionService;
import app.motion.overview.MotionSensorOverviewPresenterImpl;
import app.tank.sensor.SettingsStore;

public final class MotionAlarmToggleListener implements View.OnClickListener {
    public final MotionSensorOverviewFragment fragment;

    public MotionAlarmToggleListener(MotionSensorOverviewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        MotionSensorOverviewPresenterImpl presenter = (MotionSensorOverviewPresenterImpl) this.fragment.presenter;
        ((MotionService) presenter.sensorsStore).setActive(!((MotionService) presenter.sensorsStore).active);
        // The flag is read again after setActive, so the removal follows the state the service
        // reports, not the value requested.
        if (!((MotionService) presenter.sensorsStore).active) {
            ((SettingsStore) presenter.sensorRepository).prefs.edit().remove("pref_motion_alarms_deactivation_timestamp").apply();
        }
    }
}
