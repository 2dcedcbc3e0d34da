/*
 * Connects FillTankForCalibrationFragment's view fields to a layout. The constructor looks up each
 * view by id in the given source view, casts it to the field's type and resolves three colors, and
 * unbind clears the view fields again. One instance serves one bind, and a second unbind throws.
 */
package de.galtario.supersense.ng.ui.calibrate_specific_tank;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import de.galtario.digicamper.R;
import de.galtario.supersense.widget.WaveView;

public class FillTankForCalibrationFragment_ViewBinding implements Unbinder {
    public FillTankForCalibrationFragment target;

    /**
     * findRequiredView throws, naming the field, when the id is absent from the layout, and
     * castView throws when the view has another type, so a missing or retyped view stops binding
     * at once.
     */
    public FillTankForCalibrationFragment_ViewBinding(FillTankForCalibrationFragment target, View source) {
        this.target = target;

        target.iDescriptionTextView = Utils.castView(Utils.findRequiredView(source, R.id.calibrate_tank_description, "field 'iDescriptionTextView'"), R.id.calibrate_tank_description, "field 'iDescriptionTextView'", TextView.class);
        target.iWaveView = Utils.castView(Utils.findRequiredView(source, R.id.calibrate_tank_wave, "field 'iWaveView'"), R.id.calibrate_tank_wave, "field 'iWaveView'", WaveView.class);
        target.iSuccessButton = Utils.castView(Utils.findRequiredView(source, R.id.calibrate_tank_button_success, "field 'iSuccessButton'"), R.id.calibrate_tank_button_success, "field 'iSuccessButton'", Button.class);
        target.iConnectionLostPane = Utils.findRequiredView(source, R.id.calibrate_tank_connection_lost_pane, "field 'iConnectionLostPane'");
        // The array order sets the list order that updateStepViews relies on, from step 1 to step
        // 5; listFilteringNull leaves out null entries.
        target.iStepViews = Utils.listFilteringNull(
                new TextView[]{
                        Utils.castView(Utils.findRequiredView(source, R.id.calibrate_tank_step_1, "field 'iStepViews'"), R.id.calibrate_tank_step_1, "field 'iStepViews'", TextView.class),
                        Utils.castView(Utils.findRequiredView(source, R.id.calibrate_tank_step_2, "field 'iStepViews'"), R.id.calibrate_tank_step_2, "field 'iStepViews'", TextView.class),
                        Utils.castView(Utils.findRequiredView(source, R.id.calibrate_tank_step_3, "field 'iStepViews'"), R.id.calibrate_tank_step_3, "field 'iStepViews'", TextView.class),
                        Utils.castView(Utils.findRequiredView(source, R.id.calibrate_tank_step_4, "field 'iStepViews'"), R.id.calibrate_tank_step_4, "field 'iStepViews'", TextView.class),
                        Utils.castView(Utils.findRequiredView(source, R.id.calibrate_tank_step_5, "field 'iStepViews'"), R.id.calibrate_tank_step_5, "field 'iStepViews'", TextView.class)
                });

        // Colors are resolved against the source view's context, so they follow that context's
        // theme and configuration.
        Context context = source.getContext();
        target.iBlueColor = ContextCompat.getColor(context, R.color.calibrate_tank_blue);
        target.iWhiteColor = ContextCompat.getColor(context, R.color.white);
        target.iDarkGray = ContextCompat.getColor(context, R.color.darkgray);
    }

    @Override
    public void unbind() {
        FillTankForCalibrationFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target first makes a second unbind throw; the color ints are left as they are.
        this.target = null;

        target.iDescriptionTextView = null;
        target.iWaveView = null;
        target.iSuccessButton = null;
        target.iConnectionLostPane = null;
        target.iStepViews = null;
    }
}
