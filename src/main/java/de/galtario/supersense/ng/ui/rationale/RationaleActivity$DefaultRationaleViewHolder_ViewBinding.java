/*
 * Fills the five view fields of DefaultRationaleViewHolder from a source view by resource id,
 * casting each view to its field's widget type. unbind nulls those fields and drops the target, so
 * a holder can be bound once and released once.
 */
package de.galtario.supersense.ng.ui.rationale;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import de.galtario.digicamper.R;

public class RationaleActivity$DefaultRationaleViewHolder_ViewBinding implements Unbinder {
	public RationaleActivity.DefaultRationaleViewHolder target;

	public RationaleActivity$DefaultRationaleViewHolder_ViewBinding(RationaleActivity.DefaultRationaleViewHolder target, View source) {
		this.target = target;

		// findRequiredView throws IllegalStateException naming the field if the id is missing from
		// the layout, so every id here must be present in the default rationale layout.
		target.iPermissionImageView = Utils.castView(Utils.findRequiredView(source, R.id.rationale_image, "field 'iPermissionImageView'"), R.id.rationale_image, "field 'iPermissionImageView'", ImageView.class);
		target.iPermissionDescriptionTextView = Utils.castView(Utils.findRequiredView(source, R.id.rationale_description, "field 'iPermissionDescriptionTextView'"), R.id.rationale_description, "field 'iPermissionDescriptionTextView'", TextView.class);
		target.iNeverRemindCheckbox = Utils.castView(Utils.findRequiredView(source, R.id.rationale_never_remind, "field 'iNeverRemindCheckbox'"), R.id.rationale_never_remind, "field 'iNeverRemindCheckbox'", CheckBox.class);
		target.iNegativeButton = Utils.castView(Utils.findRequiredView(source, R.id.rationale_negative_button, "field 'iNegativeButton'"), R.id.rationale_negative_button, "field 'iNegativeButton'", Button.class);
		target.iPositiveButton = Utils.castView(Utils.findRequiredView(source, R.id.rationale_positive_button, "field 'iPositiveButton'"), R.id.rationale_positive_button, "field 'iPositiveButton'", Button.class);
	}

	@Override
	public void unbind() {
		RationaleActivity.DefaultRationaleViewHolder target = this.target;
		// Clearing target first makes a repeated unbind throw instead of silently running again.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		// Nulling the fields releases the views so the holder no longer references the layout.
		target.iPermissionImageView = null;
		target.iPermissionDescriptionTextView = null;
		target.iNeverRemindCheckbox = null;
		target.iNegativeButton = null;
		target.iPositiveButton = null;
	}
}
