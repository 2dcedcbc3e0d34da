/*
 * Click handler for the fill-tank step. Once the calibration wizard is complete, a click finishes
 * calibration. Before that, it advances one step and redraws only when the wizard says a reading
 * should be recorded; otherwise the click does nothing.
 */
package app.ui.calibrate;

import android.view.View;

import de.galtario.supersense.ng.ui.calibrate_specific_tank.FillTankForCalibrationFragment;

public final class FillTankClickListener implements View.OnClickListener {

    public final FillTankForCalibrationFragment fragment;

    public FillTankClickListener(FillTankForCalibrationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        if (fragment.calibrationWizard.isComplete()) {
            fragment.completeCalibration();
        } else {
            if (fragment.calibrationWizard.shouldRecord()) {
                fragment.calibrationWizard.advance();
                fragment.updateStepViews();
            }
        }
    }

}
