/*
 * Applied to each OptionItem of a list: the item whose option id equals the given category's id is
 * rebuilt with a fresh value and status from the presenter, every other item is returned
 * unchanged.
 */
package app.options.state;

import app.presenter.rx.OptionStatus;
import app.radar.comment.OptionModel;

import java.util.function.Function;

import java.util.Objects;

import lombok.RequiredArgsConstructor;

@RequiredArgsConstructor
public final class OptionRefresher implements Function<OptionItem, OptionItem> {
    public final FilterOptionsPresenter controller;
    public final OptionModel category;

    @Override
    public OptionItem apply(OptionItem point) {
        if (Objects.equals(point.getOption().id, category.id)) {
            final OptionModel option = point.option;
            final Object optionValue = controller.getOptionValue(category);
            // Status is keyed by caption, not id; a caption missing from the map gives a null
            // status.
            final OptionStatus value = controller.formState.optionTypes.get(category.caption);
            return OptionItem.builder().value(optionValue).option(option).presenter(value).build();
        }
        return point;
    }
}
