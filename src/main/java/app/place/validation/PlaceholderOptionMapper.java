/*
 * Prepares options for display: a Select option that is unselected and has a non-null choice list
 * is rebuilt with an extra leading choice labelled by a localized string, while every other option
 * is returned as is.
 */
package app.place.validation;

import de.galtario.digicamper.R;

import java.util.function.Function;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import app.model.OptionType;
import app.presenter.rx.BasePresenter;
import app.radar.comment.OptionModel;

public final class PlaceholderOptionMapper implements Function {
    public final RadarFormModel store;

    public PlaceholderOptionMapper(RadarFormModel store) {
        this.store = store;
    }

    @Override
    public final Object apply(Object obj) {
        BasePresenter basePresenter = this.store;
        OptionModel option = (OptionModel) obj;
        Objects.requireNonNull(basePresenter);

        // Select options that are not yet selected get a leading "not set" choice
        if (option.type == OptionType.Select && !option.selected && option.choices != null) {
            // Copying into a new ArrayList means the insertion does not change the source option's
            // choice list.
            List arrayList = new ArrayList(option.choices);
            String notSetText = basePresenter.resources.getString(R.string.radar_add_place_option_value_not_set);
            // Insertion at index 0 puts the placeholder first; for example, choices [A, B] become
            // [placeholder, A, B].
            arrayList.add(0, new OptionModel.OptionPair("", notSetText, null));
            // The rebuilt option copies every other field, including selected and count, from the
            // source; a null id or type throws here.
            return new OptionModel(Objects.requireNonNull(option.id, "id is marked non-null but is null"),
                    Objects.requireNonNull(option.type, "type is marked non-null but is null"), option.extra, option.text, option.caption,
                    option.note, option.value, arrayList, option.count, option.selected, null);
        }
        return option;
    }
}
