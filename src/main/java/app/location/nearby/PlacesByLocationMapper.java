package app.location.nearby;

import app.account.data.PhotoSource;
import app.model.CategoryId;
import app.presenter.rx.Mapper;
import app.radar.comment.Category;
import app.ui.mvp.Converter;

/**
 * Finds one category by scanning every loaded entry with IdMatchPredicate instead of fetching it
 * by id.
 */
public class PlacesByLocationMapper implements Mapper<CategoryId, Category> {

  public final PhotoSource locations;
  public final Converter<app.model.Category, Category> mapper;

  public PlacesByLocationMapper(PhotoSource locations,
                                Converter<app.model.Category, Category> mapper) {
    this.locations = locations;
    this.mapper = mapper;
  }

  @Override
  public io.reactivex.Single<Category> map(CategoryId locationId) {
    // Matching runs before conversion, so the converter is only applied after the locationId
    // filter.
    return locations.loadAllPhotos()
        .u(io.reactivex.Observable::y, false, Integer.MAX_VALUE)
        .B(PairFirstValueFunction.instance)
        .s(new IdMatchPredicate(locationId))
        .P(1)
        .B(mapper::convert)
        .J();
  }
}
