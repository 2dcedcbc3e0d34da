package app.ui.addplace;

import de.galtario.supersense.radar.ui.add_place.AddPlaceFragment;

import app.radar.comment.Category;
import app.place.validation.RadarFormModel;

import k.a.i0.e_2;

/**
 * Sends the chosen Category as the third updateInput argument; the other three are passed as null.
 */
public final class PlaceSelectConsumer implements e_2 {
    public final AddPlaceFragment fragment;

    public PlaceSelectConsumer(AddPlaceFragment addPlaceFragment) {
        this.fragment = addPlaceFragment;
    }

    @Override
    public final void accept(Object obj) {
        Category category = (Category) obj;
        RadarFormModel radarFormModel = (RadarFormModel) this.fragment.viewModel;
        radarFormModel.updateInput(null, null, category, null);
    }
}
