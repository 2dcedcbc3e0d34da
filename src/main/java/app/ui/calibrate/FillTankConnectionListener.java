/*
 * Reacts to each sensor change during fill-tank calibration. While the wizard is unfinished, it
 * refreshes the success button and shows the connection-lost pane only when the wizard's sensor is
 * missing from the connected ids. The wave view is updated in every case, including after
 * completion.
 */
package app.ui.calibrate;

import android.view.View;

import de.galtario.supersense.ng.ui.calibrate_specific_tank.FillTankForCalibrationFragment;

import app.alarm.tank.SensorManager;
import app.tank.calibration.TankCalibration;
import app.tank.sensor.SensorRegistry;
import app.tank.sensor.TankRegistry;

public final class FillTankConnectionListener implements SensorRegistry.SensorListener {

    public final FillTankForCalibrationFragment fragment;

    public FillTankConnectionListener(FillTankForCalibrationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onSensorChanged(TankRegistry tankId) {
        if (!fragment.calibrationWizard.isComplete()) {
            fragment.updateSuccessButton();
            View v = fragment.iConnectionLostPane;
            TankCalibration wizard = fragment.calibrationWizard;
            // sensorRepository must be a SensorManager for this cast to succeed. A connected
            // sensor hides the pane with GONE.
            int i = ((SensorManager) wizard.sensorRepository).getConnectedIds()
                    .contains(wizard.sensor.identifier()) ? View.GONE : View.VISIBLE;
            v.setVisibility(i);
        }

        fragment.updateWave(tankId);
    }

}
