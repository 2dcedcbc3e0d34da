package app.core.main.radar.place.data.repository;

import app.account.data.PhotoSource;
import app.location.nearby.PlacesByPostMapper;
import app.model.Option;
import app.radar.comment.OptionModel;
import app.ui.mvp.Converter;

/**
 * One category's options: the place details screen's name for {@link PlacesByPostMapper}.
 */
public class CategoryCatalog extends PlacesByPostMapper {
    public CategoryCatalog(PhotoSource locations, Converter<Option, OptionModel> mapper) {
        super(locations, mapper);
    }
}
