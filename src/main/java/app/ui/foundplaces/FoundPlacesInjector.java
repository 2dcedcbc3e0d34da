package app.ui.foundplaces;

import de.galtario.supersense.radar.ui.found_places.FoundPlacesFragment;

/** Injects the members of a {@link FoundPlacesFragment}. */
public interface FoundPlacesInjector {
    /**
     * The generated component is cast to this type, so it must implement it.
     */
    void injectFoundPlaces(FoundPlacesFragment fragment);
}
