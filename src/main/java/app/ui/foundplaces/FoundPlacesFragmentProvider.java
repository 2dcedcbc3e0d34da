/*
 * Holds a FoundPlacesFragment and is typed as a SuggestedPlaceAdapter listener. It declares no
 * methods of its own beyond storing that fragment.
 */
package app.ui.foundplaces;

import de.galtario.supersense.radar.ui.found_places.FoundPlacesFragment;

import app.map.ui.SuggestedPlaceAdapter;

public final class FoundPlacesFragmentProvider implements SuggestedPlaceAdapter.SuggestedPlaceListener {
    public final FoundPlacesFragment fragment;

    public FoundPlacesFragmentProvider(FoundPlacesFragment fragment) {
        this.fragment = fragment;
    }
}
