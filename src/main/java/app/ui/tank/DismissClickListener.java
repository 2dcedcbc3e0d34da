/*
 * Click listener that dismisses its owning EditDialog, used for the OK button.
 */
package app.ui.tank;

import android.view.View;

public final class DismissClickListener implements View.OnClickListener {

	public final EditDialog owner;

	public DismissClickListener(EditDialog owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		owner.dismiss();
	}
}
