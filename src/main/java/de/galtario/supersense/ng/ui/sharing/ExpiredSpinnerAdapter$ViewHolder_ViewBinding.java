/*
 * Binding for the spinner row holder. The constructor requires the source view to contain a view
 * with the platform text1 id that is a TextView, and requires a non-null target.
 */
package de.galtario.supersense.ng.ui.sharing;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import java.util.Objects;

public class ExpiredSpinnerAdapter$ViewHolder_ViewBinding implements Unbinder {
	public ExpiredSpinnerAdapter$ViewHolder_ViewBinding(ExpiredSpinnerAdapter$ViewHolder target,
			View source) {
		TextView textView = Utils.castView(Utils.findRequiredView(source, android.R.id.text1,
				"field 'iTextView'"), android.R.id.text1, "field 'iTextView'", TextView.class
		);
		Objects.requireNonNull(target);
		throw null;
	}

	@Override
	public void unbind() {
		throw new IllegalStateException("Bindings already cleared.");
	}
}
