/*
 * Fills and clears the bound members of a CalibrateTankVolumeFragment. The constructor requires
 * the volume input and the submit button in the given view and casts them to TextInputEditText and
 * Button. It also resolves the dark gray and blue colors through ContextCompat with the view's
 * context. unbind nulls the two view fields and the target and leaves the color ints in place; a
 * second unbind throws IllegalStateException.
 */
package de.galtario.supersense.ng.ui.calibrate_specific_tank;

import android.content.Context;
import android.view.View;
import android.widget.Button;

import androidx.core.content.ContextCompat;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputEditText;

import de.galtario.digicamper.R;

public class CalibrateTankVolumeFragment_ViewBinding implements Unbinder {

    public CalibrateTankVolumeFragment target;

    public CalibrateTankVolumeFragment_ViewBinding(CalibrateTankVolumeFragment calibrateTankVolumeFragment, View view) {
        this.target = calibrateTankVolumeFragment;
        calibrateTankVolumeFragment.iVolumeTextInputEditText = Utils.castView(Utils.findRequiredView(view, R.id.calibrate_tank_volume_text_input_edit_text, "field 'iVolumeTextInputEditText'"), R.id.calibrate_tank_volume_text_input_edit_text, "field 'iVolumeTextInputEditText'", TextInputEditText.class);
        calibrateTankVolumeFragment.iSubmitButton = Utils.castView(Utils.findRequiredView(view, R.id.calibrate_tank_volume_set, "field 'iSubmitButton'"), R.id.calibrate_tank_volume_set, "field 'iSubmitButton'", Button.class);
        // The colors are resolved with the inflated view's context, so they follow that context's
        // resources, and they are stored as plain ints on the fragment.
        Context context = view.getContext();
        calibrateTankVolumeFragment.iDarkGray = ContextCompat.getColor(context, R.color.darkgray);
        calibrateTankVolumeFragment.iBlueColor = ContextCompat.getColor(context, R.color.calibrate_tank_blue);
    }

    @Override
    public void unbind() {
        CalibrateTankVolumeFragment calibrateTankVolumeFragment = this.target;
        if (calibrateTankVolumeFragment != null) {
            this.target = null;
            calibrateTankVolumeFragment.iVolumeTextInputEditText = null;
            calibrateTankVolumeFragment.iSubmitButton = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
