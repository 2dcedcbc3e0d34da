/*
 * Sends an option and its new value to the presenter's setOptionValue, which needs the presenter
 * to be a RadarFormModel.
 */
package app.ui.addplace;

import de.galtario.supersense.radar.ui.add_place.AddPlaceFragment;

import app.radar.comment.OptionModel;
import app.place.validation.RadarFormModel;

public final class FragmentSelectionCallbackB implements OptionsAdapter.OnOptionValueChangedListener {
    public final AddPlaceFragment fragment;

    public FragmentSelectionCallbackB(AddPlaceFragment addPlaceFragment) {
        this.fragment = addPlaceFragment;
    }

    @Override
    public final void onValueChanged(OptionModel optionModel, Object obj, boolean z) {
        AddPlaceFragment addPlaceFragment = this.fragment;
        // A true flag, as sent by SelectionChangeConsumer, clears focus from valueUnit before the
        // value is stored; false skips that step.
        if (z) {
            addPlaceFragment.binding.valueUnit.clearFocus();
        }
        ((RadarFormModel) addPlaceFragment.presenter).setOptionValue(optionModel, obj);
    }
}
