/*
 * Rx consumer that passes each emitted search string to the fragment's presenter, which is cast to
 * RadarFormModel before filtering.
 */
package app.ui.addplace;

import app.place.validation.RadarFormModel;

import de.galtario.supersense.radar.ui.add_place.AddPlaceFragment;

import io.reactivex.functions.Consumer;

public final class AddPlaceSearchConsumer implements Consumer {
    public final AddPlaceFragment fragment;

    public AddPlaceSearchConsumer(AddPlaceFragment instance) {
        fragment = instance;
    }

    @Override
    public final void accept(Object p0) {
        AddPlaceFragment fragment2 = fragment;
        String query = (String) p0;
        RadarFormModel formModel2 = (RadarFormModel) fragment2.presenter;
        // Only the query is passed; the three other filter arguments are null.
        formModel2.filter(query,null,null,null);
    }
}
