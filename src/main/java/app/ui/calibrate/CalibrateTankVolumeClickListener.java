/*
 * Click handler that passes a click on its view straight to the volume fragment's submitVolume and
 * does nothing else.
 */
package app.ui.calibrate;

import android.view.View;

import de.galtario.supersense.ng.ui.calibrate_specific_tank.CalibrateTankVolumeFragment;

public final class CalibrateTankVolumeClickListener implements View.OnClickListener {

    public final CalibrateTankVolumeFragment fragment;

    public CalibrateTankVolumeClickListener(CalibrateTankVolumeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        fragment.submitVolume();
    }

}
