package app.ui.addplace;

import app.ui.base.NavigationActivity;

import de.galtario.supersense.radar.ui.add_place.AddPlaceFragment;

/**
 * When run, this only hides the fragment's keyboard.
 */
public final class AddPlaceRefreshRunnable implements Runnable {
    public final AddPlaceFragment fragment;

    public AddPlaceRefreshRunnable(AddPlaceFragment addPlaceFragment) {
        this.fragment = addPlaceFragment;
    }

    @Override
    public final void run() {
        NavigationActivity baseFragment = this.fragment;
        baseFragment.hideKeyboard();
    }
}
