/*
 * Maps a spinner position, such as one taken from a click event by ValueFieldMapper, to the
 * Category at that position in the fragment's placeSpinnerAdapter, which must already be set.
 */
package app.ui.addplace;

import de.galtario.supersense.radar.ui.add_place.AddPlaceFragment;

import app.radar.comment.Category;

import io.reactivex.functions.Function;

public final class SpinnerItemMapper implements Function {
    public final AddPlaceFragment fragment;

    public SpinnerItemMapper(AddPlaceFragment addPlaceFragment) {
        this.fragment = addPlaceFragment;
    }

    @Override
    public final Object apply(Object obj) {
        Integer item = (Integer) obj;
        AddPlaceFragment addPlaceFragment = this.fragment;
        return (Category) addPlaceFragment.placeSpinnerAdapter.getItem(item.intValue());
    }
}
