/*
 * Turns an option model into an OptionSelection holding the option, its current value from
 * store.getOptionValue, and the Status2 type registered for its caption.
 */
package app.place.validation;

import java.util.function.Function;

import java.util.Objects;

import app.radar.comment.OptionModel;

public final class OptionStateMapper implements Function {
    public final RadarFormModel store;

    public OptionStateMapper(RadarFormModel store) {
        this.store = store;
    }

    @Override
    public final Object apply(Object obj) {
        RadarFormModel store = this.store;
        OptionModel iOption = (OptionModel) obj;
        Objects.requireNonNull(store);
        OptionModel option = Objects.requireNonNull(iOption, "option is marked non-null but is null");
        Object value = store.getOptionValue(option);
        // If the caption has no entry in optionTypes, Map.get yields null and the selection
        // carries a null type rather than failing.
        return new OptionSelection(option, value, store.state.optionTypes.get(option.caption), null);
    }
}
