/*
 * Fills and clears the two view fields of a CalibrateTankDescriptionFragment. The constructor
 * requires the description WebView and the start Button in the given view, casts each to its type,
 * and fails if either is absent or of another type. unbind nulls both fields and the target, and
 * throws IllegalStateException when called again.
 */
package de.galtario.supersense.ng.ui.calibrate_specific_tank;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import de.galtario.digicamper.R;

public class CalibrateTankDescriptionFragment_ViewBinding implements Unbinder {
    public CalibrateTankDescriptionFragment target;

    public CalibrateTankDescriptionFragment_ViewBinding(CalibrateTankDescriptionFragment target2, View source) {
        this.target = target2;
        target2.iDescriptionTextView = Utils.castView(Utils.findRequiredView(source, R.id.calibrate_tank_description_text, "field 'iDescriptionTextView'"), R.id.calibrate_tank_description_text, "field 'iDescriptionTextView'", WebView.class);
        // This lookup runs after the WebView lookup, so a missing WebView stops binding before the
        // button is looked up.
        target2.iStartCalibrationButton = Utils.castView(Utils.findRequiredView(source, R.id.calibrate_tank_description_button_start, "field 'iStartCalibrationButton'"), R.id.calibrate_tank_description_button_start, "field 'iStartCalibrationButton'", Button.class);
    }

    @Override
    public void unbind() {
        CalibrateTankDescriptionFragment target2 = this.target;
        if (target2 != null) {
            this.target = null;
            target2.iDescriptionTextView = null;
            target2.iStartCalibrationButton = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
