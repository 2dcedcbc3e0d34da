/*
 * Maps option selections so the one whose option id matches the captured option is rebuilt with a
 * fresh value and type from the store; every other selection passes through unchanged.
 */
package app.place.validation;

import java.util.function.Function;

import java.util.Objects;

import app.radar.comment.OptionModel;

public final class OptionReplaceMapper implements Function {
    public final RadarFormModel store;
    public final OptionModel option;

    public OptionReplaceMapper(RadarFormModel store, OptionModel option) {
        this.store = store;
        this.option = option;
    }

    @Override
    public final Object apply(Object obj) {
        RadarFormModel store = this.store;
        OptionModel option = this.option;
        OptionSelection iSelection = (OptionSelection) obj;
        Objects.requireNonNull(store);
        // The rebuilt entry keeps the selection's own option object but takes its value from
        // store.getOptionValue and its type from state.optionTypes under the captured option's
        // caption; for entries with ids x and y and a captured id y, only the second is recreated.
        return Objects.equals(iSelection.option.id, option.id)
                ? new OptionSelection(Objects.requireNonNull(iSelection.option, "option is marked non-null but is null"),
                        store.getOptionValue(option), store.state.optionTypes.get(option.caption), null)
                : iSelection;
    }
}
