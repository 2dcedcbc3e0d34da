/*
 * Forwards an option value change to the presenter's setOptionValue.
 */
package app.ui.addplace;

import de.galtario.supersense.radar.ui.add_place.AddPlaceFragment;

import app.radar.comment.OptionModel;
import app.place.validation.RadarFormModel;

public final class FragmentSelectionCallback implements OptionsAdapter.OnOptionValueChangedListener {
    public final AddPlaceFragment fragment;

    public FragmentSelectionCallback(AddPlaceFragment addPlaceFragment) {
        this.fragment = addPlaceFragment;
    }

    @Override
    public final void onValueChanged(OptionModel optionModel, Object obj, boolean z) {
        AddPlaceFragment addPlaceFragment = this.fragment;
        // SelectionChangeConsumer passes true, which first clears focus from the valueUnit field;
        // DropdownItemClickListener passes false, so focus stays where it is.
        if (z) {
            addPlaceFragment.binding.valueUnit.clearFocus();
        }
        ((RadarFormModel) addPlaceFragment.presenter).setOptionValue(optionModel, obj);
    }
}
