/*
 * Builds an OptionItem for an option from the presenter: its value from getOptionValue and its
 * status from the form state's optionTypes map keyed by caption.
 */
package app.options.state;

import app.presenter.rx.OptionStatus;
import app.radar.comment.OptionModel;

import java.util.function.Function;

import lombok.NonNull;
import lombok.RequiredArgsConstructor;

@RequiredArgsConstructor
public final class OptionValueMapper implements Function<OptionModel, OptionItem> {
    public final FilterOptionsPresenter controller;

    @Override
    public OptionItem apply(@NonNull OptionModel option) {
        final Object optionValue = controller.getOptionValue(option);
        // A missing caption yields a null status, which OptionItem allows; a null value makes
        // build throw.
        final OptionStatus value = controller.formState.optionTypes.get(option.caption);
        return OptionItem.builder().value(optionValue).option(option).presenter(value).build();
    }
}
