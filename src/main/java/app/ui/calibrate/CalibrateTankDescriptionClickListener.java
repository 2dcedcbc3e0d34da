/*
 * Click handler that moves from the tank description screen to the set-volume step, passing the
 * fragment's current tank sensor as the sensor_id argument.
 */
package app.ui.calibrate;

import android.view.View;

import androidx.navigation.fragment.NavHostFragment;

import de.galtario.supersense.ng.data.DeviceTankSensor;
import de.galtario.supersense.ng.ui.calibrate_specific_tank.CalibrateTankDescriptionFragment;

import app.radar.deeplink.RadarUtils;

public final class CalibrateTankDescriptionClickListener implements View.OnClickListener {

    public final CalibrateTankDescriptionFragment fragment;

    public CalibrateTankDescriptionClickListener(CalibrateTankDescriptionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        DeviceTankSensor sensorId = fragment.tankSensor;

        // Throws IllegalArgumentException if the fragment's tankSensor is still null when the
        // click arrives; the marker is passed as null.
        CalibrateTankToSetVolumeAction action =
                new CalibrateTankToSetVolumeAction(sensorId, null);
        RadarUtils.navigateWithArgs(NavHostFragment.findNavController(fragment), action);
    }

}
