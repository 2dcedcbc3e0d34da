/*
 * Takes a chosen Category and passes it to the presenter's updateInput as the third argument,
 * leaving the other three null; SpinnerItemMapper produces such categories from spinner positions.
 */
package app.ui.addplace;

import de.galtario.supersense.radar.ui.add_place.AddPlaceFragment;

import app.radar.comment.Category;
import app.place.validation.RadarFormModel;

import io.reactivex.functions.Consumer;

public final class PlaceSelectConsumer implements Consumer {
    public final AddPlaceFragment fragment;

    public PlaceSelectConsumer(AddPlaceFragment addPlaceFragment) {
        this.fragment = addPlaceFragment;
    }

    @Override
    public final void accept(Object obj) {
        Category category = (Category) obj;
        RadarFormModel radarFormModel = (RadarFormModel) this.fragment.presenter;
        radarFormModel.updateInput(null, null, category, null);
    }
}
