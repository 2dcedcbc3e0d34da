/*
 * Dialog button handler that abandons calibration. In this order, it removes the stored
 * calibration for the fragment's sensor, resets the view model and finishes the hosting activity.
 */
package app.ui.calibrate;

import android.content.DialogInterface;

import de.galtario.supersense.ng.data.DeviceTankSensor;
import de.galtario.supersense.ng.ui.calibrate_specific_tank.FillTankForCalibrationFragment;

import app.tank.calibration.CalibrationManager;
import app.tank.calibration.CalibrationSource;

public final class FillTankFinishListener implements DialogInterface.OnClickListener {

    public final FillTankForCalibrationFragment fragment;

    public FillTankFinishListener(FillTankForCalibrationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // The repository must be a CalibrationManager. Otherwise the cast throws before the view
        // model is reset or the activity is closed.
        CalibrationSource calibrationRepository = fragment.calibrationRepository;
        DeviceTankSensor id = fragment.sensor;
        ((CalibrationManager) calibrationRepository).removeCalibration(id);

        fragment.viewModel.reset();

        fragment.requireActivity().finish();
    }

}
