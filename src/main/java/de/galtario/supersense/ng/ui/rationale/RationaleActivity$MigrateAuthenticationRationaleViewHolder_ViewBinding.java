/*
 * Fills the seven view fields of MigrateAuthenticationRationaleViewHolder from a source view by
 * resource id, casting each view to its field's widget type. unbind nulls those fields and drops
 * the target. This holder has no negative button or checkbox, but it adds a second description,
 * login and password texts and a copy button.
 */
package de.galtario.supersense.ng.ui.rationale;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import de.galtario.digicamper.R;

public class RationaleActivity$MigrateAuthenticationRationaleViewHolder_ViewBinding implements Unbinder {
	public RationaleActivity.MigrateAuthenticationRationaleViewHolder target;

	public RationaleActivity$MigrateAuthenticationRationaleViewHolder_ViewBinding(RationaleActivity.MigrateAuthenticationRationaleViewHolder target, View source) {
		this.target = target;

		// The logo uses the same rationale_image id as the default holder, so both layouts share
		// that id.
		target.iLogoView = Utils.castView(Utils.findRequiredView(source, R.id.rationale_image, "field 'iLogoView'"), R.id.rationale_image, "field 'iLogoView'", ImageView.class);
		target.iDescriptionTextView = Utils.castView(Utils.findRequiredView(source, R.id.rationale_description, "field 'iDescriptionTextView'"), R.id.rationale_description, "field 'iDescriptionTextView'", TextView.class);
		// Every id bound here is required, so the migration layout must contain all seven ids or
		// construction throws IllegalStateException.
		target.iDescription2TextView = Utils.castView(Utils.findRequiredView(source, R.id.rationale_description2, "field 'iDescription2TextView'"), R.id.rationale_description2, "field 'iDescription2TextView'", TextView.class);
		target.iPositiveButton = Utils.castView(Utils.findRequiredView(source, R.id.rationale_positive_button, "field 'iPositiveButton'"), R.id.rationale_positive_button, "field 'iPositiveButton'", Button.class);
		target.iLoginTextView = Utils.castView(Utils.findRequiredView(source, R.id.rationale_login, "field 'iLoginTextView'"), R.id.rationale_login, "field 'iLoginTextView'", TextView.class);
		target.iPasswordTextView = Utils.castView(Utils.findRequiredView(source, R.id.rationale_password, "field 'iPasswordTextView'"), R.id.rationale_password, "field 'iPasswordTextView'", TextView.class);
		target.iPasswordCopyButton = Utils.castView(Utils.findRequiredView(source, R.id.rationale_password_copy, "field 'iPasswordCopyButton'"), R.id.rationale_password_copy, "field 'iPasswordCopyButton'", ImageButton.class);
	}

	@Override
	public void unbind() {
		RationaleActivity.MigrateAuthenticationRationaleViewHolder target = this.target;
		// Clearing target before the fields makes a second unbind throw rather than run twice.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		// Nulling the fields releases the views so the holder stops referencing the layout.
		target.iLogoView = null;
		target.iDescriptionTextView = null;
		target.iDescription2TextView = null;
		target.iPositiveButton = null;
		target.iLoginTextView = null;
		target.iPasswordTextView = null;
		target.iPasswordCopyButton = null;
	}
}
