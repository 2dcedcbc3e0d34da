package app.core.main.radar.place.data.repository;

import app.account.data.PhotoSource;
import app.location.nearby.SortedCategoriesSupplier;
import app.model.Option;
import app.radar.comment.OptionModel;
import app.ui.mvp.Converter;

/**
 * The options common to all categories, sorted: the place details screen's name for
 * {@link SortedCategoriesSupplier}.
 */
public class OptionCatalog extends SortedCategoriesSupplier {
    public OptionCatalog(PhotoSource repository, Converter<Option, OptionModel> mapper) {
        super(repository, mapper);
    }
}
