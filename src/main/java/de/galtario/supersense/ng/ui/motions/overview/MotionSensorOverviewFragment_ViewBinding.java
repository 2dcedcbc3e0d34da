/*
 * Connects a MotionSensorOverviewFragment to its inflated layout. The constructor finds the
 * background image, the two triangle views and the power button in the source view and assigns
 * them to the fragment's fields, casting all but the power button to their declared types. unbind
 * detaches the target first and then nulls the four fields, so the fragment no longer refers to
 * the old view hierarchy.
 */
package de.galtario.supersense.ng.ui.motions.overview;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import de.galtario.digicamper.R;
import de.galtario.supersense.ng.ui.motions.TrianglesView;

/**
 * Binding for {@link MotionSensorOverviewFragment}.
 */
public class MotionSensorOverviewFragment_ViewBinding implements Unbinder {
    public MotionSensorOverviewFragment target;

    public MotionSensorOverviewFragment_ViewBinding(MotionSensorOverviewFragment target, View source) {
        this.target = target;

        target.iBackgroundImageView = Utils.castView(Utils.findRequiredView(source, R.id.background_image, "field 'iBackgroundImageView'"), R.id.background_image, "field 'iBackgroundImageView'", ImageView.class);
        target.iTrianglesView = Utils.castView(Utils.findRequiredView(source, R.id.triangles_view, "field 'iTrianglesView'"), R.id.triangles_view, "field 'iTrianglesView'", TrianglesView.class);
        target.iTopTrianglesView = Utils.castView(Utils.findRequiredView(source, R.id.top_triangles_view, "field 'iTopTrianglesView'"), R.id.top_triangles_view, "field 'iTopTrianglesView'", TrianglesView.class);
        // No cast is needed because iPowerButton is declared as a plain View.
        target.iPowerButton = Utils.findRequiredView(source, R.id.power_button, "field 'iPowerButton'");
    }

    @Override
    public void unbind() {
        MotionSensorOverviewFragment target = this.target;
        // A cleared target means unbind already ran, so a repeat call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.iBackgroundImageView = null;
        target.iTrianglesView = null;
        target.iTopTrianglesView = null;
        target.iPowerButton = null;
    }
}
