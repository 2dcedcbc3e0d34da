/*
 * Keeps a reference to the add-place fragment and presents it to PhotoAdapter as that adapter's
 * DeleteCallback type.
 */
package app.ui.addplace;

import de.galtario.supersense.radar.ui.add_place.AddPlaceFragment;

import app.radar.nav.photos.PhotoAdapter;

public final class FragmentBridge implements PhotoAdapter.DeleteCallback {
    public final AddPlaceFragment fragment;

    public FragmentBridge(AddPlaceFragment addPlaceFragment) {
        this.fragment = addPlaceFragment;
    }
}
