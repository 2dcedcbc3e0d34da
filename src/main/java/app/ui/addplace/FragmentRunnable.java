package app.ui.addplace;

import de.galtario.supersense.radar.ui.add_place.AddPlaceFragment;

import k.a.i0.a_2;

/**
 * Calls onCompleted on the fragment it was built with, keeping that fragment referenced.
 */
public final class FragmentRunnable implements a_2 {
    public final AddPlaceFragment fragment;

    public FragmentRunnable(AddPlaceFragment addPlaceFragment) {
        this.fragment = addPlaceFragment;
    }

    @Override
    public final void run() {
        AddPlaceFragment addPlaceFragment = this.fragment;
        addPlaceFragment.onCompleted();
    }
}
