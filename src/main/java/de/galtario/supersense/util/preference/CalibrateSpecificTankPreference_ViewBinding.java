/*
 * Finds the required calibrate_tank_image view in the bound row and assigns it to the preference's
 * iCalibrateImageView. unbind clears that field and drops the target reference.
 */
package de.galtario.supersense.util.preference;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import de.galtario.digicamper.R;

public class CalibrateSpecificTankPreference_ViewBinding implements Unbinder {

    public CalibrateSpecificTankPreference target;

    public CalibrateSpecificTankPreference_ViewBinding(CalibrateSpecificTankPreference target,
                                                       View source)
    {
        this.target = target;
        target.iCalibrateImageView = Utils.castView(
                Utils.findRequiredView(source, R.id.calibrate_tank_image, "field 'iCalibrateImageView'"),
                R.id.calibrate_tank_image, "field 'iCalibrateImageView'", ImageView.class);
    }

    @Override
    public void unbind() {
        CalibrateSpecificTankPreference target = this.target;
        // A second unbind on the same binding finds target already null and throws instead of
        // clearing fields twice.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.iCalibrateImageView = null;
    }
}
