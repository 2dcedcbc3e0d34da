/*
 * Attaches a VehicleTypeAdapter.ViewHolder's title view to the CheckedTextView with id
 * android.R.id.text1 in a row view, and clears it on unbind.
 */
package de.galtario.supersense.util.preference;

import android.view.View;
import android.widget.CheckedTextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

public class VehicleTypeAdapter$ViewHolder_ViewBinding implements Unbinder {
  public VehicleTypeAdapter.ViewHolder target;

  public VehicleTypeAdapter$ViewHolder_ViewBinding(VehicleTypeAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Binding fails at once if the row has no text1 view or that view is not a CheckedTextView.
    target.iTitleView = Utils.castView(Utils.findRequiredView(source, android.R.id.text1, "field 'iTitleView'"), android.R.id.text1, "field 'iTitleView'", CheckedTextView.class);
  }

  @Override
  public void unbind() {
    VehicleTypeAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes a second unbind throw.
    this.target = null;

    target.iTitleView = null;
  }
}
