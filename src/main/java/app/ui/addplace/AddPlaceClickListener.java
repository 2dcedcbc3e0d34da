/*
 * Closes the add-place screen on a click by casting the fragment's presenter to RadarFormModel and
 * calling closeScreen on its router.
 */
package app.ui.addplace;

import android.view.View;

import app.place.validation.RadarFormModel;

import de.galtario.supersense.radar.ui.add_place.AddPlaceFragment;

public final class AddPlaceClickListener implements View.OnClickListener {
    public final AddPlaceFragment fragment;

    public AddPlaceClickListener(AddPlaceFragment addPlaceFragment) {
        this.fragment = addPlaceFragment;
    }

    @Override
    public final void onClick(View view) {
        ((RadarFormModel) this.fragment.presenter).router.closeScreen();
    }
}
