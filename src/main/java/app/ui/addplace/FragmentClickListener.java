/*
 * On any click, asks the router of the fragment's presenter to close the screen.
 */
package app.ui.addplace;

import android.view.View;

import app.place.validation.RadarFormModel;

import de.galtario.supersense.radar.ui.add_place.AddPlaceFragment;

public final class FragmentClickListener implements View.OnClickListener {
    public final AddPlaceFragment fragment;

    public FragmentClickListener(AddPlaceFragment addPlaceFragment) {
        this.fragment = addPlaceFragment;
    }

    /**
     * The presenter must be a RadarFormModel; the clicked view is ignored, so every view using
     * this listener has the same effect.
     */
    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        ((RadarFormModel) this.fragment.presenter).router.closeScreen();
    }
}
