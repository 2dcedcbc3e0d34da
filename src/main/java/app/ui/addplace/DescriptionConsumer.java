/*
 * Receives text as a String and hands it to the presenter's updateInput as the fourth argument,
 * with the other three arguments null.
 */
package app.ui.addplace;

import de.galtario.supersense.radar.ui.add_place.AddPlaceFragment;

import app.place.validation.RadarFormModel;

import io.reactivex.functions.Consumer;

public final class DescriptionConsumer implements Consumer {
    public final AddPlaceFragment fragment;

    public DescriptionConsumer(AddPlaceFragment addPlaceFragment) {
        this.fragment = addPlaceFragment;
    }

    @Override
    public final void accept(Object obj) {
        String text = (String) obj;
        // The fragment's presenter must be a RadarFormModel, otherwise this cast throws
        // ClassCastException.
        RadarFormModel radarFormModel = (RadarFormModel) this.fragment.presenter;
        radarFormModel.updateInput(null, null, null, text);
    }
}
