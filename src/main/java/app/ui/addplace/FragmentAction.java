/*
 * A callback with a single step, bind, that receives the add-place fragment.
 */
package app.ui.addplace;

import de.galtario.supersense.radar.ui.add_place.AddPlaceFragment;

public interface FragmentAction {
    void bind(AddPlaceFragment addPlaceFragment);
}
