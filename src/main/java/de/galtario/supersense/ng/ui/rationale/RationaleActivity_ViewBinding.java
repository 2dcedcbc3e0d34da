/*
 * Connects a RationaleActivity to its layout. The constructor finds the required toolbar view in
 * the source view and stores it in the activity's iToolbar field, and unbind clears that field
 * again.
 */
package de.galtario.supersense.ng.ui.rationale;

import android.view.View;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import de.galtario.digicamper.R;

public final class RationaleActivity_ViewBinding implements Unbinder {
	public RationaleActivity target;

	public RationaleActivity_ViewBinding(RationaleActivity target, View source) {
		this.target = target;

		target.iToolbar = Utils.castView(Utils.findRequiredView(source, R.id.toolbar,
		    "field 'iToolbar'"), R.id.toolbar, "field 'iToolbar'", Toolbar.class);
	}

	@Override
	public void unbind() {
		RationaleActivity target = this.target;
		// A second unbind finds target already null and throws, so each binding can be released
		// only once.
		if (target == null)
			throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.iToolbar = null;
	}
}
