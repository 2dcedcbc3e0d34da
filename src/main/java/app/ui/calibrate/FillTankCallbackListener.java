/*
 * Callback that, whatever value it receives, only makes the fill-tank calibration fragment redraw
 * its step views.
 */
package app.ui.calibrate;

import de.galtario.supersense.ng.ui.calibrate_specific_tank.FillTankForCalibrationFragment;

import app.util.ArgumentConsumer;

public final class FillTankCallbackListener implements ArgumentConsumer {

    public final FillTankForCalibrationFragment fragment;

    public FillTankCallbackListener(FillTankForCalibrationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void accept(Object argument) {
        fragment.updateStepViews();
    }

}
