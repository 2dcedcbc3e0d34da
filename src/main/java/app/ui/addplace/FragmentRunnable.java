/*
 * An RxJava Action whose run calls onCompleted on the stored add-place fragment, for use where a
 * stream signals completion.
 */
package app.ui.addplace;

import de.galtario.supersense.radar.ui.add_place.AddPlaceFragment;

import io.reactivex.functions.Action;

public final class FragmentRunnable implements Action {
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
