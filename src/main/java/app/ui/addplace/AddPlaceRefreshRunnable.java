/*
 * Hides the soft keyboard through the stored add-place fragment, viewed as a BaseFragment, each
 * time the Runnable runs.
 */
package app.ui.addplace;

import app.main.common.base.ui.BaseFragment;

import de.galtario.supersense.radar.ui.add_place.AddPlaceFragment;

public final class AddPlaceRefreshRunnable implements Runnable {
    public final AddPlaceFragment fragment;

    public AddPlaceRefreshRunnable(AddPlaceFragment addPlaceFragment) {
        this.fragment = addPlaceFragment;
    }

    @Override
    public final void run() {
        BaseFragment baseFragment = this.fragment;
        baseFragment.hideKeyboard();
    }
}
