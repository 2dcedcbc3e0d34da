/*
 * Binds the activity's triangles_view into iTrianglesView, checking that the view exists and is a
 * TrianglesView. unbind nulls that field and clears the target.
 */
package de.galtario.supersense.ng.ui.motions.settings;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import de.galtario.digicamper.R;
import de.galtario.supersense.ng.ui.motions.TrianglesView;

public final class MotionSensorActivationActivity_ViewBinding implements Unbinder {
	public MotionSensorActivationActivity target;

	public MotionSensorActivationActivity_ViewBinding(MotionSensorActivationActivity target, View source) {
		this.target = target;

		target.iTrianglesView = Utils.castView(Utils.findRequiredView(source, R.id.triangles_view, "field 'iTrianglesView'"), R.id.triangles_view, "field 'iTrianglesView'", TrianglesView.class);
	}

	@Override
	public void unbind() {
		MotionSensorActivationActivity target = this.target;
		// A second unbind finds target already null and throws IllegalStateException.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.iTrianglesView = null;
	}
}
